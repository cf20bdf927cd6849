/*
 * Implemented by views that follow an enclosing ScrollView's scrolling.
 */
package com.bramevel.ui.view.pulltorefresh.loadmore;

import android.widget.ScrollView;

public interface ScrollAware {
    void bindScrollView(ScrollView svParent);
}
