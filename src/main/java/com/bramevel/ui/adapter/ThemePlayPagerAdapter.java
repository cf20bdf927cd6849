/*
 * Fragment pager with one FragmentThemePlay page per URL given to setUrls. Before any URLs are
 * set, the count is 0.
 */
package com.bramevel.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bramevel.ui.fragment.login.FragmentThemePlay;

public class ThemePlayPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private String[] urls;

    public ThemePlayPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
        return null == urls ? 0 : urls.length;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentThemePlay.newInstance(urls[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are just the index after a fixed prefix, so page 2 is titled "IMG2".
        return "IMG" + position;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

}
