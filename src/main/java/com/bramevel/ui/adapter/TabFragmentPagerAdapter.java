/*
 * Supplies a ViewPager with fragments and titles taken from a list of tab beans, one page per
 * entry.
 */
package com.bramevel.ui.adapter;

import android.support.v4.app.Fragment;

import com.bramevel.common.beans.TabViewBeans;

import java.util.ArrayList;

public class TabFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private ArrayList<TabViewBeans> tabs = new ArrayList<TabViewBeans>();

    public TabFragmentPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getViewTitle();
    }

    public void setTabs(ArrayList<TabViewBeans> tabs) {
        // Swaps the list reference without notifying the pager; getCount reads the new size from
        // then on.
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when no fragment exists yet for that
        // position, so each bean's fragment is taken once per position.
        return tabs.get(position).getFragView();
    }

}
