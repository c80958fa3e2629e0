/*
 * Builds MaterialDialog popups for word meanings, a loading spinner, delete and send confirmations
 * and a plain message. wordMeaningDialog, PraysWordMeaningDialog and showMaterialDialog build and
 * show their dialog at once. loadingDialog, deleteAlert, sendPrayAlert and sendPrayCustomAlert
 * return an unshown dialog, so the caller must call show() and, for the loading dialog, dismiss().
 * Share and copy buttons send the same "title : \n content \n" text to Utils and first log an
 * analytics event through PrayApp. The send dialogs pass the pray to BackendLess.sendPray, and the
 * custom one stores the repeat checkbox through PreferenceHelper.
 */
package pray.bahaiprojects.org.pray.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import pray.bahaiprojects.org.pray.PrayApp;
import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.Service.BackendLess;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.data.models.Words;
import pray.bahaiprojects.org.pray.ui.activities.AddPrayActivity;
import pray.bahaiprojects.org.pray.ui.adapter.MyPrayDetailAdapter;
import pray.bahaiprojects.org.pray.ui.adapter.WordsDialogAdapter;

public class DialogHelper {
    /**
     * Fills the word_meaning_dialog layout with one title and body, wires close, share and copy,
     * then shows it. title and content are captured by the listeners, so they must not be
     * reassigned in this method.
     */
    public static void wordMeaningDialog(final Context context, String title, String content) {
        final MaterialDialog meaning = new MaterialDialog.Builder(context)
                .customView(R.layout.word_meaning_dialog, false)
                .cancelable(true)
                .build();

        // Asks the inflated custom view to pad itself for system bars before the dialog is shown.
        meaning.getCustomView().setFitsSystemWindows(true);
        // Every id below must exist in word_meaning_dialog; if one is missing, findViewById gives
        // null and the later setText or setOnClickListener throws NullPointerException.
        final TextView titleTv = (TextView) meaning.findViewById(R.id.title_tv);
        final TextView contentTv = (TextView) meaning.findViewById(R.id.content_tv);
        final ImageButton share = (ImageButton) meaning.findViewById(R.id.share_img);
        final ImageButton copy = (ImageButton) meaning.findViewById(R.id.copy_img);
        RecyclerView recyclerView = (RecyclerView) meaning.findViewById(R.id.recycler_view);
        TextView close = (TextView) meaning.findViewById(R.id.close_tv);
        titleTv.setText(title);
        contentTv.setText(content);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                meaning.dismiss();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrayApp.getInstance().trackEvent("Word", "Dialog", "share");
                // For example, title "a" and content "b" give "a : \n b \n", which is then passed
                // to the system share flow.
                String share = String.format("%s : \n %s \n", title, content);
                Utils.share(context, share);
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrayApp.getInstance().trackEvent("Word", "Dialog", "copy");
                String share = String.format("%s : \n %s \n", title, content);
                // The same formatted text goes to the clipboard, with an empty label argument.
                Utils.copyToClipboard("", share, context);
            }
        });
        meaning.show();
    }

    /**
     * Shows a single definition when the list has exactly one entry, otherwise a list of all
     * entries; words must not be null.
     */
    public static void PraysWordMeaningDialog(final Context context, List<Words> words) {
        final MaterialDialog meaning = new MaterialDialog.Builder(context)
                .customView(R.layout.word_meaning_dialog, false)
                .cancelable(true)
                .build();

        meaning.getCustomView().setFitsSystemWindows(true);
        final TextView titleTv = (TextView) meaning.findViewById(R.id.title_tv);
        final TextView contentTv = (TextView) meaning.findViewById(R.id.content_tv);
        final ImageButton share = (ImageButton) meaning.findViewById(R.id.share_img);
        final ImageButton copy = (ImageButton) meaning.findViewById(R.id.copy_img);
        RecyclerView recyclerView = (RecyclerView) meaning.findViewById(R.id.recycler_view);
        TextView close = (TextView) meaning.findViewById(R.id.close_tv);
        // Only size 1 takes the single-word path, so an empty list falls into the list branch,
        // showing a count of 0 and an empty list.
        if (words.size() == 1) {
            recyclerView.setVisibility(View.GONE);
            final String title = words.get(0).getWord();
            final String content = words.get(0).getDefinition();
            titleTv.setText(title);
            contentTv.setText(content);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrayApp.getInstance().trackEvent("Word", "Dialog", "share");
                    String share = String.format("%s : \n %s \n", title, content);
                    Utils.share(context, share);
                }
            });
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrayApp.getInstance().trackEvent("Word", "Dialog", "copy");
                    String share = String.format("%s : \n %s \n", title, content);
                    Utils.copyToClipboard("", share, context);
                }
            });
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // With three matches the title is "3" followed by the fixed label, e.g. "3 مورد یافت
            // شد".
            final String title = String.valueOf(words.size()) + " مورد یافت شد";
            titleTv.setText(title);
            // Share, copy and the body text are hidden because no single title and body exist to
            // format; each row comes from WordsDialogAdapter instead.
            share.setVisibility(View.GONE);
            contentTv.setVisibility(View.GONE);
            copy.setVisibility(View.GONE);
            WordsDialogAdapter adapter = new WordsDialogAdapter(context, words);
            // The layout manager is built on the application context, while the adapter gets the
            // calling context.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context.getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                meaning.dismiss();
            }
        });
        meaning.show();
    }

    /**
     * Indeterminate spinner with the please_wait text; cancelable(false) stops back or outside
     * touches from closing it, so the code that shows it must dismiss it.
     */
    public static MaterialDialog loadingDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .content(R.string.please_wait)
                .contentGravity(GravityEnum.END)
                .cancelable(false)
                .progress(true, 0).build();
    }

    /**
     * Asks before deleting; only the yes button has a callback, and no just closes the dialog.
     */
    public static MaterialDialog deleteAlert(Context context, final Pray pray, final int position, final MyPrayDetailAdapter userPrayDetailAdapter) {
        return new MaterialDialog.Builder(context)
                .content(R.string.delete_pray_content)
                .contentGravity(GravityEnum.END)
                .title(R.string.delete_pray)
                .titleGravity(GravityEnum.END)
                .cancelable(false)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // position is passed to the adapter unchanged, so it must still be the
                        // pray's index when the user taps yes.
                        userPrayDetailAdapter.removePray(pray, position);
                    }
                }).build();
    }


    /**
     * Yes sends the pray and no ends the add flow; isBottomSheet only affects the no path.
     */
    public static MaterialDialog sendPrayAlert(final Context context, final Pray pray, final boolean isBottomSheet) {
        return new MaterialDialog.Builder(context)
                .content(R.string.ask_to_send)
                .contentGravity(GravityEnum.END)
                .title(R.string.send_pray)
                .titleGravity(GravityEnum.END)
                .cancelable(false)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The yes path passes true and a null dialog to sendPray, whatever
                        // isBottomSheet is.
                        BackendLess.sendPray(pray, context, true, null);
                        PrayApp.getInstance().trackEvent("MyPray", "AddPray", "dialog positive button");
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        PrayApp.getInstance().trackEvent("MyPray", "AddPray", "dialog negative button");
                        // When not in a bottom sheet, context must be an AddPrayActivity, or this
                        // cast throws ClassCastException.
                        if (!isBottomSheet)
                            ((AddPrayActivity) context).finishProcess();
                    }
                }).build();
    }

    /**
     * Custom send dialog with a repeat checkbox. Both buttons save the checkbox to the
     * REPEAT_ASK_SERVER preference, which getServerRequest reads, and it defaults to true.
     */
    public static MaterialDialog sendPrayCustomAlert(final Context context, final Pray pray, final boolean isBottomSheet) {
        final MaterialDialog sendPray = new MaterialDialog.Builder(context)
                .customView(R.layout.send_to_server_dialog, false)
                .cancelable(true)
                .build();

        sendPray.getCustomView().setFitsSystemWindows(true);
        final CheckBox isRepeat = (CheckBox) sendPray.findViewById(R.id.repeat_chb);
        final TextView send = (TextView) sendPray.findViewById(R.id.send_tv);
        TextView cancel = (TextView) sendPray.findViewById(R.id.cancel_tv);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrayApp.getInstance().trackEvent("MyPray", "AddPray", "dialog positive button");
                // Hands the dialog itself and isBottomSheet to sendPray, so this listener never
                // dismisses the dialog itself. The checkbox state is saved after the send call
                // starts.
                BackendLess.sendPray(pray, context, isBottomSheet, sendPray);
                PreferenceHelper.setServerRequest(isRepeat.isChecked());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrayApp.getInstance().trackEvent("MyPray", "AddPray", "dialog negative button");
                PreferenceHelper.setServerRequest(isRepeat.isChecked());
                // An activity host finishes its add flow through finishProcess without a dismiss
                // here; a bottom-sheet host only dismisses the dialog.
                if (!isBottomSheet)
                    ((AddPrayActivity) context).finishProcess();
                else {
                    sendPray.dismiss();
                }
            }
        });
        return sendPray;
    }

    /**
     * Shows a one-button message at once, with title and content end-aligned; the button has no
     * callback attached.
     */
    public static void showMaterialDialog(final Context context, String title, String content, String button) {
        new MaterialDialog.Builder(context)
                .title(title)
                .titleGravity(GravityEnum.END)
                .content(content)
                .contentGravity(GravityEnum.END)
                .positiveText(button)
                .positiveColorRes(R.color.colorPrimary)
                .titleColorRes(R.color.black)
                .show();
    }
}
