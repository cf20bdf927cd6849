/*
 * Binds FragmentStudentHome's view fields from its inflated layout and connects six clickable
 * containers to the fragment's click handler. inject looks up each view by resource id, casts it
 * to the field's type and stores it on the target. It then gives each container a
 * DebouncingOnClickListener that forwards the clicked view to onViewClicked, which tells the
 * containers apart by id. reset later clears the seven fields, but the listeners stay attached to
 * their views.
 */
package com.bramevel.ui.fragment.studenthome;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.banner.CustomBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentStudentHome$$ViewInjector<T extends FragmentStudentHome> implements ButterKnife.Injector<T> {

    /**
     * The target's layout must already be inflated, because each field lookup is required: a
     * missing id fails with an exception whose message includes the quoted field or method text.
     * Fields are bound before listeners, so a click handler never runs against an unbound field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // The view is located and then cast in two separate steps, so a wrong type in the layout
        // fails with the same field description as a missing view.
        target.srlStuHome = finder.castView(finder.findRequiredView(source, R.id.srl_stu_home, "field 'srlStuHome'"), R.id.srl_stu_home, "field 'srlStuHome'");
        target.bannerStuHome = finder.castView(finder.findRequiredView(source, R.id.banner_stu_home, "field 'bannerStuHome'"), R.id.banner_stu_home, "field 'bannerStuHome'");
        target.tvStuHomeDailyCourse = finder.castView(finder.findRequiredView(source, R.id.tv_stu_home_daily_course, "field 'tvStuHomeDailyCourse'"), R.id.tv_stu_home_daily_course, "field 'tvStuHomeDailyCourse'");
        target.tvStuHomeDailyInfo = finder.castView(finder.findRequiredView(source, R.id.tv_stu_home_daily_info, "field 'tvStuHomeDailyInfo'"), R.id.tv_stu_home_daily_info, "field 'tvStuHomeDailyInfo'");
        target.rvStuHomeDailyPractice = finder.castView(finder.findRequiredView(source, R.id.rv_stu_home_daily_practice, "field 'rvStuHomeDailyPractice'"), R.id.rv_stu_home_daily_practice, "field 'rvStuHomeDailyPractice'");
        target.indicatorStuHomeTask = finder.castView(finder.findRequiredView(source, R.id.indicator_stu_home_task, "field 'indicatorStuHomeTask'"), R.id.indicator_stu_home_task, "field 'indicatorStuHomeTask'");
        target.vpStuHomeTask = finder.castView(finder.findRequiredView(source, R.id.vp_stu_home_task, "field 'vpStuHomeTask'"), R.id.vp_stu_home_task, "field 'vpStuHomeTask'");

        // One local variable is reused for all six containers, because each one only needs its
        // listener attached once.
        View view;
        view = finder.findRequiredView(source, R.id.ll_stu_home_ai, "method 'onViewClicked'");
        // The debouncing listener drops repeated taps that arrive before the main thread has
        // handled the first one, so a double tap does not start two screens. Every container
        // shares the same forwarding body.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_stu_home_photo, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_stu_home_promote, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_stu_home_mini, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_stu_home_daily_practice, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_stu_home_task, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Only the seven view fields are nulled here. The click listeners are not removed, so they
     * stay on the views and still point at the fragment.
     */
    @Override public void reset(T target) {

        target.srlStuHome = null;
        target.bannerStuHome = null;
        target.tvStuHomeDailyCourse = null;
        target.tvStuHomeDailyInfo = null;
        target.rvStuHomeDailyPractice = null;
        target.indicatorStuHomeTask = null;
        target.vpStuHomeTask = null;
    }
}
