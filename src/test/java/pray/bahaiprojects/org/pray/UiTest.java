package pray.bahaiprojects.org.pray;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.data.models.PraySubject;
import pray.bahaiprojects.org.pray.ui.activities.AddPrayActivity;
import pray.bahaiprojects.org.pray.ui.activities.MainActivity;
import pray.bahaiprojects.org.pray.ui.activities.MyPraysActivity;
import pray.bahaiprojects.org.pray.util.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for tests that work the app's screens. */
final class UiTest {
    private UiTest() {
    }

    /** The texts of the shown text views below root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : all(root, TextView.class)) {
            // isShown also needs every ancestor visible, so texts of hidden slides or panels are
            // left out.
            if (view.isShown()) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The shown text view below root with this text. */
    static TextView withText(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (view.isShown() && view.getText().toString().equals(text)) {
                return view;
            }
        }
        // An AssertionError, so a missing text fails the test like an assert would.
        throw new AssertionError("no view shows " + text);
    }

    /** Row i of a list, laid out on a 720 x 1280 screen. */
    static View row(RecyclerView list, int i) {
        // A list has no rows until it is measured. 720 x 1280 px is 360 x 640 dp at xhdpi (2 px
        // per dp).
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Null when row i does not fit within that height.
        return list.getLayoutManager().findViewByPosition(i);
    }

    static <T extends View> T find(View root, Class<T> type) {
        // The first match in depth-first order, root first; an IndexOutOfBoundsException when
        // nothing matches.
        return all(root, type).get(0);
    }

    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Root is checked before its children and children in index order, which gives layout
        // order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Clicks the view and runs what the click posted, such as ButterKnife's debounce reset. */
    static void click(View view) {
        // performClick returns false when the view has no click listener, so clicking a dead view
        // fails here.
        assertTrue(view.performClick());
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: work on other threads posts back to it. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked after each idle, so one that already holds returns without
        // sleeping. The 20 ms sleeps let other threads post their results.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            // Checked after the condition, so a result that arrives at the last moment still
            // counts.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Stores the user's prayers and opens My prayers from the main screen's button. */
    static MyPraysActivity withPrays(String... prays) {
        for (String pray : prays) {
            Pray.insertPray(new Pray(pray, 0, ""));
            // Links the new prayer to subject 0 by taking the highest id right after its insert.
            PraySubject.insert(0, Pray.getMaxId());
        }
        // Marks the intro as seen, so the next activity started from the main screen is My
        // prayers, not the intro.
        PreferenceHelper.setIntro(true);
        return open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.my_prays_btn, MyPraysActivity.class);
    }

    /** Fills the add screen and saves. */
    static void write(AddPrayActivity add, String text, String source) {
        ((EditText) add.findViewById(R.id.bug_description_edt)).setText(text);
        ((EditText) add.findViewById(R.id.resource_edt)).setText(source);
        click(add.findViewById(R.id.btn_save));
    }

    /** Clicks the button and starts the activity that it opened, which must be of the type. */
    static <T extends AppCompatActivity> T open(AppCompatActivity from, int button, Class<T> type) {
        return open(from, button, type, from.getWindow().getDecorView());
    }

    /**
     * in lets the button come from a view other than the window, such as a list row.
     */
    static <T extends AppCompatActivity> T open(AppCompatActivity from, int button, Class<T> type, View in) {
        click(in.findViewById(button));
        return next(from, type);
    }

    static <T extends AppCompatActivity> T next(AppCompatActivity from, Class<T> type) {
        // This takes the started intent off the queue. It is null when the click started nothing,
        // and the next line then throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
