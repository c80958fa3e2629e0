/*
 * Builds the home screen: a toolbar, a tab strip and a view pager with three pages in PAGE_TITLES
 * order. On the first launch it also opens the intro screen, and then it starts an update check.
 * The my-prays button leads to MyPraysActivity. Text is wrapped by Calligraphy through
 * attachBaseContext, and each resume logs the screen name.
 */
package pray.bahaiprojects.org.pray.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pray.bahaiprojects.org.pray.PrayApp;
import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.ui.fragments.FavoriteFragment;
import pray.bahaiprojects.org.pray.ui.fragments.PraysFragment;
import pray.bahaiprojects.org.pray.ui.fragments.WordsFragment;
import pray.bahaiprojects.org.pray.util.PreferenceHelper;
import pray.bahaiprojects.org.pray.util.Updater;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The main screen: pages of all prayers, favourites and the dictionary, and the way to the user's
 * own prayers.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The page order here has to match the switch in getItem: index 0 is prayers, 1 is favourites
     * and 2 is words.
     */
    private static final int[] PAGE_TITLES = {R.string.prays, R.string.favorites, R.string.words};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding comes before any use of toolbar, tabs or viewPager, which are null until then.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);

        // All pages stay alive, so the dictionary page has its view when it first becomes visible.
        viewPager.setOffscreenPageLimit(PAGE_TITLES.length - 1);
        // The adapter creates each fragment once per position through the fragment manager.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return PraysFragment.newInstance();
                    case 1:
                        return FavoriteFragment.newInstance();
                    // Position 2, and any position past it, gets the words page. getCount keeps
                    // positions within 0 to 2.
                    default:
                        return WordsFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return PAGE_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Indexes PAGE_TITLES directly, so a position of 3 or more would throw
                // ArrayIndexOutOfBoundsException.
                return getString(PAGE_TITLES[position]);
            }
        });
        // Tabs take their labels from getPageTitle and stay in step with the pager's swipes.
        tabs.setupWithViewPager(viewPager);

        if (!PreferenceHelper.hasSeenIntro()) {
            startActivity(new Intent(this, MainIntroActivity.class));
            // The flag is set as soon as the intro is started, not when it ends, so leaving the
            // intro early still counts as seen.
            PreferenceHelper.setIntro(true);
        }

        // Receives the application context, which outlives this activity.
        Updater.checkAppUpdate(getApplicationContext());
    }

    @OnClick(R.id.my_prays_btn)
    public void onClick() {
        // Logs "event Main / Main / my prays" through PrayApp before opening the list of the
        // user's own prayers.
        PrayApp.getInstance().trackEvent("Main", "Main", "my prays");
        startActivity(new Intent(this, MyPraysActivity.class));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so each resume logs "screen MainActivity".
        PrayApp.getInstance().trackScreenView(MainActivity.class.getSimpleName());
    }
}
