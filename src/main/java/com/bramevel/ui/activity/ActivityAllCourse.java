/*
 * Builds a tab strip over a ViewPager, with one tab per course from CourseManager. onCreate
 * inflates the subclass layout, injects the views and copies the course list, then gives the
 * indicator a navigator whose adapter reads that list. It then lets the subclass fill the pager
 * and binds indicator and pager, so paging and tab selection follow each other. courseList is
 * shared by the tab adapter and the subclass pager, so both show the same courses in the same
 * order.
 */
package com.bramevel.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.course.CourseManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Base for the screens with one page per course of the user (tabs with the course names). A
 * subclass gives its layout (getLayoutId), which holds indicator and viewpager, and fills
 * the pager in initPager.
 */
public abstract class ActivityAllCourse extends BaseFragmentActivity {

    @InjectView(R.id.indicator)
    MagicIndicator indicator;

    @InjectView(R.id.viewpager)
    protected ViewPager viewPager;

    protected List<ClassRoomCourseDataModel> courseList;

    protected abstract int getLayoutId();

    protected abstract void initPager();

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since injection looks the ids up in the inflated layout.
        ButterKnife.inject(this);
        setTitle(getActionTitle());
        // Read before the navigator is built, because its adapter calls courseList.size() and
        // get(index) when it lays out the tabs.
        courseList = CourseManager.getInstance(this).getCourseListCopy();
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return courseList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(courseList.get(index).getCourseName());
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setNormalColor(Color.parseColor("#25272c"));
                titleView.setSelectedColor(Color.parseColor("#4782f6"));
                // The lambda keeps this tab's index, so tapping the third tab scrolls the pager to
                // page 2 with animation.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index, true));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                // Exactly mode draws the underline at the fixed 10 dp width set below, not at the
                // width of the title.
                line.setMode(LinePagerIndicator.MODE_EXACTLY);
                line.setLineHeight(DisplayUtil.dpToPx(2, getResources()));
                line.setLineWidth(DisplayUtil.dpToPx(10, getResources()));
                line.setColors(Color.parseColor("#4782f6"));
                return line;
            }
        });
        indicator.setNavigator(navigator);
        // initPager runs after the navigator is set and before bind, so the pager already has its
        // adapter when the helper links the pager's scroll and selection events to the indicator.
        initPager();
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
