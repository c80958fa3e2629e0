/*
 * Shows a four-slide introduction built on material-intro's IntroActivity, with every slide
 * sharing the same colors and theme. onCreate publishes the instance through a static field so
 * other code can reach it. The back button skips the intro, and the activity finishes itself
 * whenever it is paused.
 */
package pray.bahaiprojects.org.pray.ui.activities;

import android.content.Context;
import android.os.Bundle;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.FragmentSlide;
import com.heinrichreimersoftware.materialintro.slide.Slide;

import pray.bahaiprojects.org.pray.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainIntroActivity extends IntroActivity{

    /**
     * Assigned in onCreate, so it is null until the first creation. It keeps pointing at the last
     * created instance even after that instance finishes.
     */
    public static MainIntroActivity mainIntroActivity;

    public static MainIntroActivity getInstance() {
        return mainIntroActivity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainIntroActivity = this;

        // The back button skips the intro.
        setButtonBackFunction(BUTTON_BACK_FUNCTION_SKIP);

        // Only this first slide disables going backward; the other three set only canGoForward.
        Slide slide = new FragmentSlide.Builder()
                .background(R.color.gray_200)
                .backgroundDark(R.color.colorPrimary)
                .fragment(R.layout.fragment_first_intro, R.style.AppTheme)
                .canGoForward(true)
                .canGoBackward(false).build();

        Slide slide2 = new FragmentSlide.Builder()
                .background(R.color.gray_200)
                .backgroundDark(R.color.colorPrimary)
                .fragment(R.layout.fragment_second_intro, R.style.AppTheme)
                .canGoForward(true).build();

        Slide slide3 = new FragmentSlide.Builder()
                .background(R.color.gray_200)
                .backgroundDark(R.color.colorPrimary)
                .fragment(R.layout.fragment_third_intro, R.style.AppTheme)
                .canGoForward(true).build();

        Slide slide4 = new FragmentSlide.Builder()
                .background(R.color.gray_200)
                .backgroundDark(R.color.colorPrimary)
                .fragment(R.layout.fragment_fourth_intro, R.style.AppTheme)
                .canGoForward(true).build();

        // Slides are shown in the order they are added.
        addSlide(slide);
        addSlide(slide2);
        addSlide(slide3);
        addSlide(slide4);
    }


    /**
     * Finishing on pause means that leaving the intro in any way, such as pressing home or opening
     * another activity on top, ends it rather than leaving it to resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the Calligraphy context wrapper so the intro uses the same font setup as the
        // other screens.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
