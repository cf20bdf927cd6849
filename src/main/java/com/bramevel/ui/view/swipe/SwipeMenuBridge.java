package com.bramevel.ui.view.swipe;

/** Handed to a menu click, so the listener can close the menu that was clicked. */
public class SwipeMenuBridge {
    private final SwipeMenuLayout layout;

    public SwipeMenuBridge(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    public void closeMenu() {
        layout.smoothCloseMenu();
    }
}
