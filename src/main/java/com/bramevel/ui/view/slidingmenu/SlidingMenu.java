package com.bramevel.ui.view.slidingmenu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The menu behind an activity's content. The app configures it but never opens it (touch mode
 * none, no toggle), so it only keeps the behind view and its settings.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private float fadeDegree;
    private int behindOffset;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMenu(View menu) {
        removeAllViews();
        addView(menu);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }
}
