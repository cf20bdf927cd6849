/*
 * Teacher-side video collection screen whose inherited view pager holds two tabs: the teacher's
 * own videos and the school's videos. The launching intent's MICRO_VIDEO_TYPE extra picks the
 * opening tab. The school fragment is kept in a field so that a back press can first go to it.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.ui.activity.ActivityVideoCollection;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.fragment.videocollection.FragmentMyVideo;
import com.bramevel.ui.fragment.videocollection.FragmentSchoolVideo;

import java.util.ArrayList;

public class ActivityMicroVideoCenter extends ActivityVideoCollection {
    /**
     * Overwritten in onCreate by the intent extra, so it becomes null when the extra is absent;
     * the initial value only holds before onCreate.
     */
    public String microVideoType = "MICRO_VIDEO_MY";
    FragmentSchoolVideo schoolFragment;

    @Override
    protected String getActionTitle() {
        return getString(R.string.micro_video_center);
    }

    @Override
    public String[] getIndicatorTexts() {
        return new String[]{getString(R.string.my_video), getString(R.string.school_video)};
    }

    @Override
    public void goPlayRecord() {
        startActivity(new Intent(this, ActivityTeacherPlayRecord.class));
    }

    @Override
    public void initPager() {
        FragmentMyVideo fragmentMyVideo = new FragmentMyVideo();
        // Stored rather than kept local so that onBackPressed can query the same instance the
        // pager shows.
        schoolFragment = FragmentSchoolVideo.newInstance(false);

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        ArrayList<TabViewBeans> tabs = new ArrayList<>();
        // Tab order fixes page indices: 0 is own videos and 1 is school videos, which onCreate
        // relies on.
        tabs.add(new TabViewBeans(getIndicatorTexts()[0], fragmentMyVideo));
        tabs.add(new TabViewBeans(getIndicatorTexts()[1], schoolFragment));
        adapter.setTabs(tabs);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // A true result from hideCourseSelectorIfShown consumes the back press. It is only asked while the school
        // tab is attached and showing; otherwise back behaves as usual.
        if (schoolFragment.isAdded() && schoolFragment.isVisible() && schoolFragment.hideCourseSelectorIfShown()) {

            Log.d("hyh","ActivityMicroVideoCenter fragmentSchoolVideo hideSelectCourseFragment");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra gives null without the extra; the constant-first equals then yields false
        // and the pager stays on page 0.
        microVideoType = getIntent().getStringExtra("MICRO_VIDEO_TYPE");
        if ("MICRO_VIDEO_SCHOOL".equals(microVideoType)) {
            // Index 1 is the school tab added second in initPager.
            viewPager.setCurrentItem(1);
        }
    }
}
