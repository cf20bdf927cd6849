/*
 * Turns ActivityVideoCollection into a two-tab pager of micro-video topics and school videos,
 * whose play record action opens ActivityPlayRecord. initPager keeps the school video fragment in
 * a field. onBackPressed can then ask that fragment to close its course selector before the
 * activity handles back itself.
 */
package com.bramevel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.fragment.videocollection.FragmentSchoolVideo;
import com.bramevel.ui.fragment.videocollection.FragmentVideoTopics;

import java.util.ArrayList;

public class ActivityMicroVideoPractice extends ActivityVideoCollection {
    FragmentSchoolVideo fragmentSchoolVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String[] getIndicatorTexts() {
        // The order matches the tabs added in initPager: index 0 is topics and index 1 is school
        // videos.
        return new String[]{getString(R.string.micro_video_topics), getString(R.string.school_video)};
    }

    @Override
    public void goPlayRecord() {
        Intent intent = new Intent(ActivityMicroVideoPractice.this, ActivityPlayRecord.class);
        startActivity(intent);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.mini_practice);
    }

    @Override
    public void initPager() {
        FragmentVideoTopics fragmentVideoTopics = new FragmentVideoTopics();
        fragmentSchoolVideo = FragmentSchoolVideo.newInstance(true);
        TabFragmentPagerAdapter mPageAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        ArrayList<TabViewBeans> listPage = new ArrayList<>();

        // Each tab pairs a title from getIndicatorTexts with its fragment, so a title and its page
        // share an index.
        listPage.add(new TabViewBeans(getIndicatorTexts()[0], fragmentVideoTopics));
        listPage.add(new TabViewBeans(getIndicatorTexts()[1], fragmentSchoolVideo));

        mPageAdapter.setTabs(listPage);
        viewPager.setAdapter(mPageAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back is consumed only while the school video tab is added and visible and hideCourseSelectorIfShown
        // returns true. Otherwise normal back handling runs.
        if (fragmentSchoolVideo.isAdded() && fragmentSchoolVideo.isVisible()) {
            if (fragmentSchoolVideo.hideCourseSelectorIfShown()) {
                Log.d("hyh", "ActivityMicroVideoPractice fragmentSchoolVideo hideSelectCourseFragment");
                return;
            }
        }
        super.onBackPressed();
    }
}
