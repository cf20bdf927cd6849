/*
 * Binds the search box, list, empty layout and the two add buttons of an ActivityWrongBookSummary
 * to its fields. Both add buttons call onIvAddClicked with the tapped view, and the rl_left view
 * calls back. reset nulls the five fields but leaves the click listeners in place.
 */
package com.bramevel.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.EmojiBannedEditText;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

public class ActivityWrongBookSummary$$ViewInjector<T extends com.bramevel.ui.activity.ActivityWrongBookSummary> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.etSearch = (EmojiBannedEditText) finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        target.lvWBSummary = (PtrListView) finder.castView(finder.findRequiredView(source, R.id.lv_wb_summary, "field 'lvWBSummary'"), R.id.lv_wb_summary, "field 'lvWBSummary'");
        target.layoutEmpty = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'"), R.id.layout_empty, "field 'layoutEmpty'");
        // The same found view serves both as the field value and as the click target, so one
        // lookup covers both bindings; the variable is reused for the second add button.
        View view = finder.findRequiredView(source, R.id.iv_add_empty, "field 'ivAddEmpty' and method 'onIvAddClicked'");
        target.ivAddEmpty = (ImageView) finder.castView(view, R.id.iv_add_empty, "field 'ivAddEmpty'");
        // Debouncing drops a tap that arrives while an earlier one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvAddClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onIvAddClicked'");
        target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'ivAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvAddClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_left, "method 'back'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.etSearch = null;
        target.lvWBSummary = null;
        target.layoutEmpty = null;
        target.ivAddEmpty = null;
        target.ivAdd = null;
    }
}
