/*
 * Reuses the course pager from ActivityAllCourse with its own layout and title, giving each course
 * a page that shows that course's knowledge tree. initPager installs an adapter over the inherited
 * courseList, and onCreate then moves to the page in the INDEX extra.
 */
package com.bramevel.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bramevel.R;
import com.bramevel.ui.fragment.videocollection.FragmentKnowledgeTree;

/**
 * 各科目的知识树
 */
public class ActivityLectureKnowledgeTree extends ActivityAllCourse {

    @Override
    protected String getActionTitle() {
        return "知识点微课";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lecture_knowledge_tree;
    }

    @Override
    protected void initPager() {
        viewPager.setAdapter(new KnowledgeTreePagerAdapter(getSupportFragmentManager()));
    }

    public class KnowledgeTreePagerAdapter extends FragmentPagerAdapter {

        public KnowledgeTreePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Each page gets the course id at the same position, so the page order follows
            // courseList.
            return FragmentKnowledgeTree.newInstance(courseList.get(i).getCourseId());
        }

        @Override
        public int getCount() {
            return courseList.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int currentIndex = getIntent().getIntExtra("INDEX", 0);
        // The pager already opens at page 0, so it only needs to jump when the index is nonzero.
        if (currentIndex != 0) {
            viewPager.setCurrentItem(currentIndex);
        }
    }
}
