/*
 * Tests start a BackendlessStubServer on the port in R.string.backendless_url, with files in a
 * temporary folder, so that the app's Backendless calls reach it. Assertions read server.saved,
 * which holds the stored objects as maps, or server.calls, which holds the service methods
 * invoked. The tests cover sending a prayer from the add screen or the sheet, a failed send, the
 * problem report and the update check. Stopping the server first makes the send fail. savePray
 * drives the add screen up to the send question.
 */
package pray.bahaiprojects.org.pray;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.net.URI;
import java.util.Map;

import pray.bahaiprojects.org.pray.data.Service.BackendLess;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.ui.activities.AddPrayActivity;
import pray.bahaiprojects.org.pray.ui.activities.MainActivity;
import pray.bahaiprojects.org.pray.ui.activities.MyPraysActivity;
import pray.bahaiprojects.org.pray.util.PreferenceHelper;
import stubs.backendless.BackendlessStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending a prayer, reporting a problem and the update check, against the Backendless stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * A fresh folder for each test holds the server's files, such as the apk listing, and JUnit
     * deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendlessStubServer server;

    @Before
    public void startServer() throws Exception {
        // Only the port is taken from the app's URL, so the server listens where the app sends.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.backendless_url)).getPort();
        server = new BackendlessStubServer(port, folder.getRoot());
        PreferenceHelper.setIntro(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sendingANewPrayStoresItOnTheServerAndMarksItSent() throws Exception {
        AddPrayActivity add = savePray("متن مناجات", "منبع");
        // On success the add screen finishes, the object is stored as UserPray, the row is marked
        // sent and the shared loading field is cleared.
        UiTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.send_tv));
        UiTest.waitFor(() -> add.isFinishing());

        Map<String, Object> saved = server.saved.get(0);
        assertEquals("UserPray", saved.get("___class"));
        assertEquals("متن مناجات", saved.get("pray"));
        assertEquals("منبع", saved.get("source"));
        assertEquals(1, Pray.getAllPrays().get(0).getSentToServer());
        assertNull(BackendLess.loading);
    }

    @Test
    public void aServerFaultTellsTheUserAndMarksNothingSent() throws Exception {
        // With the server stopped, the send fails. An error dialog appears above the still-open
        // question, and nothing is marked sent.
        server.stop();
        AddPrayActivity add = savePray("متن مناجات", "منبع");
        Dialog ask = ShadowDialog.getLatestDialog();
        UiTest.click(ask.findViewById(R.id.send_tv));
        UiTest.waitFor(() -> BackendLess.loading == null);

        assertTrue(UiTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("ارسال انجام نشد، دوباره تلاش کنید"));
        assertTrue(ask.isShowing());
        assertFalse(add.isFinishing());
        assertEquals(0, Pray.getAllPrays().get(0).getSentToServer());
    }

    @Test
    public void archivingFromTheSheetSendsThePrayAndHidesTheArchive() throws Exception {
        MyPraysActivity myPrays = UiTest.withPrays("متن مناجات");
        RecyclerView list = myPrays.findViewById(R.id.recycler_view);
        UiTest.click(UiTest.row(list, 0).findViewById(R.id.share_img));
        // The archive entry opens the same send question. After sending, the list stays open and
        // the sheet drops its send entry, because the row is now marked sent.
        UiTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.archive_my_pray));
        Dialog ask = ShadowDialog.getLatestDialog();
        UiTest.click(ask.findViewById(R.id.send_tv));
        UiTest.waitFor(() -> !ask.isShowing());

        assertEquals("متن مناجات", server.saved.get(0).get("pray"));
        assertEquals(1, Pray.getAllPrays().get(0).getSentToServer());
        assertFalse(myPrays.isFinishing());
        UiTest.click(UiTest.row(list, 0).findViewById(R.id.share_img));
        assertFalse(UiTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("ارسال به سرور"));
    }

    @Test
    public void reportingAProblemStoresTheReport() throws Exception {
        Pray.insertPray(new Pray("متن مناجات", 0, "منبع"));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        UiTest.idle();
        // findViewById returns the first share_img in the hierarchy, which is the only row.
        UiTest.click(screen.get().findViewById(R.id.share_img));
        UiTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.error_pray));
        // A turn of the screen recreates the report dialog, which must still know its prayer.
        screen.recreate();
        UiTest.idle();
        // The report dialog is found again through its "report" tag after recreate.
        Dialog report = ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("report")).getDialog();
        ((EditText) report.findViewById(R.id.bug_description_edt)).setText("غلط املایی");
        UiTest.click(UiTest.withText(report.getWindow().getDecorView(), "ارسال"));
        UiTest.waitFor(() -> !report.isShowing());

        Map<String, Object> saved = server.saved.get(0);
        assertEquals("Report", saved.get("___class"));
        // The stored Report carries the bug type, the typed description, the app version and the
        // prayer text. A confirmation dialog follows.
        assertEquals("اشکال در متن", saved.get("bugType"));
        assertEquals("غلط املایی", saved.get("bugDescription"));
        assertEquals("1.8", saved.get("appVersion"));
        assertEquals("متن مناجات", saved.get("pray"));
        assertTrue(UiTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("گزارش شما دریافت شد"));
    }

    @Test
    public void theUpdateCheckDownloadsOnlyANewerVersion() throws Exception {
        File apks = new File(folder.getRoot(), "web/apk");
        assertTrue(apks.mkdirs());
        // With only file 7 listed, no download starts, so 7 is not treated as newer.
        assertTrue(new File(apks, "app-7.apk").createNewFile());
        Robolectric.buildActivity(MainActivity.class).setup();
        UiTest.waitFor(() -> server.calls.contains("com.backendless.services.file.FileService.listing"));
        // Lets the listing response be handled before the download count is checked.
        UiTest.idle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(0, downloads.getRequestCount());

        // Adding file 9 makes the next activity's check queue one request for that file's URL,
        // with the app's title.
        assertTrue(new File(apks, "app-9.apk").createNewFile());
        Robolectric.buildActivity(MainActivity.class).setup();
        UiTest.waitFor(() -> downloads.getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertTrue(request.getUri().toString().endsWith("/files/web/apk/app-9.apk"));
        assertEquals("دعا، نسخه جدید", request.getTitle().toString());
    }

    /** Opens My prayers, adds a prayer with the add screen and waits for the question to send it. */
    private static AddPrayActivity savePray(String text, String source) throws Exception {
        AddPrayActivity add = UiTest.open(Robolectric.buildActivity(MyPraysActivity.class).setup().get(), R.id.add_pray_btn, AddPrayActivity.class);
        UiTest.write(add, text, source);
        // Waits until the latest dialog is the send question, recognised by its send_tv view.
        UiTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.send_tv) != null);
        return add;
    }
}
