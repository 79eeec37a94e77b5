/*
 * Gives every cell the same inset of one density-independent pixel on all four sides, so two
 * neighboring cells end up two dp apart.
 */
package com.mivorio.dev337735.app651942;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves a small gap around each grid cell.
 */
final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    SpacingDecoration(Context context) {
        // Converted to pixels once. On a density 3 screen 1 dp becomes 3 px; the int cast
        // truncates, so at density 0.75 it becomes 0.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
