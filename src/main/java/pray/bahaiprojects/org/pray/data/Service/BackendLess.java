/*
 * Sends data to the Backendless server with asynchronous saves. Each public call shows a loading
 * dialog first. The save's callback then hides that dialog and either finishes the caller's UI or
 * shows a failure dialog. The static loading field is the one piece of state the calls share, and
 * showLoading, hideLoading and showFault all read or write it.
 */
package pray.bahaiprojects.org.pray.data.Service;

import android.app.Dialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;

import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.data.models.Report;
import pray.bahaiprojects.org.pray.data.models.UserPray;
import pray.bahaiprojects.org.pray.ui.activities.AddPrayActivity;
import pray.bahaiprojects.org.pray.util.DialogHelper;

/**
 * Server calls; while one runs, its loading dialog is kept in {@link #loading}.
 */
public class BackendLess {

    /**
     * Set by showLoading and reset to null by hideLoading, so it is non-null only while a save is
     * waiting for its callback.
     */
    public static MaterialDialog loading;

    /**
     * Stores the report on the server and closes the report dialog.
     */
    public static void reportBug(Report report, final Context context, final Dialog dialog) {
        // The loading dialog opens before the save starts, so it is already on screen whichever
        // callback arrives.
        showLoading(context);
        Backendless.Persistence.save(report, new AsyncCallback<Report>() {
            @Override
            public void handleResponse(Report response) {
                hideLoading();
                // The report dialog closes only on success. On failure it stays open with its
                // content while the error dialog shows.
                dialog.dismiss();
                DialogHelper.showMaterialDialog(context, context.getString(R.string.thanks),
                        context.getString(R.string.report_sent), context.getString(R.string.close_dialog));
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                showFault(context);
            }
        });
    }

    /**
     * Stores the prayer on the server as a {@link UserPray} and marks it sent; the dialog that asked
     * closes, and outside a bottom sheet the add screen finishes.
     */
    public static void sendPray(final Pray pray, final Context context, final boolean isBottomSheet, final MaterialDialog dialog) {
        showLoading(context);
        // The server copy carries only the text, the source and the link words, not the local id
        // or flags.
        UserPray userPray = new UserPray(pray.getPray(), pray.getSource(), pray.getLinkWords());
        Backendless.Persistence.save(userPray, new AsyncCallback<UserPray>() {
            @Override
            public void handleResponse(UserPray response) {
                hideLoading();
                // The sent flag goes through Pray.updateSentToServer by id and is also set on the
                // passed object, so a caller holding that object sees the value 1 without
                // reloading it.
                Pray.updateSentToServer(1, pray.getPrayId());
                pray.setSentToServer(1);
                // A null dialog is allowed and simply skipped.
                if (dialog != null)
                    dialog.dismiss();
                // When isBottomSheet is false, the context must be an AddPrayActivity, or the cast
                // throws ClassCastException.
                if (!isBottomSheet)
                    ((AddPrayActivity) context).finishProcess();
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                showFault(context);
            }
        });
    }

    private static void showLoading(Context context) {
        // Overwrites any dialog already kept in the field, and that dialog is no longer reachable
        // through it.
        loading = DialogHelper.loadingDialog(context);
        loading.show();
    }

    private static void hideLoading() {
        // The null check makes repeated calls harmless. Clearing the field afterwards marks that
        // no save is waiting.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    private static void showFault(Context context) {
        // Hides the loading dialog before showing the error, so the two dialogs never stack.
        hideLoading();
        DialogHelper.showMaterialDialog(context, context.getString(R.string.error),
                context.getString(R.string.send_failed), context.getString(R.string.close_dialog));
    }
}
