/*
 * Creates a SlidingMenu in onCreate and lets subclasses fill it with an inflated behind view. The
 * setter and getter rely on onCreate having run, because the menu field is null before that.
 */
package com.bramevel.ui.view.slidingmenu;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

/** A FragmentActivity with a SlidingMenu behind its content (see SlidingMenu). */
public class SlidingFragmentActivity extends RxFragmentActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    public void setBehindContentView(int layoutResId) {
        // Inflated with the menu as parent but not attached, so the layout params fit a
        // FrameLayout and setMenu does the adding.
        slidingMenu.setMenu(LayoutInflater.from(this).inflate(layoutResId, slidingMenu, false));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
