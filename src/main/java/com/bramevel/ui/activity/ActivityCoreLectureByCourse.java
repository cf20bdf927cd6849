/*
 * Shows core exam-point lectures as pages, one for each course. It reuses the pager screen of
 * ActivityAllCourse and supplies its own title, layout and pager adapter. The adapter turns the
 * inherited courseList into FragmentCoreLecture pages, each keyed by a course id. After the
 * parent's onCreate, it fills in the two hint texts.
 */
package com.bramevel.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.ui.fragment.videocollection.FragmentCoreLecture;

public class ActivityCoreLectureByCourse extends ActivityAllCourse {

    @InjectView(R.id.tv_main_hint)
    TextView tvMainHint;

    @InjectView(R.id.tv_sub_hint)
    TextView tvSubHint;


    @Override
    protected String getActionTitle() {
        return "核心考点专题";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lecture_by_course;
    }


    @Override
    protected void initPager() {
        viewPager.setAdapter(new CourseFragmentAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hint views are used only after super.onCreate, so they must be bound by then.
        tvMainHint.setText("核心考点专题学习");
        tvSubHint.setText("每天掌握一点点，考试提升快一点");
    }

    public class CourseFragmentAdapter extends FragmentPagerAdapter {

        public CourseFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // One page per course, so an empty courseList shows no pages.
            return courseList.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Page i shows the lectures for the i-th course, found by its id.
            return FragmentCoreLecture.newInstance(courseList.get(i).getCourseId());
        }
    }
}
