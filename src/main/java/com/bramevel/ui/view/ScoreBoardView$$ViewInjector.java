/*
 * Binds a ScoreBoardView to the views inside its inflated layout. It stores the value text view in
 * the target's tvValue field, then attaches a debouncing click listener to the delete, full mark,
 * zero mark, half point, digit zero to nine and submit keys. Every key except submit calls the
 * target's onViewClicked, which tells the keys apart by the clicked view's id. Submit calls the
 * target's submit method instead. Each lookup goes through findRequiredView, so every listed id
 * must be present in the layout.
 */
package com.bramevel.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

/**
 * The type parameter lets the same injector bind ScoreBoardView or any subclass of it, because
 * every field and method it uses is reached through target.
 */
public class ScoreBoardView$$ViewInjector<T extends ScoreBoardView>
        implements ButterKnife.Injector<T> {
    /**
     * source is the object whose view tree finder searches. target is final so that each anonymous
     * listener below can capture it and call back into it later.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only labels the lookup in the error reported when the id is
        // missing. castView then converts the found View to the TextView type of the field.
        view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
        target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
        // The single local view is reassigned for each key. This is harmless because every
        // listener captures target, not view, so later assignments do not change earlier bindings.
        view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // The clicked view is passed through so that onViewClicked can switch on
                        // v.getId() to decide which key was pressed.
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_full_mark, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_zero_mark, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_point_five, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_zero, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_one, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_two, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_three, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_four, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_five, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_six, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_seven, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_eight, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_nine, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        // Submit is bound differently from the other keys because it calls submit() with no
        // argument rather than onViewClicked.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.submit();
                    }
                });
    }

    /**
     * Only tvValue is cleared, so the target no longer references that view. The click listeners
     * attached in inject stay on their views.
     */
    @Override
    public void reset(T target) {
        target.tvValue = null;
    }
}
