/*
 * Shows play records in two tabs, topic videos and school videos, each backed by its own record
 * fragment in a ViewPager driven by a MagicIndicator tab strip. onCreate builds the indicator and
 * the pager and binds them together. It then adds a hidden course and book selector fragment and
 * hands it to the ActivityCourseBookNew base. When the base reports a course and book change, the
 * right button shows the course name. The operation type -3 is returned to the base and also
 * passed to the selector fragment.
 */
package com.bramevel.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.ActivityCourseBookNew;
import com.bramevel.ui.fragment.studenthome.FragmentSelectCourseAndBookNew;
import com.bramevel.ui.fragment.videocollection.FragmentStudentSchoolPlayRecord;
import com.bramevel.ui.fragment.videocollection.FragmentVideoTopicsPlayRecord;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ActivityPlayRecord extends ActivityCourseBookNew {
    /**
     * Found in, or added to, fl_course by setupCourseFragment, and kept so it can be handed to
     * bindCourseSelectFragment.
     */
    FragmentSelectCourseAndBookNew courseFragment;

    @InjectView(R.id.viewpager)
    ViewPager viewPager;

    @InjectView(R.id.indicator)
    MagicIndicator indicator;

    @Override
    protected String getActionTitle() {
        return getString(R.string.play_record);
    }

    @Override
    protected void onCourseBookChanged() {
        if (defaultCourseAndBook.getCourseId() != 0) {
            defaultCourseAndBook.getCourseId();
        }
        // The right button text follows the course name held in defaultCourseAndBook.
        setRightBtnScreen(defaultCourseAndBook.getCourseName(), R.drawable.course_selector_new);
    }

    @Override
    protected int getOperationType() {
        return -3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.inject must come after setContentView, because it looks up views in the
        // layout that was just set.
        setContentView(R.layout.activity_play_record);
        ButterKnife.inject(this);

        getBtnleft().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.play_record));

        // The indicator and the pager must both be set up before ViewPagerHelper.bind links page
        // scrolls and selection to the tab strip.
        setupIndicator();
        initPager();
        ViewPagerHelper.bind(indicator, viewPager);

        setupCourseFragment();
        bindCourseSelectFragment(courseFragment);
        // The course button and the second layout both start switched off.
        setRightBtnScreenVisiable(false);
        setupSecondLayout(false);
    }

    private void setupCourseFragment() {
        // After a restore, the fragment manager may already hold the selector in fl_course, so it
        // is reused rather than adding a second copy.
        courseFragment = (FragmentSelectCourseAndBookNew) getSupportFragmentManager().findFragmentById(R.id.fl_course);
        if (courseFragment != null) {
            return;
        }
        // Created with the same -3 type that getOperationType returns, and added hidden so it
        // appears only when shown later.
        courseFragment = FragmentSelectCourseAndBookNew.newInstance(-3, 0, false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_course, courseFragment);
        fragmentTransaction.hide(courseFragment);
        // commitAllowingStateLoss lets the commit proceed even after state was saved, at the cost
        // of losing this change if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * The titles index the tabs: 0 is topic records and 1 is school records. The indicator adapter
     * reads the same array, so its count and labels match the pager.
     */
    public String[] getIndicatorTexts() {
        return new String[]{getString(R.string.micro_video_topics), getString(R.string.school_video)};
    }

    public void initPager() {
        // New fragments are created on each call, and the adapter receives them in the same order
        // as the titles.
        FragmentVideoTopicsPlayRecord fragmentVideoTopics = new FragmentVideoTopicsPlayRecord();
        FragmentStudentSchoolPlayRecord fragmentSchoolVideo = new FragmentStudentSchoolPlayRecord();

        TabFragmentPagerAdapter mPageAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        ArrayList<TabViewBeans> listPage = new ArrayList<>();

        listPage.add(new TabViewBeans(getIndicatorTexts()[0], fragmentVideoTopics));
        listPage.add(new TabViewBeans(getIndicatorTexts()[1], fragmentSchoolVideo));

        mPageAdapter.setTabs(listPage);
        viewPager.setAdapter(mPageAdapter);
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return getIndicatorTexts().length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 10 dp line under the selected title, rather than a
                // line matching the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(DisplayUtil.dpToPx(2.0F, getResources()));
                linePagerIndicator.setLineWidth(DisplayUtil.dpToPx(10.0F, getResources()));
                linePagerIndicator.setYOffset(DisplayUtil.dpToPx(3.0F, getResources()));
                // Separate interpolators for the line's start and end edges make it stretch and
                // then shrink as the pages change.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#4782f6"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(getIndicatorTexts()[i]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                simplePagerTitleView.setNormalColor(Color.parseColor("#25272c"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
                // Tapping a title moves the pager to that index with a smooth scroll; i is final
                // so the lambda can capture it.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(i, true));
                return simplePagerTitleView;
            }
        });

        indicator.setNavigator(commonNavigator);
    }

    /**
     * The injector wires this to the rl_left view through a debounced click listener.
     */
    @OnClick(R.id.rl_left)
    void back(){
        onBackPressed();
    }
}
