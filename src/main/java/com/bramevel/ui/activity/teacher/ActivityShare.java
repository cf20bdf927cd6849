/*
 * Shows the teacher's shares on two tabs, shared questions first and shared papers second, using a
 * MagicIndicator title strip above a ViewPager. initView sets the title, builds the navigator from
 * titleResIds, and then fills the pager with two FragmentShareList pages. ViewPagerHelper keeps
 * the indicator in step with the pager, and each title sets the pager to its own index when
 * tapped. The order of titleResIds therefore has to match the order of the tabs added in
 * setupViewPager.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.teacher.FragmentShareList;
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

public class ActivityShare extends BaseFragmentActivity {
    @InjectView(R.id.indicator)
    MagicIndicator mTopMagicIndicator;

    @InjectView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * The position in this array is the pager page index; 0 is questions and 1 is papers, matching
     * the tabs in setupViewPager.
     */
    private static int[] titleResIds = new int[]{R.string.share_question, R.string.share_test_paper};

    @Override
    protected String getActionTitle() {
        return getString(R.string.my_share);
    }


    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65F);
        // In adjust mode the titles share the strip's width instead of scrolling, which suits the
        // fixed count of two.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleResIds.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at the fixed 10dp width set below, whatever the
                // length of the title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(DisplayUtil.dpToPx(2, getResources()));
                linePagerIndicator.setLineWidth(DisplayUtil.dpToPx(10, getResources()));
                linePagerIndicator.setYOffset(DisplayUtil.dpToPx(3, getResources()));
                // The two interpolators move the line's start and end at different speeds during a
                // swipe, so the line stretches and then settles.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2));
                linePagerIndicator.setColors(Color.parseColor("#4782f6"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context,final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titleResIds[position]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#25272c"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final so that this listener can capture it, which lets a tap
                        // on a title switch to the page with the same index.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        mTopMagicIndicator.setNavigator(commonNavigator);
    }

    private void setupViewPager(){
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(
                getSupportFragmentManager());

        ArrayList<TabViewBeans> arrTab = new ArrayList<>();


        FragmentShareList q = FragmentShareList
                .newInstance("share_question");
        // The question tab is given share type 2 and the paper tab share type 1.
        q.setShareTypeId(2);

        arrTab.add(new TabViewBeans(getResources().getString(R.string.share_question), q));

        FragmentShareList p = FragmentShareList
                .newInstance("share_test_paper");
        p.setShareTypeId(1);

        arrTab.add(new TabViewBeans(getResources().getString(R.string.share_test_paper), p));


        adapter.setTabs(arrTab);

        mViewPager.setAdapter(adapter);
        // Binding lets pager scrolls and page changes drive the indicator, while title taps drive
        // the pager through setCurrentItem.
        ViewPagerHelper.bind(mTopMagicIndicator,mViewPager);
    }

    private void initView() {
        setTitleJustTitle(getActionTitle());
        // The navigator is set on the indicator before setupViewPager binds the two together.
        initNavigator();
        setupViewPager();
        setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.inject(this);
        initView();
    }
}
