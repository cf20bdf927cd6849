/*
 * Pairs a tab title with the support-library Fragment shown under that tab.
 */
package com.bramevel.common.beans;

import android.support.v4.app.Fragment;

/**
 * Tab 左右滑动 切换页面标题 和 显示的Fragment 对象
 *
 */
public class TabViewBeans {
    private Fragment fragView;
    private String viewTitle;

    /**
     * Leaves both the title and the fragment null, so callers using this constructor must set both
     * before the tab is shown.
     */
    public TabViewBeans() {
    }

    public TabViewBeans(String viewTitle, Fragment fragView) {
        this.viewTitle = viewTitle;
        this.fragView = fragView;
    }

    public Fragment getFragView() {
        return fragView;
    }

    public String getViewTitle() {
        return viewTitle;
    }

    public void setFragView(Fragment fragView) {
        this.fragView = fragView;
    }

    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
    }
}
