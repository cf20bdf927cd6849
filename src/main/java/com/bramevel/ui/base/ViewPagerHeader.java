/*
 * Gives callers access to a header view and a ViewPager.
 */
package com.bramevel.ui.base;

import android.support.v4.view.ViewPager;
import android.view.View;

public interface ViewPagerHeader {
    public View getQuickHeader();

    ViewPager getViewPager();
}
