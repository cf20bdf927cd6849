package com.bramevel.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * adjustResize for full-screen (translucent status bar) windows, where the system does not resize
 * the content: the content's height follows the visible frame, so the keyboard doesn't cover the
 * focused field.
 */
public class SoftKeyboardAdjuster {

    private final View child;
    private final ViewGroup.LayoutParams params;
    private int lastHeight;

    private SoftKeyboardAdjuster(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        params = child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    public static void attach(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            new SoftKeyboardAdjuster(activity);
        }
    }

    private void resize() {
        Rect rect = new Rect();
        child.getWindowVisibleDisplayFrame(rect);
        int height = rect.bottom;
        if (height != lastHeight) {
            int full = child.getRootView().getHeight();
            // A difference of over a quarter of the screen is the keyboard.
            params.height = full - height > full / 4 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
            child.requestLayout();
            lastHeight = height;
        }
    }
}
