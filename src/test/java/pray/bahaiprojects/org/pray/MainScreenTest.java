/*
 * Robolectric tests for MainActivity's ViewPager. Page 0 lists all prayers, page 1 lists favorites
 * and page 2 is the dictionary. The tests click rows, hearts and the options sheet, then check the
 * Pray table, started intents, dialogs and the clipboard. The @Before seeds three category-0
 * prayers. page() builds the single activity lazily, so all steps within a test act on one screen.
 * Later steps depend on earlier ones: favorites set at the start of a test decide which entries
 * the sheet shows and which rows the favorites page lists.
 */
package pray.bahaiprojects.org.pray;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.data.models.Words;
import pray.bahaiprojects.org.pray.ui.activities.MainActivity;
import pray.bahaiprojects.org.pray.ui.activities.PrayActivity;
import pray.bahaiprojects.org.pray.util.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages of the main screen, share and copy. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Built on the first page() call and shared by the rest of the test.
     */
    private MainActivity main;

    @Before
    public void prayers() {
        // Set before any activity is built, so MainActivity reads it on creation.
        PreferenceHelper.setIntro(true);
        // The tests rely on insertion order: this first prayer has ID 1 and is row 0, the
        // empty-source prayer is row 1, and the last one is row 2.
        Pray.insertPray(new Pray("خدایا ما را ببخش", 0, "منبع یک"));
        Pray.insertPray(new Pray("ای پروردگار مهربان", 0, ""));
        Pray.insertPray(new Pray("ای خدای بخشنده، خدای من", 0, "منبع سه"));
    }

    @Test
    public void thePraysPageListsSearchesFavoritesAndOpensPrays() {
        RecyclerView list = page(0);
        assertEquals(3, list.getAdapter().getItemCount());

        ((SearchView) main.findViewById(R.id.search_view)).setQuery("خدا", false);
        UiTest.idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is now the third prayer, where the query occurs twice. That gives two red spans,
        // and the second covers exactly the second occurrence.
        Spanned marked = (Spanned) ((TextView) UiTest.row(list, 1).findViewById(R.id.pray_tv)).getText();
        ForegroundColorSpan[] spans = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(color(R.color.red), spans[1].getForegroundColor());
        assertEquals("خدا", marked.subSequence(marked.getSpanStart(spans[1]), marked.getSpanEnd(spans[1])).toString());
        ((SearchView) main.findViewById(R.id.search_view)).setQuery("", false);
        UiTest.idle();
        assertEquals(3, list.getAdapter().getItemCount());

        // One click stores favorite = 1 for prayer 1. The row is looked up again before its red
        // SRC_ATOP filter is checked.
        ImageView heart = UiTest.row(list, 0).findViewById(R.id.favorite_img);
        UiTest.click(heart);
        assertEquals(1, Pray.getPrayByID(1).get(0).getFavorite());
        assertEquals(new PorterDuffColorFilter(color(R.color.red), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) UiTest.row(list, 0).findViewById(R.id.favorite_img)).getColorFilter());

        // Tapping the text starts PrayActivity, with the whole Pray as the serializable "PRAY"
        // extra.
        UiTest.click(UiTest.row(list, 0).findViewById(R.id.pray_tv));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PrayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("خدایا ما را ببخش", ((Pray) open.getSerializableExtra("PRAY")).getPray());

        // Row 0 is now a favorite, so its sheet offers the unfavorite entry and not the favorite,
        // edit or send entries that MyPraysTest sees on the user's own prayers.
        UiTest.click(UiTest.row(list, 0).findViewById(R.id.share_img));
        List<String> sheet = UiTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(sheet.contains("اشتراک‌گذاری") && sheet.contains("گزارش اشکال") && sheet.contains("حذف از برگزیده‌ها"));
        assertFalse(sheet.contains("افزودن به برگزیده‌ها") || sheet.contains("ویرایش") || sheet.contains("ارسال به سرور"));
    }

    @Test
    public void theFavoritesPageListsAndUnfavorites() {
        // The first two prayers in getAllPrays order become favorites, so page 1 shows exactly
        // those.
        for (Pray pray : Pray.getAllPrays().subList(0, 2))
            pray.updateFavorite();
        RecyclerView list = page(1);
        assertEquals(2, list.getAdapter().getItemCount());

        // Each heart click on row 0 unfavorites that row and drops it. The count goes from 2 to 1
        // to 0, and then the empty-state view shows.
        UiTest.click(UiTest.row(list, 0).findViewById(R.id.favorite_img));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, Pray.getPrayByID(1).get(0).getFavorite());
        UiTest.click(UiTest.row(list, 0).findViewById(R.id.favorite_img));
        assertEquals(0, Pray.getFavorites().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_favorite).getVisibility());
    }

    @Test
    public void theSheetUpdatesTheListThatOpenedIt() {
        for (Pray pray : Pray.getAllPrays())
            pray.updateFavorite();
        // A sheet is opened from page 0 and dismissed first. This checks that a sheet later opened
        // from page 1 updates page 1's list and not the list that opened a sheet before.
        UiTest.click(UiTest.row(page(0), 0).findViewById(R.id.share_img));
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView favorites = page(1);
        // The heart removes prayer 1, so row 1 is then the third prayer. Unfavoriting it through
        // the sheet leaves only the second prayer, both on screen and in the table.
        UiTest.click(UiTest.row(favorites, 0).findViewById(R.id.favorite_img));
        UiTest.click(UiTest.row(favorites, 1).findViewById(R.id.more_img));
        UiTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.un_favorite_pray));
        assertEquals(1, favorites.getAdapter().getItemCount());
        assertEquals("ای پروردگار مهربان", ((TextView) UiTest.row(favorites, 0).findViewById(R.id.pray_tv)).getText().toString());
        assertEquals(1, Pray.getFavorites().size());
    }

    @Test
    public void sharingSendsTheTextAndItsSource() {
        // Only prayer 1 is a favorite, so row 1 on page 0 is prayer 2, whose source is empty.
        Pray.getAllPrays().get(0).updateFavorite();
        RecyclerView list = page(0);
        UiTest.click(UiTest.row(list, 1).findViewById(R.id.share_img));
        UiTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.share_pray));
        // The started intent is the chooser, and the real send intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Shared text is the prayer, a space, a newline and the source, so an empty source leaves
        // the newline at the end.
        assertEquals("ای پروردگار مهربان \n", send.getStringExtra(Intent.EXTRA_TEXT));

        RecyclerView favorites = page(1);
        // On the favorites page the share icon starts the chooser at once, with no sheet. Here the
        // source is filled in.
        UiTest.click(UiTest.row(favorites, 0).findViewById(R.id.share_img));
        send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("خدایا ما را ببخش \nمنبع یک", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theDictionaryPageSearchesAndShowsAMeaning() throws Exception {
        // In these arguments, the row shows the third string, the dialog shows the second string,
        // and the fourth string is the meaning.
        new Words(1, "رَحمت", "رحمت", "بخشش").save();
        new Words(2, "غفران", "غفران", "آمرزش").save();
        RecyclerView list = page(2);
        // The words load off the main thread, so the test polls until both rows are there.
        UiTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // Each page has its own search_view, so the lookup is scoped to the words fragment.
        SearchView search = main.findViewById(R.id.words_fragment).findViewById(R.id.search_view);
        search.setQuery("رحم", false);
        UiTest.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        Spanned marked = (Spanned) ((TextView) UiTest.row(list, 0)).getText();
        assertEquals("رحمت", marked.toString());
        // The match span starts at index 0 because the query is a prefix of the row text.
        assertEquals(0, marked.getSpanStart(marked.getSpans(0, 4, ForegroundColorSpan.class)[0]));
        search.setQuery("", false);
        UiTest.idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // A row click opens the meaning dialog. Copy writes "word : \n meaning \n" using the
        // dialog's word, and close dismisses the dialog.
        UiTest.click(UiTest.row(list, 0));
        Dialog meaning = ShadowDialog.getLatestDialog();
        assertTrue(UiTest.texts(meaning.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("رَحمت", "بخشش")));
        UiTest.click(meaning.findViewById(R.id.copy_img));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("رَحمت : \n بخشش \n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        UiTest.click(meaning.findViewById(R.id.close_tv));
        assertFalse(meaning.isShowing());
    }

    @Test
    public void leavingWhileTheWordsLoadIsNoCrash() throws Exception {
        new Words(1, "رَحمت", "رحمت", "بخشش").save();
        // A separate activity is built here, not the shared main, so it can be destroyed while the
        // words page is loading.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) screen.get().findViewById(R.id.view_pager)).setCurrentItem(2);
        screen.pause().stop().destroy();
        // The words are read on another thread, which then posts the list to this one.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        UiTest.idle();
        // The loop waits up to 100 × 20 ms = 2 s, and stops as soon as the background read has
        // queued its result. idle() then runs that result against the destroyed activity. The test
        // passes as long as nothing throws.
        for (int i = 0; i < 100 && looper.isIdle(); i++)
            Thread.sleep(20);
        UiTest.idle();
    }

    /** Starts the main screen if needed and shows page i; gives that page's list. */
    private RecyclerView page(int i) {
        // Created lazily so that the @Before data is already in place and every page() call in a
        // test uses the same activity.
        if (main == null)
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(i);
        UiTest.idle();
        // The pager child at index i is taken to be page i's view.
        return ((ViewGroup) pager.getChildAt(i)).findViewById(R.id.recycler_view);
    }


    /**
     * Resolves a color resource against the application, for comparison with span and filter
     * colors.
     */
    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }
}
