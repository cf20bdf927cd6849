/*
 * Binds a ScoreInputView to its inflated layout. It stores the half-point and submit text views in
 * the target's fields, because the view later changes their visibility, label and enabled state.
 * It also hooks debouncing click listeners to the keys: delete, digit zero to nine and half point
 * call onViewClicked, submit calls submit, and close calls onTvCloseClicked. Every lookup is
 * required, so each listed id must exist in the layout. reset clears only the two stored fields.
 */
package com.bramevel.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

/**
 * The type parameter lets the same injector serve ScoreInputView and its subclasses, since the
 * fields and handlers are all reached through target.
 */
public class ScoreInputView$$ViewInjector<T extends ScoreInputView>
        implements ButterKnife.Injector<T> {
    /**
     * target is final so the anonymous listeners can capture it. finder searches source for each
     * id in turn.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The half-point key is both a stored field and a clickable key. One lookup serves both
        // roles: the view is cast into tvPointFive and then given its listener.
        view = finder.findRequiredView(source, R.id.tv_point_five, "field 'tvPointFive' and method 'onViewClicked'");
        target.tvPointFive = finder.castView(view, R.id.tv_point_five, "field 'tvPointFive'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Passing v lets onViewClicked tell the half-point key apart from delete
                        // and the digit keys by its id.
                        target.onViewClicked(v);
                    }
                });
        // Submit is also kept as a field so the view can enable, disable or relabel it. Its
        // listener calls submit() without passing the clicked view.
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.submit();
                    }
                });
        // The remaining keys are only wired for clicks and are not kept as fields, so reset has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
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
        // Close has its own handler that takes no view, because it does not edit the input.
        view = finder.findRequiredView(source, R.id.tv_close, "method 'onTvCloseClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onTvCloseClicked();
                    }
                });
    }

    /**
     * Nulls both stored fields so the target drops its view references. The listeners set in
     * inject are left in place.
     */
    @Override
    public void reset(T target) {
        target.tvPointFive = null;
        target.tvSubmit = null;
    }
}
