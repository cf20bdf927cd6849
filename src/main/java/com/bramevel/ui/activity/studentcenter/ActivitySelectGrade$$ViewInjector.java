/*
 * Binds ActivitySelectGrade's grade list and confirm button onto the target by id. A tap on the
 * button calls the target's sure method through a debouncing click listener, which ignores clicks
 * that come too quickly. The button view is looked up once and serves as both the field and the
 * click source; reset nulls both fields.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.MeasureListView;

public class ActivitySelectGrade$$ViewInjector<T extends ActivitySelectGrade> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.lvChoose = finder.castView(finder.findRequiredView(source, R.id.lv_choose, "field 'lvChoose'"), R.id.lv_choose, "field 'lvChoose'");
        View view;
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'sure'");
        target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.sure();
            }
        });
    }

    @Override public void reset(T target) {
        target.lvChoose = null;
        target.btnSure = null;
    }
}
