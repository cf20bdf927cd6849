/*
 * Binds the twelve views of a timeline row to the fields of a TimeLineAdapter.Holder, and clears
 * them again. inject looks each id up in source with findRequiredView. Fields typed TextView,
 * ImageView, LinearLayout or VerticalDashLine are cast through castView, while plain View fields
 * are assigned directly. reset nulls every field that inject set.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.VerticalDashLine;

public class TimeLineAdapter$Holder$$ViewInjector<T extends TimeLineAdapter.Holder> implements ButterKnife.Injector<T> {
    /**
     * Each description string names its target field. ButterKnife puts that string in the
     * exception it throws when a required view is missing or has the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.iv_dot, "field 'iv_dot'");
        target.iv_dot = finder.castView(view, R.id.iv_dot, "field 'iv_dot'");
        view = finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
        target.view_bottom = view;
        view = finder.findRequiredView(source, R.id.tv_monitorContent, "field 'tv_monitorContent'");
        target.tv_monitorContent = finder.castView(view, R.id.tv_monitorContent, "field 'tv_monitorContent'");
        view = finder.findRequiredView(source, R.id.tv_correctRate, "field 'tv_correctRate'");
        target.tv_correctRate = finder.castView(view, R.id.tv_correctRate, "field 'tv_correctRate'");
        view = finder.findRequiredView(source, R.id.tv_monitorTitle, "field 'tv_monitorTitle'");
        target.tv_monitorTitle = finder.castView(view, R.id.tv_monitorTitle, "field 'tv_monitorTitle'");
        view = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
        target.view_top = view;
        view = finder.findRequiredView(source, R.id.ll_timeline_block, "field 'll_timeline_block'");
        target.ll_timeline_block = finder.castView(view, R.id.ll_timeline_block, "field 'll_timeline_block'");
        view = finder.findRequiredView(source, R.id.v_pointer, "field 'v_pointer'");
        target.v_pointer = view;
        view = finder.findRequiredView(source, R.id.dash_view_top, "field 'dash_view_top'");
        // The two dash fields are cast to VerticalDashLine, so timeline_item must use that view
        // type under these ids.
        target.dash_view_top = finder.castView(view, R.id.dash_view_top, "field 'dash_view_top'");
        view = finder.findRequiredView(source, R.id.dash_view_bottom, "field 'dash_view_bottom'");
        target.dash_view_bottom = finder.castView(view, R.id.dash_view_bottom, "field 'dash_view_bottom'");
        view = finder.findRequiredView(source, R.id.v_head, "field 'v_head'");
        target.v_head = view;
    }

    /**
     * After this call every holder field is null, and none may be used until inject runs again.
     */
    @Override public void reset(T target) {
        target.tv_time = null;
        target.iv_dot = null;
        target.view_bottom = null;
        target.tv_monitorContent = null;
        target.tv_correctRate = null;
        target.tv_monitorTitle = null;
        target.view_top = null;
        target.ll_timeline_block = null;
        target.v_pointer = null;
        target.dash_view_top = null;
        target.dash_view_bottom = null;
        target.v_head = null;
    }
}
