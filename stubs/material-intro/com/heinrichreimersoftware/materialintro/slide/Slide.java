package com.heinrichreimersoftware.materialintro.slide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for material-intro's Slide: one page of an intro.
 */
public interface Slide {
    View createView(Context context, ViewGroup parent);

    int getBackground();

    int getBackgroundDark();

    boolean canGoForward();

    boolean canGoBackward();
}
