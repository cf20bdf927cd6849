/*
 * Shows the student homework screen as two swipeable pages, online and offline work, under a tab
 * indicator. newInstance stores the starting page in the arguments. onCreateView injects the
 * views, builds the pager with both child fragments sharing the current courseAndBook, and links
 * the indicator to the pager's scroll callbacks. It then selects the starting page. showPage and
 * the SwitchClassPage handler move between the pages, and opening the homework list can also post
 * a LoadHomeworkEvent.
 */
package com.bramevel.ui.fragment.studenthome;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.common.event.LoadHomeworkEvent;
import com.bramevel.common.event.SwitchClassPage;
import com.bramevel.common.event.course.DrawerNeedSetBookEvent;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.FragmentCourseBook;
import com.bramevel.ui.fragment.homeworkexam.FragmentStuHomeworkList;
import com.bramevel.ui.fragment.homeworkexam.FragmentWorkOffline;
import com.bramevel.ui.view.ChildViewPager;
import com.bramevel.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 学生端作业界面（在线作业、线下作业）
 */
public class FragmentTask extends FragmentCourseBook {

    /**
     * Package-visible so the generated injector can assign it.
     */
    @InjectView(R.id.indicator)
    MagicIndicator indicator;

    @InjectView(R.id.vp_work_exam)
    ChildViewPager vpWorkExam;
    /**
     * Order must match the pages added in initPager: 0 is online work and 1 is
     * offline work. SwitchClassPage relies on the same indices.
     */
    private int[] tabTitles = new int[]{R.string.work_online, R.string.work_offline};

    /**
     * from is the starting page index, 0 for online and 1 for offline, read back in onCreateView
     * under "FROM".
     */
    public static FragmentTask newInstance(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("FROM", from);
        FragmentTask fragmentTask = new FragmentTask();
        fragmentTask.setArguments(bundle);
        return fragmentTask;
    }

    /**
     * Builds the indicator's navigator with one title per tabTitles entry. setAdjustMode(true)
     * makes the titles share the navigator's width instead of scrolling.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#25272c"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title switches the pager to its own
                        // page.
                        vpWorkExam.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10dp width set below rather than the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(10, getResources()));
                indicator.setYOffset(DisplayUtil.dpToPx(5, getResources()));
                // The line's leading edge accelerates and its trailing edge decelerates, which
                // stretches the line as it moves between titles.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }
        });

        indicator.setNavigator(commonNavigator);
    }

    private void initPager() {
        // Posted before the pages are built.
        EventBus.getDefault().post(new DrawerNeedSetBookEvent(1, 0));
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        ArrayList<TabViewBeans> tabViews = new ArrayList<>();

        FragmentCourseBook homeworkList = new FragmentStuHomeworkList();
        // Both children receive courseAndBook when they are created here.
        homeworkList.setCourseAndBook(courseAndBook);
        tabViews.add(new TabViewBeans(getResources().getString(R.string.work_online), homeworkList));
        FragmentCourseBook courseBook = new FragmentWorkOffline();
        courseBook.setCourseAndBook(courseAndBook);
        // Added after the online page, giving index 1 to match tabTitles.
        tabViews.add(new TabViewBeans(getResources().getString(R.string.work_offline), courseBook));
        tabFragmentPagerAdapter.setTabs(tabViews);
        vpWorkExam.setNotInterceptPosition(DisplayUtil.dpToPx(10, getResources()));
        vpWorkExam.setAdapter(tabFragmentPagerAdapter);
        initIndicator();
        // The indicator is driven only by these forwarded pager callbacks. Every page selection
        // also posts a DrawerNeedSetBookEvent.
        vpWorkExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
                EventBus.getDefault().post(new DrawerNeedSetBookEvent(1, -1));
            }

        });
        // Leaves a 10dp gap between pages while swiping.
        vpWorkExam.setPageMargin(DisplayUtil.dpToPx(10, getResources()));
    }

    /**
     * Ignored when detached. index must be a valid page index, 0 or 1.
     */
    public void showPage(int index) {
        if (!isAdded())
            return;
        vpWorkExam.setCurrentItem(index);
    }

    @Override
    protected void onCourseBookChanged() {
        super.onCourseBookChanged();
    }

    @Override
    protected int getDefaultOperationType() {
        // Matches the -1 passed to switchOperation in onCreateView.
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null parent, so container layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_task, null);
        ButterKnife.inject(this, view);
        initPager();
        // Must follow setAdapter, because ViewPager ignores setCurrentItem without an adapter.
        // getArguments() must not be null; use newInstance.
        vpWorkExam.setCurrentItem(getArguments().getInt("FROM", 0));
        // Runs after the pager is set up and the starting page is selected.
        switchOperation(-1, 0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls vpWorkExam, which the SwitchClassPage handler checks before use.
        ButterKnife.reset(this);
    }

    public void onEventMainThread(SwitchClassPage event) {

        // An event can arrive after onDestroyView has reset the views.
        if (vpWorkExam == null)
            return;
        // EXAM_LIST selects page 1 (offline) and HOMEWORK_LIST selects page 0 (online), both
        // without animation; other values change nothing.
        switch (event.getPage()) {
            case EXAM_LIST:
                vpWorkExam.setCurrentItem(1, false);
                break;
            case HOMEWORK_LIST:
                vpWorkExam.setCurrentItem(0, false);
                //开启作业
                if (event.getBundle() != null) {
                    // Only a positive HOMEWORK_ID is forwarded. A bundle holding 42 posts
                    // LoadHomeworkEvent(42), while a missing key (read as -1) or 0 posts nothing.
                    int homeworkId = event.getBundle().getInt("HOMEWORK_ID", -1);
                    if (homeworkId > 0)
                        EventBus.getDefault().post(new LoadHomeworkEvent(homeworkId));
                }
                break;
        }

    }
}
