/*
 * Robolectric tests for PrayActivity. The guide dialog, clickable dictionary words and their
 * meaning dialogs, background changes on horizontal swipes, and vertical scrolling of long text.
 * read() saves a prayer, computes its link words and opens it through the PRAY extra. swipe() and
 * drag() dispatch synthetic touch streams straight to a view. The @Before saves two entries for
 * the same word, so one link opens a multi-result dialog.
 */
package pray.bahaiprojects.org.pray;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.data.models.Words;
import pray.bahaiprojects.org.pray.ui.activities.PrayActivity;
import pray.bahaiprojects.org.pray.util.PrayHelper;
import pray.bahaiprojects.org.pray.util.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a prayer with its dictionary words marked. */
@RunWith(RobolectricTestRunner.class)
public class PrayActivityTest {

    @Before
    public void words() {
        // Ids 2 and 3 share a word with different meanings, which gives the two-item dialog below.
        new Words(1, "رحمت", "رحمت", "بخشش").save();
        new Words(2, "نور", "نور", "روشنایی").save();
        new Words(3, "نور", "نور", "فروغ").save();
    }

    @Test
    public void readingMarksEachDictionaryWordOnceAndShowsItsMeaning() throws Exception {
        PrayActivity activity = read("خدایا رحمت. و رحمت و نور تو نور");
        // The first reading shows the guide. Dismissing it with got_it sets the seen flag.
        UiTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.got_it_btn));
        assertTrue(PreferenceHelper.hasSeenPrayGuide());

        TextView text = activity.findViewById(R.id.pray_tv);
        // Only the first occurrence of each dictionary word gets an asterisk and a clickable span,
        // and the spans come in text order.
        assertEquals("خدایا رحمت*. و رحمت و نور* تو نور", text.getText().toString());
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        List<String> linked = new ArrayList<>();
        for (ClickableSpan span : spans)
            linked.add(text.getText().subSequence(((Spanned) text.getText()).getSpanStart(span), ((Spanned) text.getText()).getSpanEnd(span)).toString());
        assertEquals(java.util.Arrays.asList("رحمت", "نور"), linked);

        // A word with one entry shows its word, its meaning and the close label.
        spans[0].onClick(text);
        Dialog one = ShadowDialog.getLatestDialog();
        assertEquals(java.util.Arrays.asList("رحمت", "بخشش", "بستن"), UiTest.texts(one.getWindow().getDecorView()));
        UiTest.click(one.findViewById(R.id.close_tv));

        // A word with two entries shows a count title and a two-row list instead.
        spans[1].onClick(text);
        Dialog several = ShadowDialog.getLatestDialog();
        assertEquals("2 مورد یافت شد", ((TextView) several.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) several.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        UiTest.click(activity.findViewById(R.id.back_btn));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipesStepThroughTheTwelveBackgroundsAndStopAtBothEnds() throws Exception {
        // The guide counts as seen, so no "guide" fragment is added.
        PreferenceHelper.setPrayGuide(true);
        PrayActivity activity = read("نور");
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("guide"));
        View scroll = activity.findViewById(R.id.scroll);
        ImageView background = activity.findViewById(R.id.background_img);
        TextView text = activity.findViewById(R.id.pray_tv);

        // Each swipe moves 280 px left in 30 ms, about 9333 px/s, so it counts as a left swipe.
        // The first one gives wallpaper_1 with white text.
        swipe(scroll, 300, 20);
        assertEquals(R.drawable.pray_wallpaper_1, shadowOf(background.getBackground()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(activity, R.color.white), text.getCurrentTextColor());
        // Twelve more left swipes end on wallpaper_11, so extra swipes stay at that end.
        for (int i = 0; i < 12; i++)
            swipe(scroll, 300, 20);
        assertEquals(R.drawable.pray_wallpaper_11, shadowOf(background.getBackground()).getCreatedFromResId());

        // A right swipe steps back one background. Twelve more reach the start, where the text is
        // black and the activity stays open.
        swipe(scroll, 20, 300);
        assertEquals(R.drawable.pray_wallpaper_10, shadowOf(background.getBackground()).getCreatedFromResId());
        for (int i = 0; i < 12; i++)
            swipe(scroll, 20, 300);
        assertEquals(ContextCompat.getColor(activity, R.color.black), text.getCurrentTextColor());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void flingingTheTextOfALongPrayerScrollsIt() throws Exception {
        PreferenceHelper.setPrayGuide(true);
        StringBuilder pray = new StringBuilder();
        for (int i = 0; i < 60; i++)
            pray.append("ای خداوند مهربان دل‌ها را روشن کن ");
        PrayActivity activity = read(pray.toString());
        View scroll = activity.findViewById(R.id.scroll);
        float x = scroll.getWidth() / 2f;
        // A vertical drag of 700 px up in 70 ms over seven steps. Any scroll offset above zero
        // passes.
        drag(scroll, x, 1000, x, 300, 7);
        assertTrue(scroll.getScrollY() > 0);
    }

    /** Saves the prayer as the add screen does and opens it as the lists do. */
    private static PrayActivity read(String prayText) throws Exception {
        Pray.insertPray(new Pray(prayText, 0, ""));
        // The highest ID is taken to be the row just inserted.
        Pray saved = Pray.getPrayByID(Pray.getMaxId()).get(0);
        // Link words are stored first, and the row is read again, so the extra carries them.
        PrayHelper.findAndSyncLinkWords(saved);
        Intent intent = new Intent().putExtra("PRAY", Pray.getPrayByID(saved.getPrayId()).get(0));
        PrayActivity activity = Robolectric.buildActivity(PrayActivity.class, intent).setup().get();
        // The text view is filled asynchronously, so the test waits until it has content.
        UiTest.waitFor(() -> ((TextView) activity.findViewById(R.id.pray_tv)).length() > 0);
        return activity;
    }

    private static void swipe(View view, float fromX, float toX) {
        // The row 10 px above the view's bottom keeps the swipe on the scroll view's area.
        float y = view.getHeight() - 10;
        drag(view, fromX, y, toX, y, 3);
    }

    /** A down, then moves in even steps 10 ms apart, the last step an up. */
    private static void drag(View view, float fromX, float fromY, float toX, float toY, int steps) {
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i <= steps; i++) {
            // Step 0 is the down and the last step is the up. Positions are interpolated, so with
            // steps = 3 from 300 to 20 they are 300, 206.7, 113.3 and 20.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i, action, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps, 0));
        }
        // Runs work posted by the gesture, such as a background change.
        UiTest.idle();
    }
}
