/*
 * Binds ActivitySetReportName's views and click handlers through ButterKnife. inject finds the
 * edit field, the clear icon and the submit button in source and stores them in the target's
 * fields. It also sends clicks on the two buttons to target methods, and reset nulls the same
 * three fields. Every lookup is required, so a layout without any of these ids makes inject fail.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivitySetReportName$$ViewInjector<T extends com.bramevel.ui.activity.practsolonline.ActivitySetReportName>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.etChanged = finder.castView(finder.findRequiredView(source,
                R.id.et_changed, "field 'etChanged'"), R.id.et_changed, "field 'etChanged'");
        View view;
        // One lookup serves both the field and the listener, so the description string names both.
        view = finder.findRequiredView(source, R.id.iv_clear,
                "field 'ivClear' and method 'onIvClearClicked'");
        target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        // The debouncing listener drops rapid repeat clicks, so a double tap does not clear the
        // text twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvClearClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit,
                "field 'btnSubmit' and method 'onBtnSubmitClicked'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSubmitClicked();
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners stay attached to the views.
     */
    @Override
    public void reset(T target) {
        target.etChanged = null;
        target.ivClear = null;
        target.btnSubmit = null;
    }
}
