// Stand-in for RecyclerViewPager (LoopRecyclerViewPager): a horizontal RecyclerView that snaps page by page.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class LoopRecyclerViewPager extends RecyclerView {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public LoopRecyclerViewPager(Context context) {
        this(context, null);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    /** The adapter position of the page that is snapped into view. */
    public int getCurrentPosition() {
        View page = getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
        return page == null ? 0 : getChildAdapterPosition(page);
    }
}
