/*
 * On each scroll change, walks the direct children of the single content ViewGroup and shifts
 * every child tagged STICKY_TAG down by how far the scroll has passed its top, so it appears held
 * at the top edge. Nothing is stored between scrolls; each offset is worked out afresh from the
 * new scroll position.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose child views tagged "sticky" stay pinned to the top once scrolled up to it.
 */
public class StickyScrollView extends ScrollView {
    /**
     * Compared with equals against View.getTag(), so the tag must be exactly this String.
     */
    public static final String STICKY_TAG = "sticky";

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the content's direct children are searched; sticky views nested deeper are not
        // moved.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            for (int i = 0; i < content.getChildCount(); i++) {
                View child = content.getChildAt(i);
                if (STICKY_TAG.equals(child.getTag())) {
                    // Scroll position minus the child's top, floored at 0: a child at top 300 with
                    // scrollY 450 shifts 150 and sits at the visible top; at scrollY 200 it shifts
                    // 0.
                    child.setTranslationY(Math.max(0, t - child.getTop()));
                    child.bringToFront();
                }
            }
        }
    }
}
