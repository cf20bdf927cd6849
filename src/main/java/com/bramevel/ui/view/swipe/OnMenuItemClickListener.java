package com.bramevel.ui.view.swipe;

/** Called when a swipe menu item is clicked; direction is 1 for the left menu, -1 for the right. */
public interface OnMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int menuPosition, int direction);
}
