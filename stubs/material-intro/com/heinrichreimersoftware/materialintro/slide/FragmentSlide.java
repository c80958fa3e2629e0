/*
 * Keeps the slide settings gathered by a chained builder and inflates the chosen layout under the
 * chosen theme without attaching it to the parent; both navigation flags start as true.
 */
package com.heinrichreimersoftware.materialintro.slide;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for material-intro's FragmentSlide: a slide that shows a layout in a theme.
 */
public final class FragmentSlide implements Slide {
    private final Builder builder;

    private FragmentSlide(Builder builder) {
        this.builder = builder;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        Context themed = new ContextThemeWrapper(context, builder.theme);
        return LayoutInflater.from(themed).inflate(builder.layout, parent, false);
    }

    @Override
    public int getBackground() {
        return builder.background;
    }

    @Override
    public int getBackgroundDark() {
        return builder.backgroundDark;
    }

    @Override
    public boolean canGoForward() {
        return builder.canGoForward;
    }

    @Override
    public boolean canGoBackward() {
        return builder.canGoBackward;
    }

    public static class Builder {
        private int background;
        private int backgroundDark;
        private int layout;
        private int theme;
        private boolean canGoForward = true;
        private boolean canGoBackward = true;

        public Builder background(int background) {
            this.background = background;
            return this;
        }

        public Builder backgroundDark(int backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public Builder fragment(int layout, int theme) {
            this.layout = layout;
            this.theme = theme;
            return this;
        }

        public Builder canGoForward(boolean canGoForward) {
            this.canGoForward = canGoForward;
            return this;
        }

        public Builder canGoBackward(boolean canGoBackward) {
            this.canGoBackward = canGoBackward;
            return this;
        }

        public FragmentSlide build() {
            return new FragmentSlide(this);
        }
    }
}
