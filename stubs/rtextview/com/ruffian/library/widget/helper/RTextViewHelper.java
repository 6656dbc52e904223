/*
 * Part of the RTextView stand-in (com.ruffian.library, which no registry serves): draws its view's
 * background as a rounded rectangle of the colour given.
 */
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RTextViewHelper {
    private final View view;
    private GradientDrawable background;

    public RTextViewHelper(View view) {
        this.view = view;
    }

    private GradientDrawable background() {
        if (background == null) {
            background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            view.setBackground(background);
        }
        return background;
    }

    /** Fills the background with this colour. */
    public RTextViewHelper setBackgroundColorNormal(int color) {
        background().setColor(color);
        view.invalidate();
        return this;
    }

    /** Rounds the background's corners by this radius, in pixels. */
    public RTextViewHelper setCornerRadius(float radius) {
        background().setCornerRadius(radius);
        view.invalidate();
        return this;
    }
}
