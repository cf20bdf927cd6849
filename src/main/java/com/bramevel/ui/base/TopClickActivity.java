package com.bramevel.ui.base;

import android.view.View;

import com.bramevel.common.event.Smooth2Top;
import com.bramevel.util.ScrollUtil;

/**
 * Scrolls the view from getScrollableView to the top when a Smooth2Top event targets this activity.
 */
public abstract class TopClickActivity extends BaseFragmentActivity {

    protected abstract View getScrollableView();

    public void onEventMainThread(Smooth2Top top) {
        if (top.getmActivity() == this) {
            ScrollUtil.scrollToTop(getScrollableView());
        }
    }
}
