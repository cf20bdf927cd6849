/*
 * Turns a SwipeMenu's items into centred TextView buttons tagged with their index. A click is
 * forwarded with the bound holder's adapter position, the button index and this side's direction.
 * Until both the listener and a holder are set, clicks are dropped.
 */
package com.bramevel.ui.view.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows the items of one SwipeMenu as buttons beside an item's content. */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {
    private RecyclerView.ViewHolder viewHolder;
    private OnMenuItemClickListener itemClickListener;
    private SwipeMenuLayout menuLayout;
    private int direction;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void createMenu(SwipeMenu menu, int direction) {
        // Clears the old buttons so a repeated call replaces the menu instead of adding to it.
        removeAllViews();
        this.direction = direction;
        int position = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            TextView button = new TextView(getContext());
            button.setLayoutParams(new LayoutParams(item.getWidth(), item.getHeight()));
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(item.getBackgroundColor());
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            // Applied in pixels and only when positive; otherwise the TextView's default size
            // stays.
            if (item.getTextSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTextSize());
            }
            // The index stored as the tag is read back as an Integer in onClick.
            button.setTag(position++);
            button.setOnClickListener(this);
            addView(button);
        }
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        viewHolder = holder;
    }

    public void setItemClickListener(OnMenuItemClickListener listener, SwipeMenuLayout layout) {
        itemClickListener = listener;
        menuLayout = layout;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null && viewHolder != null) {
            // The adapter position is read at click time, so rows that moved since binding report
            // their current position. A new bridge is made around this view's layout on each
            // click.
            itemClickListener.onItemClick(new SwipeMenuBridge(menuLayout), viewHolder.getAdapterPosition(),
                    (Integer) v.getTag(), direction);
        }
    }
}
