/*
 * Shows a bottom sheet of actions for one prayer: share, report, edit, delete, archive, favorite
 * and un-favorite. It hides the rows that don't fit the list it was opened from or the prayer's
 * current state. A caller picks a getInstance overload, which stores the prayer, its position and
 * the list's adapter in static fields before the sheet is created. onCreateView reads those fields
 * to choose the visible rows, and onClick routes each row to an action. Every action ends by
 * dismissing the sheet, after starting a share, a dialog or an activity, or after changing the
 * favorite flag and updating the list's adapter.
 */
package pray.bahaiprojects.org.pray.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import pray.bahaiprojects.org.pray.PrayApp;
import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.ui.activities.AddPrayActivity;
import pray.bahaiprojects.org.pray.ui.adapter.FavoriteAdapter;
import pray.bahaiprojects.org.pray.ui.adapter.MyPrayDetailAdapter;
import pray.bahaiprojects.org.pray.ui.adapter.PrayDetailAdapter;
import pray.bahaiprojects.org.pray.ui.fragments.ReportBugFragment;

public class BottomSheet extends BottomSheetDialogFragment {
    private Unbinder unbinder;

    @BindView(R.id.share_pray) LinearLayout sharePray;
    @BindView(R.id.error_pray) LinearLayout errorPray;
    @BindView(R.id.edit_my_pray) LinearLayout editMyPray;
    @BindView(R.id.delete_my_pray) LinearLayout deleteMyPray;
    @BindView(R.id.archive_my_pray) LinearLayout archiveMyPray;
    @BindView(R.id.favorite_pray) LinearLayout favoritePray;
    @BindView(R.id.un_favorite_pray) LinearLayout unFavoritePray;

    private View view;

    /**
     * State is static and shared by every instance, so a new getInstance call overwrites it for
     * any sheet still open, and it is lost if the process is recreated; onCreateView then closes
     * the sheet.
     */
    private static String identifier;
    private static MyPrayDetailAdapter myPrayDetailAdapter;
    private static PrayDetailAdapter prayDetailAdapter;
    private static FavoriteAdapter favoriteAdapter;
    private static Pray pray;
    /**
     * Index of the prayer in prays and in the adapter, used to update that entry and that row.
     */
    private static int position;
    private static List<Pray> prays;

    /**
     * Only this overload leaves prays unset; favorite() uses prays only when prayDetailAdapter or
     * favoriteAdapter is set. Each overload clears the adapters of the others.
     */
    public static BottomSheet getInstance(String identifier, Pray pray, int position, MyPrayDetailAdapter adapter){
        BottomSheet.identifier = identifier;
        BottomSheet.pray = pray;
        BottomSheet.position = position;
        myPrayDetailAdapter = adapter;
        prayDetailAdapter = null;
        favoriteAdapter = null;
        return new BottomSheet();
    }

    /**
     * Used where favorite changes go to a PrayDetailAdapter, which is given prayList along with
     * the position.
     */
    public static BottomSheet getInstance(String identifier, Pray pray, int position, List<Pray> prayList, PrayDetailAdapter adapter){
        BottomSheet.identifier = identifier;
        BottomSheet.pray = pray;
        BottomSheet.position = position;
        prayDetailAdapter = adapter;
        favoriteAdapter = null;
        prays = prayList;
        return new BottomSheet();
    }

    /**
     * Like the previous overload, but favorite changes go to a FavoriteAdapter, which gets only
     * the position.
     */
    public static BottomSheet getInstance(String identifier, Pray pray, int position, List<Pray> prayList, FavoriteAdapter adapter){
        BottomSheet.identifier = identifier;
        BottomSheet.pray = pray;
        BottomSheet.position = position;
        favoriteAdapter = adapter;
        prayDetailAdapter = null;
        prays = prayList;
        return new BottomSheet();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_custom_bottom_sheet, container, false);
        unbinder = ButterKnife.bind(this, view);

        // After the process was recreated the static state is gone, so a restored sheet has no
        // prayer to act on and closes; dismiss() drops its dialog, so it shows as no dialog and
        // gives no view.
        if (identifier == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }
        // A value other than the two identifiers leaves every action visible.
        switch (identifier) {
            // For the user's own prayers, reporting is hidden, and archiving is hidden too once
            // getSentToServer() is 1.
            case Constant.MY_PRAY:
                errorPray.setVisibility(View.GONE);
                // A favorite value of 1 leaves only the un-favorite row; any other value leaves
                // only the favorite row.
                if (pray.getFavorite() == 1) {
                    favoritePray.setVisibility(View.GONE);
                }else{
                    unFavoritePray.setVisibility(View.GONE);
                }
                if (pray.getSentToServer() == 1){
                    archiveMyPray.setVisibility(View.GONE);
                }
                break;
            // For the other prayers, edit, delete and archive are hidden, and the favorite pair
            // follows the same rule as above.
            case Constant.PRAY:
                editMyPray.setVisibility(View.GONE);
                deleteMyPray.setVisibility(View.GONE);
                archiveMyPray.setVisibility(View.GONE);
                if (pray.getFavorite() == 1) {
                    favoritePray.setVisibility(View.GONE);
                }else{
                    unFavoritePray.setVisibility(View.GONE);
                }
                break;
        }

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both favorite rows call favorite(); which way the flag moves is left to
     * pray.updateFavorite().
     */
    @OnClick({R.id.share_pray, R.id.error_pray, R.id.edit_my_pray, R.id.delete_my_pray, R.id.archive_my_pray, R.id.favorite_pray, R.id.un_favorite_pray}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_pray:
                PrayApp.getInstance().trackEvent("Pray", "BottomSheet", "share");
                share();
                break;
            case R.id.error_pray:
                PrayApp.getInstance().trackEvent("Pray", "BottomSheet", "report");
                // The report dialog is opened through this sheet's fragment manager before the
                // sheet is dismissed.
                showReportDialog();
                dismiss();
                break;
            case R.id.edit_my_pray:
                PrayApp.getInstance().trackEvent("Pray", "BottomSheet", "edit");
                edit();
                break;
            case R.id.delete_my_pray:
                PrayApp.getInstance().trackEvent("Pray", "BottomSheet", "delete");
                remove();
                break;
            case R.id.archive_my_pray:
                PrayApp.getInstance().trackEvent("Pray", "BottomSheet", "archive");
                DialogHelper.sendPrayCustomAlert(getActivity(), pray, true).show();
                dismiss();
                break;
            case R.id.favorite_pray:
                PrayApp.getInstance().trackEvent("Pray", "BottomSheet", "favorite");
                favorite();
                break;
            case R.id.un_favorite_pray:
                PrayApp.getInstance().trackEvent("Pray", "BottomSheet", "un favorite");
                favorite();
                break;
        }
    }

    private void share(){
        try{
            // A source stored as the text NULL counts as none, and so does a null source: trimming
            // it throws, and the catch shares without a source. For example, prayer "abc" with
            // source "xyz" gives "abc \nxyz", and without a source it gives "abc \n".
            if (!pray.getSource().trim().equals("NULL")){
                Utils.share(getActivity(), String.format("%s \n%s", pray.getPray().trim(), pray.getSource().trim()));
            }else{
                Utils.share(getActivity(), String.format("%s \n%s", pray.getPray().trim(), ""));
            }
        }catch (NullPointerException e){
            Utils.share(getActivity(), String.format("%s \n%s", pray.getPray().trim(), ""));
        }

        dismiss();
    }

    private void remove(){
        // Confirmation and deletion belong to the DialogHelper alert, which gets the position and
        // the my-prayers adapter; the sheet closes while the alert stays open.
        MaterialDialog dialog = DialogHelper.deleteAlert(getActivity(), pray, position, myPrayDetailAdapter);
        dialog.show();
        dismiss();
    }

    private void favorite(){
        // After the stored prayer's flag changes, the list entry at position gets the new value;
        // for example, if getFavorite() now returns 1, prays.get(position) is set to 1.
        pray.updateFavorite();
        // At most one adapter is set: the one of the list that opened this sheet.
        if(prayDetailAdapter != null){
            // Any value other than 0 is copied to the list entry as 1.
            if (pray.getFavorite() == 0){
                prays.get(position).setFavorite(0);
            }else{
                prays.get(position).setFavorite(1);
            }
            // Only this adapter gets the whole list; FavoriteAdapter below is told only the
            // position.
            prayDetailAdapter.updateFavorite(position, prays);
        }else if (favoriteAdapter != null){
            if (pray.getFavorite() == 0){
                prays.get(position).setFavorite(0);
            }else{
                prays.get(position).setFavorite(1);
            }
            favoriteAdapter.updateFavorite(position);
        }
        dismiss();
    }

    private void edit(){
        Intent intent = new Intent(getActivity(), AddPrayActivity.class);
        intent.putExtra(Constant.IS_NEW, false);
        // The prayer travels under the PRAY key, the same key ReportBugFragment uses in its
        // arguments.
        intent.putExtra(Constant.PRAY, pray);
        getActivity().startActivity(intent);
        dismiss();
    }

    private void showReportDialog(){
        // show() adds the report dialog to this new transaction under the tag "report" and commits
        // it.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ReportBugFragment dialog = ReportBugFragment.newInstance(pray);
        dialog.show(ft, "report");
    }
}
