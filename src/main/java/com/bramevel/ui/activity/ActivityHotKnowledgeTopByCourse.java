/*
 * Shows hot knowledge-point lessons as pages, one for each course. It reuses the pager screen of
 * ActivityAllCourse, overriding its title, sharing the lecture layout and supplying its own
 * adapter. The adapter builds a FragmentHotKnowledge for each entry in the inherited courseList,
 * keyed by course id. After the parent's onCreate, it sets the two hint texts.
 */
package com.bramevel.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.ui.fragment.videocollection.FragmentHotKnowledge;

public class ActivityHotKnowledgeTopByCourse extends ActivityAllCourse {

    @InjectView(R.id.tv_main_hint)
    TextView tvMainHint;

    @InjectView(R.id.tv_sub_hint)
    TextView tvSubHint;

    @Override
    protected String getActionTitle() {
        return "热门知识点";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lecture_by_course;
    }

    @Override
    protected void initPager() {
        viewPager.setAdapter(new TopicFragmentAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hint views must already be bound by the parent's onCreate before setText runs.
        super.onCreate(savedInstanceState);
        tvMainHint.setText("最新TOP10知识点讲解");
        tvSubHint.setText("每日搞定10个知识点，学习无压力");
    }

    public class TopicFragmentAdapter extends FragmentPagerAdapter {

        public TopicFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows courseList, so an empty list leaves the pager blank.
            return courseList.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Page i loads the hot topics for the i-th course's id.
            return FragmentHotKnowledge.newInstance(courseList.get(i).getCourseId());
        }
    }
}
