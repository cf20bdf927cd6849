/*
 * Spaces grid cells evenly in a RecyclerView, with optional outer edges and a number of leading
 * items that get no spacing.
 */
package com.bramevel.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int firstItemOffset;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int firstItemOffset) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.firstItemOffset = firstItemOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items before firstItemOffset, and views with no adapter position, come out negative here
        // and get zero offsets.
        int position = parent.getChildAdapterPosition(view) - firstItemOffset; // item position
        if (position >= 0) {
            int column = position % spanCount; // item column

            // With spanCount 3 and spacing 30, the three columns get left/right values of 30/10,
            // 20/20 and 10/30, so every inner gap and both outer edges are 30.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // The same grid without edges gets 0/20, 10/10 and 20/0, which gives 30-wide inner
                // gaps and no outer margins. Only rows after the first get top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
