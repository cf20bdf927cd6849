/*
 * Binds the line-chart fragment's views from a layout source and wires their clicks. Each required
 * view is looked up by id, cast to its field type and stored on the target. The three range labels
 * call toTen, toThirty and toSixty. Both week arrows call onClick with the clicked view, so the
 * target branches on its id. reset nulls every bound field so the target drops its view
 * references.
 */
package com.bramevel.ui.fragment.evaluation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.charting.charts.CustomLineChart;

/**
 * Typed to the fragment so inject can write its package-visible fields directly.
 */
public class FragmentEvaluationLineChart$$ViewInjector<T extends FragmentEvaluationLineChart>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing from the source, and the quoted text names
        // the field in that error.
        target.mLineChart =
                (CustomLineChart) finder.castView(finder.findRequiredView(source, R.id.line_evaluation,
                        "field 'mLineChart'"), R.id.line_evaluation, "field 'mLineChart'");
        // One lookup serves both the field cast and the listener registration for each clickable
        // view.
        View view;
        view = finder.findRequiredView(source, R.id.tv_ten, "field 'tvTen' and method 'toTen'");
        target.tvTen = (TextView) finder.castView(view, R.id.tv_ten, "field 'tvTen'");
        // The debouncing listener drops rapid repeat taps, so a double tap triggers toTen only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toTen();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_thirty, "field 'tvThirty' and method 'toThirty'");
        target.tvThirty = (TextView) finder.castView(view, R.id.tv_thirty, "field 'tvThirty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toThirty();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sixty, "field 'tvSixty' and method 'toSixty'");
        target.tvSixty = (TextView) finder.castView(view, R.id.tv_sixty, "field 'tvSixty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toSixty();
            }
        });
        target.llDaySelect =
                (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_day_select,
                        "field 'llDaySelect'"), R.id.ll_day_select, "field 'llDaySelect'");
        // Both week arrows share onClick, which tells them apart by the clicked view's id.
        view = finder.findRequiredView(source, R.id.tv_last_week, "field 'tvLastWeek' and method 'onClick'");
        target.tvLastWeek = (TextView) finder.castView(view, R.id.tv_last_week, "field 'tvLastWeek'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_next_week, "field 'tvNextWeek' and method 'onClick'");
        target.tvNextWeek = (TextView) finder.castView(view, R.id.tv_next_week, "field 'tvNextWeek'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Called from onDestroyView. Afterwards mLineChart is null, which postRefreshChart checks
        // before redrawing.
        target.mLineChart = null;
        target.tvTen = null;
        target.tvThirty = null;
        target.tvSixty = null;
        target.llDaySelect = null;
        target.tvLastWeek = null;
        target.tvNextWeek = null;
    }
}
