/*
 * Collects, in order, the SwipeMenuItems for one side of one row type, together with the
 * LinearLayout orientation to stack them in, horizontal by default. getMenuItems returns the list
 * itself, not a copy, so items added through it also belong to the menu.
 */
package com.bramevel.ui.view.swipe;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** The items of one side's swipe menu of an item. */
public class SwipeMenu {
    private final SwipeMenuLayout layout;
    private final int viewType;
    private final List<SwipeMenuItem> items = new ArrayList<>();
    private int orientation = LinearLayout.HORIZONTAL;

    public SwipeMenu(SwipeMenuLayout layout, int viewType) {
        this.layout = layout;
        this.viewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getViewType() {
        return viewType;
    }
}
