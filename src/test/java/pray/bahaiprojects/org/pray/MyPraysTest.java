/*
 * Robolectric tests for MyPraysActivity and AddPrayActivity. They cover adding with the
 * send-to-server question, editing, the options sheet's favorite and delete entries, and what a
 * connectivity broadcast does. Activities are built through UiTest helpers (open, write, next,
 * withPrays), and results are checked in the Pray table as well as on screen. waitFor covers work
 * that finishes off the main thread, such as finding link words.
 */
package pray.bahaiprojects.org.pray;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import pray.bahaiprojects.org.pray.data.Service.BackendLess;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.data.models.Words;
import pray.bahaiprojects.org.pray.ui.activities.AddPrayActivity;
import pray.bahaiprojects.org.pray.ui.activities.MyPraysActivity;
import pray.bahaiprojects.org.pray.util.DialogHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's own prayers, adding and editing them, and the network receiver. */
@RunWith(RobolectricTestRunner.class)
public class MyPraysTest {

    @Test
    public void addingAPrayStoresItAsksToSendAndListsIt() throws Exception {
        // A dictionary word that also appears in the prayer written below, so saving it finds a
        // link word.
        new Words(1, "نور", "نور", "روشنایی").save();
        MyPraysActivity myPrays = Robolectric.buildActivity(MyPraysActivity.class).setup().get();
        assertEquals(View.VISIBLE, myPrays.findViewById(R.id.no_pray_lay).getVisibility());
        AddPrayActivity add = UiTest.open(myPrays, R.id.add_pray_btn, AddPrayActivity.class);
        assertEquals("افزودن مناجات", add.getSupportActionBar().getTitle());

        // Text made only of spaces is not saved.
        UiTest.write(add, "   ", "منبع");
        assertTrue(Pray.getAllPrays().isEmpty());

        UiTest.write(add, "ای نور", "منبع");
        // A valid save shows the send question, whose repeat box starts checked.
        UiTest.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.repeat_chb) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) ask.findViewById(R.id.repeat_chb)).isChecked());
        // Link words are filled in after the save, so the test waits until they are non-null.
        UiTest.waitFor(() -> Pray.getAllPrays().get(0).getLinkWords() != null);
        assertTrue(Pray.getAllPrays().get(0).getLinkWords().contains("نور"));
        // Cancel finishes both the add screen and the list that opened it. next() picks the
        // freshly started list, which shows the new prayer.
        UiTest.click(ask.findViewById(R.id.cancel_tv));
        assertTrue(add.isFinishing() && myPrays.isFinishing());

        MyPraysActivity reopened = UiTest.next(add, MyPraysActivity.class);
        assertEquals("ای نور", rowText(reopened, 0));
        assertEquals(1, Pray.getPraysByCategory(0).size());

        AddPrayActivity again = UiTest.open(reopened, R.id.add_pray_btn, AddPrayActivity.class);
        UiTest.write(again, "دعای دوم", "");
        UiTest.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.repeat_chb) != null);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.repeat_chb)).setChecked(false);
        UiTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv));
        AddPrayActivity third = UiTest.open(UiTest.next(again, MyPraysActivity.class), R.id.add_pray_btn, AddPrayActivity.class);
        UiTest.write(third, "دعای سوم", "");
        UiTest.waitFor(() -> third.isFinishing());
        assertEquals(3, Pray.getPraysByCategory(0).size());
    }

    @Test
    public void editingChangesTheTextAndSource() throws Exception {
        MyPraysActivity myPrays = UiTest.withPrays("متن کهنه");
        RecyclerView list = myPrays.findViewById(R.id.recycler_view);
        // open() clicks edit_img inside row 0. The add screen is reused with the edit title, and
        // its text field, bug_description_edt, is prefilled.
        AddPrayActivity edit = UiTest.open(myPrays, R.id.edit_img, AddPrayActivity.class, UiTest.row(list, 0));
        assertEquals("ویرایش مناجات", edit.getSupportActionBar().getTitle());
        assertEquals("متن کهنه", ((EditText) edit.findViewById(R.id.bug_description_edt)).getText().toString());

        // Editing finishes without the send question. The new text shows in the reopened list, and
        // the new source is stored.
        UiTest.write(edit, "متن تازه", "منبع تازه");
        UiTest.waitFor(() -> edit.isFinishing());
        assertEquals("متن تازه", rowText(UiTest.next(edit, MyPraysActivity.class), 0));
        assertEquals("منبع تازه", Pray.getAllPrays().get(0).getSource());
    }

    @Test
    public void theSheetTogglesTheFavoriteAndDeletes() {
        MyPraysActivity myPrays = UiTest.withPrays("یکم", "دوم");
        RecyclerView list = myPrays.findViewById(R.id.recycler_view);

        // An own prayer that is not a favorite offers favorite, send-to-server and delete, but
        // neither unfavorite nor report.
        List<String> sheet = sheet(list, 0);
        assertTrue(sheet.contains("افزودن به برگزیده‌ها") && sheet.contains("ارسال به سرور") && sheet.contains("حذف"));
        assertFalse(sheet.contains("حذف از برگزیده‌ها") || sheet.contains("گزارش اشکال"));
        // favorite_pray and then un_favorite_pray move the favorite count to 1 and back to 0.
        // sheet() reopens the sheet in between, so its label reflects the change.
        UiTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.favorite_pray));
        assertEquals(1, Pray.getFavorites().size());
        assertTrue(sheet(list, 0).contains("حذف از برگزیده‌ها"));
        UiTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.un_favorite_pray));
        assertEquals(0, Pray.getFavorites().size());

        // Row 0 is used each time because deleting moves the second prayer up. Each delete needs
        // the confirming click on the dialog's yes text.
        for (int i = 0; i < 2; i++) {
            sheet(list, 0);
            UiTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.delete_my_pray));
            UiTest.click(UiTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "بله"));
        }
        assertTrue(Pray.getAllPrays().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, myPrays.findViewById(R.id.no_pray_lay).getVisibility());
    }

    @Test
    public void losingTheNetworkClosesTheLoadingDialogOrTellsTheUser() {
        AppCompatActivity activity = Robolectric.buildActivity(MyPraysActivity.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        // With the default network still active, the broadcast shows nothing.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        UiTest.idle();
        assertNull(ShadowToast.getLatestToast());

        // From here on there is no active network, so the receiver treats the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // BackendLess.loading is a shared static dialog. When it is set and showing, going offline
        // dismisses it without a toast.
        BackendLess.loading = DialogHelper.loadingDialog(activity);
        BackendLess.loading.show();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        UiTest.idle();
        assertFalse(BackendLess.loading.isShowing());
        assertNull(ShadowToast.getLatestToast());

        // With no loading dialog, going offline shows the check-connection toast instead.
        BackendLess.loading = null;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        UiTest.idle();
        assertEquals("اتصال اینترنت را بررسی کنید", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens row i's sheet through share_img and returns every text in its window.
     */
    private static List<String> sheet(RecyclerView list, int i) {
        UiTest.click(UiTest.row(list, i).findViewById(R.id.share_img));
        return UiTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Reads the prayer text of row i in the activity's recycler view.
     */
    private static String rowText(AppCompatActivity myPrays, int i) {
        return ((TextView) UiTest.row(myPrays.findViewById(R.id.recycler_view), i).findViewById(R.id.pray_tv)).getText().toString();
    }

}
