/*
 * Gives a pager one FragmentLecture page for each Lecture, passing the lecture in the fragment's
 * arguments under "lecture". A null list gives zero pages.
 */
package com.bramevel.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bramevel.domain.beans.jsonreceive.Lecture;
import com.bramevel.ui.fragment.homeworkexam.FragmentLecture;

import java.util.List;

public class LecturePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<Lecture> lectures;

    public LecturePagerAdapter(android.support.v4.app.FragmentManager fm, List<Lecture> lectures) {
        super(fm);

        this.lectures = lectures;
    }

    @Override
    public int getCount() {

        return lectures == null ? 0 : lectures.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The lecture goes into the fragment's arguments as a Parcelable rather than through a
        // field, so it is still there when the fragment is recreated.
        Fragment fragment = new FragmentLecture();
        Bundle args = new Bundle();
        args.putParcelable("lecture", lectures.get(position));

        fragment.setArguments(args);
        return fragment;
    }

}
