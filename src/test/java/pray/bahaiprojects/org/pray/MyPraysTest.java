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
import pray.bahaiprojects.org.pray.data.models.PraySubject;
import pray.bahaiprojects.org.pray.data.models.Words;
import pray.bahaiprojects.org.pray.ui.activities.AddPrayActivity;
import pray.bahaiprojects.org.pray.ui.activities.MainActivity;
import pray.bahaiprojects.org.pray.ui.activities.MyPraysActivity;
import pray.bahaiprojects.org.pray.util.DialogHelper;
import pray.bahaiprojects.org.pray.util.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6, 7 and 11: the user's own prayers, adding and editing them, and the network receiver. */
@RunWith(RobolectricTestRunner.class)
public class MyPraysTest {

    @Test
    public void addingAPrayStoresItAsksToSendAndListsIt() throws Exception {
        new Words(1, "نور", "نور", "روشنایی").save();
        MyPraysActivity myPrays = Robolectric.buildActivity(MyPraysActivity.class).setup().get();
        assertEquals(View.VISIBLE, myPrays.findViewById(R.id.no_pray_lay).getVisibility());
        AddPrayActivity add = open(myPrays, R.id.add_pray_btn, AddPrayActivity.class);
        assertEquals("افزودن مناجات", add.getSupportActionBar().getTitle());

        write(add, "   ", "منبع");
        assertTrue(Pray.getAllPrays().isEmpty());

        write(add, "ای نور", "منبع");
        UiTest.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.repeat_chb) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) ask.findViewById(R.id.repeat_chb)).isChecked());
        UiTest.waitFor(() -> Pray.getAllPrays().get(0).getLinkWords() != null);
        assertTrue(Pray.getAllPrays().get(0).getLinkWords().contains("نور"));
        UiTest.click(ask.findViewById(R.id.cancel_tv));
        assertTrue(add.isFinishing() && myPrays.isFinishing());

        MyPraysActivity reopened = next(add, MyPraysActivity.class);
        assertEquals("ای نور", rowText(reopened, 0));
        assertEquals(1, Pray.getPraysByCategory(0).size());

        AddPrayActivity again = open(reopened, R.id.add_pray_btn, AddPrayActivity.class);
        write(again, "دعای دوم", "");
        UiTest.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.repeat_chb) != null);
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.repeat_chb)).setChecked(false);
        UiTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv));
        AddPrayActivity third = open(next(again, MyPraysActivity.class), R.id.add_pray_btn, AddPrayActivity.class);
        write(third, "دعای سوم", "");
        UiTest.waitFor(() -> third.isFinishing());
        assertEquals(3, Pray.getPraysByCategory(0).size());
    }

    @Test
    public void editingChangesTheTextAndSource() throws Exception {
        MyPraysActivity myPrays = withPrays("متن کهنه");
        RecyclerView list = myPrays.findViewById(R.id.recycler_view);
        AddPrayActivity edit = open(myPrays, R.id.edit_img, AddPrayActivity.class, UiTest.row(list, 0));
        assertEquals("ویرایش مناجات", edit.getSupportActionBar().getTitle());
        assertEquals("متن کهنه", ((EditText) edit.findViewById(R.id.bug_description_edt)).getText().toString());

        write(edit, "متن تازه", "منبع تازه");
        UiTest.waitFor(() -> edit.isFinishing());
        assertEquals("متن تازه", rowText(next(edit, MyPraysActivity.class), 0));
        assertEquals("منبع تازه", Pray.getAllPrays().get(0).getSource());
    }

    @Test
    public void theSheetTogglesTheFavoriteAndDeletes() {
        MyPraysActivity myPrays = withPrays("یکم", "دوم");
        RecyclerView list = myPrays.findViewById(R.id.recycler_view);

        List<String> sheet = sheet(list, 0);
        assertTrue(sheet.contains("افزودن به برگزیده‌ها") && sheet.contains("ارسال به سرور") && sheet.contains("حذف"));
        assertFalse(sheet.contains("حذف از برگزیده‌ها") || sheet.contains("گزارش اشکال"));
        UiTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.favorite_pray));
        assertEquals(1, Pray.getFavorites().size());
        assertTrue(sheet(list, 0).contains("حذف از برگزیده‌ها"));
        UiTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.un_favorite_pray));
        assertEquals(0, Pray.getFavorites().size());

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
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        UiTest.idle();
        assertNull(ShadowToast.getLatestToast());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BackendLess.loading = DialogHelper.loadingDialog(activity);
        BackendLess.loading.show();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        UiTest.idle();
        assertFalse(BackendLess.loading.isShowing());
        assertNull(ShadowToast.getLatestToast());

        BackendLess.loading = null;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        UiTest.idle();
        assertEquals("اتصال اینترنت را بررسی کنید", ShadowToast.getTextOfLatestToast());
    }

    private static MyPraysActivity withPrays(String... prays) {
        for (String pray : prays) {
            Pray.insertPray(new Pray(pray, 0, ""));
            PraySubject.insert(0, Pray.getMaxId());
        }
        PreferenceHelper.setIntro(true);
        return open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.my_prays_btn, MyPraysActivity.class);
    }

    private static List<String> sheet(RecyclerView list, int i) {
        UiTest.click(UiTest.row(list, i).findViewById(R.id.share_img));
        return UiTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void write(AddPrayActivity add, String text, String source) {
        ((EditText) add.findViewById(R.id.bug_description_edt)).setText(text);
        ((EditText) add.findViewById(R.id.resource_edt)).setText(source);
        UiTest.click(add.findViewById(R.id.btn_save));
    }

    private static <T extends AppCompatActivity> T open(AppCompatActivity from, int button, Class<T> type) {
        return open(from, button, type, from.getWindow().getDecorView());
    }

    private static <T extends AppCompatActivity> T open(AppCompatActivity from, int button, Class<T> type, View in) {
        UiTest.click(in.findViewById(button));
        return next(from, type);
    }

    private static <T extends AppCompatActivity> T next(AppCompatActivity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String rowText(AppCompatActivity myPrays, int i) {
        return ((TextView) UiTest.row(myPrays.findViewById(R.id.recycler_view), i).findViewById(R.id.pray_tv)).getText().toString();
    }

}
