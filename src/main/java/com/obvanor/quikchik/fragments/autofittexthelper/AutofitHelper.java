/*
 * Fits a text view's text to its width on a single line. On each layout change, the text is
 * measured starting from the size the view had when wrapped. The size then steps down one pixel at
 * a time until the text fits or reaches the floor.
 */
package com.obvanor.quikchik.fragments.autofittexthelper;

import android.util.TypedValue;
import android.widget.TextView;

/** Shrinks a one-line text view's text until it fits its width. */
public class AutofitHelper {
    private static final float MIN_TEXT_SIZE = 8;

    private final TextView textView;
    private final float maxTextSize;

    private AutofitHelper(TextView textView) {
        this.textView = textView;
        // The size at wrap time is the ceiling every refit starts from, so shrunk text can grow
        // back when room returns.
        this.maxTextSize = textView.getTextSize();
        textView.setSingleLine(true);
        textView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> refit());
    }

    public static AutofitHelper create(TextView textView) {
        return new AutofitHelper(textView);
    }

    private void refit() {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            return;
        }
        float size = maxTextSize;
        textView.getPaint().setTextSize(size);
        String text = textView.getText().toString();
        // Example: 20px text measuring 130 in a 100-wide view is tried at 19, 18 and so on until
        // it measures 100 or less. It never goes below 8.
        while (size > MIN_TEXT_SIZE && textView.getPaint().measureText(text) > width) {
            size--;
            textView.getPaint().setTextSize(size);
        }
        // Setting the size asks for a new layout, which calls refit again; skipping an unchanged
        // size lets that second pass end without another one.
        if (size != textView.getTextSize()) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
