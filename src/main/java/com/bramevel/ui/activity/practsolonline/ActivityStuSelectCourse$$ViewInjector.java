/*
 * Binds ActivityStuSelectCourse's grid into its gridView field through ButterKnife and sends
 * cancel-button clicks to onBtnCancelClicked. reset clears only gridView because the cancel button
 * is not kept in a field.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityStuSelectCourse$$ViewInjector<T extends com.bramevel.ui.activity.practsolonline.ActivityStuSelectCourse>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.gridView = finder.castView(
                finder.findRequiredView(source, R.id.grid_view, "field 'gridView'"),
                R.id.grid_view, "field 'gridView'");
        View view;
        // The cancel button is looked up only to attach its listener; a missing id still makes
        // injection fail.
        view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCancelClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.gridView = null;
    }
}
