/*
 * Adds per-item changes on top of CommonMenuView, each addressed by child index. findMenuItem
 * turns an item's id into that index. setText, setEnabled and setUnreadCount act on the child at
 * the index only after a range check, so an out-of-range index, including the -1 from
 * findMenuItem, changes nothing.
 */
package com.bramevel.ui.view.menuview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A CommonMenuView whose items can be disabled, relabelled and carry an unread count badge. */
public class UnreadMenuView extends CommonMenuView {

    public UnreadMenuView(Context context) {
        super(context);
    }

    public UnreadMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The index of the item with this id, or -1. */
    public int findMenuItem(int id) {
        // Searches items, which is in the same order as the children, so the result can be passed
        // straight to the setters below.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void setText(int resId, int index) {
        if (index >= 0 && index < getChildCount()) {
            // resId is a string resource id.
            titleAt(index).setText(resId);
        }
    }

    public void setEnabled(boolean enabled, int index) {
        if (index >= 0 && index < getChildCount()) {
            View item = getChildAt(index);
            item.setEnabled(enabled);
            // Dims a disabled item to 40% opacity, so it looks inactive as well as no longer
            // taking clicks.
            item.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    /** Shows count in a red badge on the item; 0 hides it. */
    public void setUnreadCount(int index, int count) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        FrameLayout item = (FrameLayout) getChildAt(index);
        // The badge is created on the first call for an item and found again by its tag
        // afterwards, so each item holds at most one.
        TextView badge = (TextView) item.findViewWithTag("badge");
        if (badge == null) {
            badge = new TextView(getContext());
            badge.setTag("badge");
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(9);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            badge.setBackground(dot);
            // 16 dp in pixels; the badge sits in the frame's top right corner, over the icon
            // column.
            int size = (int) (16 * getResources().getDisplayMetrics().density);
            item.addView(badge, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        }
        // Counts above 99 show as "99+", and zero or negative counts hide the badge with GONE.
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
