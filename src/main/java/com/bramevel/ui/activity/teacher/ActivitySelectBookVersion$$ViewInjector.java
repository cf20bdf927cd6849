/*
 * Connects ActivitySelectBookVersion to its layout. The two label TextViews are assigned to its
 * fields, and the version and mapping rows get click listeners that call selectVersion and
 * selectMapping.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivitySelectBookVersion$$ViewInjector<T extends ActivitySelectBookVersion> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an error naming the quoted field or method when the id is
        // missing from the layout, so injection fails if any of these four views is absent.
        view = finder.findRequiredView(source, R.id.tv_book_version_name, "field 'tvBookVersionName'");
        target.tvBookVersionName = finder.castView(view, R.id.tv_book_version_name, "field 'tvBookVersionName'");
        view = finder.findRequiredView(source, R.id.tv_course_mapping_name, "field 'tvCourseMappingName'");
        target.tvCourseMappingName = finder.castView(view, R.id.tv_course_mapping_name, "field 'tvCourseMappingName'");
        view = finder.findRequiredView(source, R.id.ll_select_version, "method 'selectVersion'");
        // DebouncingOnClickListener ignores a click that follows right after another, so a quick
        // double tap does not open the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectVersion();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_select_mapping, "method 'selectMapping'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectMapping();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the view fields are cleared; the click listeners stay on the row views.
        target.tvBookVersionName = null;
        target.tvCourseMappingName = null;
    }
}
