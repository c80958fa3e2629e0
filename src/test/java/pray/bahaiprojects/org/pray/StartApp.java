package pray.bahaiprojects.org.pray;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import stubs.backendless.BackendlessStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app as Android does, under Robolectric (its host here): the launcher
 * activity of the manifest, through PrayApp, with the Backendless stand-in server running beside it
 * on the address of the app's settings (serving the folder target/server). Prints the texts that
 * show and saves target/screenshots/start.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The folder may be empty; the listing call then finds no files.
        File files = new File("target/server");
        files.mkdirs();
        // The port comes from the app's own Backendless URL so the SDK reaches this server
        // unchanged. A URL without a port gives -1, which the server cannot bind.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.backendless_url)).getPort();
        // Started before the activity, since the launcher may call the server during setup.
        BackendlessStubServer server = new BackendlessStubServer(port, files);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is read from the launch intent, so this starts whichever activity the manifest
        // marks as launcher.
        Activity main = Robolectric.buildActivity(loadClass(launch), launch).setup().get();
        UiTest.idle();
        View root = main.getWindow().getDecorView();
        System.out.println("Started " + main.getClass().getSimpleName() + ", showing: " + UiTest.texts(root));
        // Null when the launcher started nothing, as on a start after the intro has run.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null) {
            System.out.println("It opened " + next.getComponent().getShortClassName());
        }

        // Fails after 10 seconds if the app has made no call.
        UiTest.waitFor(() -> !server.calls.isEmpty());
        server.stop();
        System.out.println("The server answered: " + server.calls);

        // The root must already be laid out: a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent launch) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
    }
}
