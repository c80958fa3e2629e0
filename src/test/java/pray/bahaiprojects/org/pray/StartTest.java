/*
 * Walks the first start under Robolectric: MainActivity from the launch intent queues
 * MainIntroActivity, four clicks of the first Button page through the four slide texts and finish
 * the intro, and a later launch queues nothing.
 */
package pray.bahaiprojects.org.pray;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pray.bahaiprojects.org.pray.ui.activities.MainActivity;
import pray.bahaiprojects.org.pray.ui.activities.MainIntroActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens the main screen, and the intro on the first start only. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheFourIntroSlidesOnce() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs create, start and resume, and any activity started during them is only
        // queued on the shadow, not created.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(MainIntroActivity.class.getName(), intro.getComponent().getClassName());

        // So the intro has to be built here from that queued intent.
        MainIntroActivity introActivity = Robolectric.buildActivity(MainIntroActivity.class, intro).setup().get();
        String[] texts = {"به برنامه دعا خوش آمدید", "مناجات‌ها را بخوانید و جستجو کنید",
                "مناجات‌های دلخواه را برگزینید و معنی واژه‌ها را ببینید", "مناجات‌های خود را بنویسید و برای ما بفرستید"};
        for (String text : texts) {
            // The expected text doubles as the assertion message, so a failure names the slide
            // that lacked it.
            assertTrue(text, UiTest.texts(introActivity.getWindow().getDecorView()).contains(text));
            UiTest.find(introActivity.getWindow().getDecorView(), Button.class).performClick();
        }
        assertTrue(introActivity.isFinishing());

        // The same launch intent is used again after the intro finished within this test, and the
        // assertion expects no further start.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
