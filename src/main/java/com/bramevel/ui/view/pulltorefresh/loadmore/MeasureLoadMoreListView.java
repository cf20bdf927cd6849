/*
 * Load-more list meant to sit inside a ScrollView. It measures to its full content height and
 * detects the bottom from the ScrollView's scroll position instead of its own.
 */
package com.bramevel.ui.view.pulltorefresh.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class MeasureLoadMoreListView extends LoadMoreListView implements ScrollAware {

    public MeasureLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MeasureLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureLoadMoreListView(Context context) {
        super(context);
    }

    @Override
    public void bindScrollView(final ScrollView scrollView) {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // At bottom when scroll plus visible height equals the child's height, e.g. 1200 +
                // 800 == 2000. Then onScroll gets a range that always counts as at bottom. An
                // adapter must already be set.
                if (scrollView.getScrollY() + scrollView.getHeight() == scrollView.getChildAt(0).getMeasuredHeight()) {
                    helper.onScroll(MeasureLoadMoreListView.this, 0, adapter.getCount(), adapter.getCount());
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits hold the mode, so the size is shifted down. AT_MOST with a huge size
        // lets every row be measured.
        int newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
