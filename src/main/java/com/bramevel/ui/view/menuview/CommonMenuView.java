/*
 * Builds one child view per MenuItem, in list order, and gives each an equal share of the bar's
 * width. items keeps the MenuItems in the same order as the children, so items index i matches
 * child i; subclasses rely on this for lookups and for titleAt. Taps go through onItemClick, which
 * by default passes the item to the listener. Subclasses may override onItemClick or
 * createItemView, but titleAt expects the frame, column, icon and title nesting that
 * createItemView builds.
 */
package com.bramevel.ui.view.menuview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A bar of menu items side by side, each an icon over its title; a tap reports the item. */
public class CommonMenuView extends LinearLayout {

    public interface OnMenuSelectedListener {
        void onSelect(MenuItem item);
    }

    protected final List<MenuItem> items = new ArrayList<>();
    private OnMenuSelectedListener listener;

    public CommonMenuView(Context context) {
        this(context, null);
    }

    public CommonMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        this.listener = listener;
    }

    public void setMenuItemList(List<MenuItem> list) {
        // Clears the old views and items first, so a repeat call replaces the bar instead of
        // adding to it.
        removeAllViews();
        items.clear();
        items.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            // Captured fresh on each iteration, so each click listener reports its own item.
            final MenuItem item = list.get(i);
            View view = createItemView(item);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item);
                }
            });
            // Zero width with weight 1 splits the bar evenly: four items on 400 px get 100 px
            // each.
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    protected void onItemClick(MenuItem item) {
        if (listener != null) {
            listener.onSelect(item);
        }
    }

    /** An item: a frame (for badges) around an icon over a title. */
    protected View createItemView(MenuItem item) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.getIcon());
        column.addView(icon);
        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        column.addView(title);
        // The outer FrameLayout lets later views, such as a badge, be laid over the column.
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return frame;
    }

    protected TextView titleAt(int index) {
        // Expects the child at index to be the frame from createItemView, holding the column with
        // the icon first and the title second; index must be within the children.
        LinearLayout column = (LinearLayout) ((FrameLayout) getChildAt(index)).getChildAt(0);
        return (TextView) column.getChildAt(1);
    }
}
