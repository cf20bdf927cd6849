/*
 * Holds a SwipeMenuCreator and a menu-click listener and pushes both into the adapter when either
 * is set and when an adapter is set, as long as the adapter is a SwipeMenuAdapter. The setters
 * therefore work before or after setAdapter.
 */
package com.bramevel.ui.view.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/** A RecyclerView whose SwipeMenuAdapter rows get the swipe menus of a SwipeMenuCreator. */
public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        applyMenus(getAdapter());
    }

    public void setSwipeMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
        applyMenus(getAdapter());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Applied before super.setAdapter, so the adapter has both before the list can bind any
        // rows.
        applyMenus(adapter);
        super.setAdapter(adapter);
    }

    private void applyMenus(Adapter adapter) {
        if (adapter instanceof SwipeMenuAdapter) {
            ((SwipeMenuAdapter) adapter).setMenuCreator(menuCreator);
            ((SwipeMenuAdapter) adapter).setMenuItemClickListener(menuItemClickListener);
        }
    }

    /** True when the rows don't all fit, so the list can be scrolled. */
    public boolean isScrollable() {
        return canScrollVertically(1) || canScrollVertically(-1);
    }

    /** Closes every open swipe menu. */
    public void smoothCloseMenu() {
        // Only attached rows whose root is a SwipeMenuLayout are closed; detached or recycled rows
        // are not touched.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) child).smoothCloseMenu();
            }
        }
    }
}
