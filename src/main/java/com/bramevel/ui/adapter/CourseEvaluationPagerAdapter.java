/*
 * Shows one course fragment per evaluation in a tabbed pager, titling each page with its course
 * code.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bramevel.common.beans.jsonreceive.CourseEvaluationModel;
import com.bramevel.ui.fragment.studenthome.FragmentCourse;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class CourseEvaluationPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<CourseEvaluationModel> evaluations = new ArrayList<>();

    public CourseEvaluationPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return VipNotifier.isListNotEmpty(evaluations) ? evaluations.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (VipNotifier.isIndexValid(evaluations, position)) {
            return evaluations.get(position).getCourseCode();
        }
        return "";
    }

    public void setEvaluations(List<CourseEvaluationModel> evaluations) {
        // The caller's items are copied, so later changes to that list do not reach the pager;
        // null or empty input leaves no pages.
        this.evaluations.clear();
        if (VipNotifier.isListNotEmpty(evaluations)) {
            this.evaluations.addAll(evaluations);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentCourse.newInstance(evaluations.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every existing page fragment to be rebuilt after notifyDataSetChanged, so new
        // evaluations replace old content at the same positions.
        return POSITION_NONE;
    }

    /**
     * Returns the internal list itself; changes made through it reach the pager only after
     * notifyDataSetChanged.
     */
    public List<CourseEvaluationModel> getEvaluations() {
        return evaluations;
    }
}
