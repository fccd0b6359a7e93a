/*
 * Reserves a fixed gap below every list row and, when built with a drawable resource, draws that
 * drawable as a divider inside the gap. getItemOffsets and onDraw must agree on this layout: the
 * gap comes first and the divider fills the rest of the reserved space.
 */
package com.obvanor.quikchik.fragments.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Space below each list row, with an optional divider drawn in it. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private Drawable divider;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public SpaceItemDecoration(Context context, int space, int dividerRes) {
        this(space);
        divider = ContextCompat.getDrawable(context, dividerRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: with space 16 and a divider 2 pixels high, 18 pixels are reserved under each
        // row; without a divider, only the 16.
        outRect.bottom = space + (divider != null ? divider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The divider starts just past the gap and is inset by the list's left and right
            // padding.
            int top = child.getBottom() + space;
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
