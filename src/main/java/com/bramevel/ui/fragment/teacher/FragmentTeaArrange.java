/*
 * Shows two tabs of work arrangement, online and offline, in a pager with a MagicIndicator title
 * bar. onCreateView inflates the layout, injects the views and calls setupViewPager.
 * setupViewPager posts a DrawerNeedSetBookEvent, builds one FragmentTeaArrangeOnline and one
 * FragmentTeaArrangeOffline page, and calls setupNavigator to wire the titles. onCreateView then
 * opens the tab given by the "FROM" argument. Title clicks move the pager and pager events move
 * the indicator, so the two stay in step.
 */
package com.bramevel.ui.fragment.teacher;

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
import com.bramevel.common.event.course.DrawerNeedSetBookEvent;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.BaseSimpleFragment;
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

public class FragmentTeaArrange extends BaseSimpleFragment {

    @InjectView(R.id.indicator)
    MagicIndicator indicator;
    @InjectView(R.id.vp_work_exam)
    ViewPager vpWorkExam;
    /**
     * Titles by tab position; the array's length sets the navigator's tab count, so it must keep
     * the same length and order as the pages added in setupViewPager.
     */
    private int[] tabTitleIds = new int[]{R.string.work_online, R.string.work_offline};

    private void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the width of the bar.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Derived from tabTitleIds, so two titles give two tabs; getTitleView indexes the
                // same array with each position.
                return tabTitleIds.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitleIds[position]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#25272c"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each title keeps its own final position, so tapping it switches the
                        // pager to that page.
                        vpWorkExam.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2.0F, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(10.0F, getResources()));
                indicator.setYOffset(DisplayUtil.dpToPx(5.0F, getResources()));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
    }

    private void setupViewPager() {
        // Posted to the default EventBus each time the view is built, before the pages are
        // created.
        EventBus.getDefault().post(new DrawerNeedSetBookEvent(1, 0));
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager());

        ArrayList<TabViewBeans> tabViewBeans = new ArrayList<>();

        FragmentTeaArrangeOnline online = new FragmentTeaArrangeOnline();
        // Pages are added in the same order as tabTitleIds: index 0 online, index 1 offline.
        TabViewBeans tabOnline = new TabViewBeans(getResources().getString(R.string.work_online), online);
        tabViewBeans.add(tabOnline);

        FragmentTeaArrangeOffline offline = new FragmentTeaArrangeOffline();
        TabViewBeans tabOffline = new TabViewBeans(getResources().getString(R.string.work_offline), offline);
        tabViewBeans.add(tabOffline);

        adapter.setTabs(tabViewBeans);
        vpWorkExam.setAdapter(adapter);

        setupNavigator();

        // Forwards the pager's scroll events to the tab indicator
        vpWorkExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });

        // Adds 10dp of space between neighbouring pages while swiping.
        vpWorkExam.setPageMargin(DisplayUtil.dpToPx(10.0F, getResources()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout parameters from the container are applied to
        // the root view.
        View view = inflater.inflate(R.layout.fragment_arrange, null);
        ButterKnife.inject(this, view);
        setupViewPager();
        // getArguments() must be non-null here; FROM picks the opening tab, 0 (online) by default
        // and 1 for offline.
        int from = getArguments().getInt("FROM", 0);
        // Called after the adapter and page-change listener are in place, so a change of page is
        // passed on to the indicator through the listener.
        vpWorkExam.setCurrentItem(from);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls indicator and vpWorkExam; the next onCreateView injects and rebuilds them.
        ButterKnife.reset(this);
    }

}
