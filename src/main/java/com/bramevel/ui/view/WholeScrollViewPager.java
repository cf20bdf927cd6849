/*
 * Makes its height the larger of the parent's measured height and its tallest child's natural
 * height, so no child is cut short. Each child is first measured with an unbounded height, and the
 * result is then passed to the superclass as an exact height.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class WholeScrollViewPager extends ScrollViewPage {

    public WholeScrollViewPager(Context context) {
        super(context);
    }

    public WholeScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // The parent's measured height from its latest pass sets the minimum. The cast requires
        // the parent to be a ViewGroup, and before the parent has been measured this value may be
        // 0.
        height = ((ViewGroup) this.getParent()).getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each child report its full natural height. For example, children of
            // 300 and 500 px under a 400 px parent give a height of 500.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
