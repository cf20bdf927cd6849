/*
 * Sets the space around each RecyclerView item in one of two modes chosen by constructor. The map
 * mode gives every item the same four gaps, a missing key counting as 0. The grid mode splits one
 * spacing so outer edges and inner gutters come out equal for spanCount columns, with the top gap
 * only on the first row.
 */
package com.bramevel.ui.view.recyclerviewclever;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * Gaps around RecyclerView items: either fixed gaps from a map (top_decoration, bottom_decoration,
 * left_decoration, right_decoration), or equal 10dp gaps between the cells of a grid of spanCount
 * columns.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final HashMap<String, Integer> decorations;
    private final int spacing;
    private int spanCount = 1;

    public SpaceItemDecoration(Context context) {
        decorations = null;
        // 10 dp in pixels, rounded.
        spacing = Math.round(10 * context.getResources().getDisplayMetrics().density);
    }

    public SpaceItemDecoration(HashMap<String, Integer> decorations) {
        this.decorations = decorations;
        spacing = 0;
    }

    public void setSpanCount(int spanCount) {
        // Values below 1 become 1, so the modulo and division below never see zero.
        this.spanCount = Math.max(1, spanCount);
    }

    private int gap(String key) {
        Integer value = decorations.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (decorations != null) {
            outRect.set(gap("left_decoration"), gap("top_decoration"), gap("right_decoration"), gap("bottom_decoration"));
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each column's left and right add up to spacing plus spacing divided by spanCount, and
        // neighbours share a full spacing. With 3 columns and 30 px: column 0 gets 30 and 10,
        // column 1 20 and 20, column 2 10 and 30.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row has a top gap; every row's bottom gap separates it from the next.
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
