/*
 * Binds the dialog's annotated fields to views in its inflated layout and routes clicks on three
 * buttons to the dialog's onClick. inject runs once after inflation, and reset clears every field
 * again. Each lookup uses findRequiredView, which throws with the quoted field text when an id is
 * absent, so every listed id must exist in the source layout.
 */
package com.bramevel.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class UpgradeReminderDialog$$ViewInjector<T extends UpgradeReminderDialog> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the found view to the field's declared type; a view of another type
        // fails with the same field text.
        view = finder.findRequiredView(source, R.id.top_img, "field 'topImg'");
        target.topImg = finder.castView(view, R.id.top_img, "field 'topImg'");
        view = finder.findRequiredView(source, R.id.tv_dear, "field 'tvDear'");
        target.tvDear = finder.castView(view, R.id.tv_dear, "field 'tvDear'");
        view = finder.findRequiredView(source, R.id.tv_main, "field 'tvMain'");
        target.tvMain = finder.castView(view, R.id.tv_main, "field 'tvMain'");
        view = finder.findRequiredView(source, R.id.tv_influence, "field 'tvInfluence'");
        target.tvInfluence = finder.castView(view, R.id.tv_influence, "field 'tvInfluence'");
        view = finder.findRequiredView(source, R.id.sv_influence, "field 'svInfluence'");
        target.svInfluence = finder.castView(view, R.id.sv_influence, "field 'svInfluence'");
        view = finder.findRequiredView(source, R.id.layout_student, "field 'layoutStudent'");
        target.layoutStudent = finder.castView(view, R.id.layout_student, "field 'layoutStudent'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_never, "field 'btnNever' and method 'onClick'");
        target.btnNever = finder.castView(view, R.id.btn_never, "field 'btnNever'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Nulls all nine fields so the dialog stops holding the views; the click listeners set in
     * inject stay on the views.
     */
    @Override public void reset(T target) {
        target.topImg = null;
        target.tvDear = null;
        target.tvMain = null;
        target.tvInfluence = null;
        target.svInfluence = null;
        target.layoutStudent = null;
        target.btnOk = null;
        target.btnNext = null;
        target.btnNever = null;
    }
}
