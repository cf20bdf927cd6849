package com.bramevel.ui.view.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Calls onLoadMore when a list scrolled down has reached its end. */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onLoadMore(recyclerView);
        }
    }

    public void onLoadMore(View view) {
    }
}
