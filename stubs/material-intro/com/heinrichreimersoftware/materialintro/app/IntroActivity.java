package com.heinrichreimersoftware.materialintro.app;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.heinrichreimersoftware.materialintro.slide.Slide;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for material-intro's IntroActivity: shows the added slides one at a time; "Next" steps
 * forward and finishes after the last slide. The back key skips the intro in back function 1, and
 * otherwise steps back where the slide allows it.
 */
public class IntroActivity extends AppCompatActivity {
    public static final int BUTTON_BACK_FUNCTION_SKIP = 1;

    private final List<Slide> slides = new ArrayList<>();
    private int buttonBackFunction;
    private int current = -1;
    private FrameLayout page;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is one page and one Next button only, whereas material-intro lays slides in a
        // swipeable pager with a page indicator and a back or skip button; none of those exist
        // here, so slides change only through Next and the back key.
        FrameLayout root = new FrameLayout(this);
        page = new FrameLayout(this);
        root.addView(page);
        next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextSlide();
            }
        });
        root.addView(next, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
    }

    public void setButtonBackFunction(int buttonBackFunction) {
        this.buttonBackFunction = buttonBackFunction;
    }

    public void addSlide(Slide slide) {
        slides.add(slide);
        if (current < 0) {
            show(0);
        }
    }

    private void nextSlide() {
        if (!slides.get(current).canGoForward()) {
            return;
        }
        if (current == slides.size() - 1) {
            setResult(RESULT_OK);
            finish();
        } else {
            show(current + 1);
        }
    }

    @Override
    public void onBackPressed() {
        if (buttonBackFunction != BUTTON_BACK_FUNCTION_SKIP && current > 0 && slides.get(current).canGoBackward()) {
            show(current - 1);
        } else {
            super.onBackPressed();
        }
    }

    private void show(int position) {
        current = position;
        Slide slide = slides.get(position);
        page.removeAllViews();
        page.addView(slide.createView(this, page));
        page.setBackgroundColor(ContextCompat.getColor(this, slide.getBackground()));
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, slide.getBackgroundDark()));
        }
    }
}
