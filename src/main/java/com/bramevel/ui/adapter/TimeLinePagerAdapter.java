/*
 * State-saving fragment pager over a list of date strings for one child.
 */
package com.bramevel.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bramevel.common.beans.jsonreceive.Child;
import com.bramevel.ui.fragment.parenthome.FragmentTimeLinePager;

import java.util.ArrayList;
import java.util.List;

public class TimeLinePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<String> dates = new ArrayList<String>();

    private Child child;

    private boolean isLastPage;

    public TimeLinePagerAdapter(FragmentManager fm, Child child) {
        super(fm);
        this.child = child;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    public void addDate(String date) {
        // Inserts at the front, so the most recently added date becomes page 0 and earlier pages
        // shift right.
        dates.add(0, date);
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 is always an empty placeholder fragment, whatever date sits at that index.
        if (position == 0) {
            return new Fragment();
        }

        // True only for the final index; with three dates, position 2 gets true.
        isLastPage = dates.size() - 1 == position;
        return FragmentTimeLinePager.newInstance(dates.get(position), child.getChildUserId(), isLastPage);
    }

    public String getDate(int position) {
        // Positions past the end return an empty string; negative positions are not checked.
        if (position >= dates.size()) {
            return "";
        }
        return dates.get(position);
    }

}
