/*
 * Binds the correction screen's views and click handlers onto an ActivityQuestionCorrection.
 * inject looks up each required view by id in the source, casts it to its field's type and stores
 * it on the target. It also routes clicks on the commit button and on the rl_left area to the
 * target's commitCorrection and back methods. reset clears the view fields again. A missing id
 * fails inside findRequiredView, and the failure names the given field or method description.
 */
package com.bramevel.ui.activity.evaluationcenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.MeasuredGridView;

public class ActivityQuestionCorrection$$ViewInjector<T extends ActivityQuestionCorrection>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.gvOption = (MeasuredGridView) finder.castView(finder.findRequiredView(source,
                R.id.gv_option, "field 'gvOption'"), R.id.gv_option, "field 'gvOption'");
        target.etDescribe = (EditText) finder.castView(finder.findRequiredView(source,
                R.id.et_describe, "field 'etDescribe'"), R.id.et_describe, "field 'etDescribe'");

        View view;
        // This one view is both stored as btnCommit and given a click listener, so its description
        // names both uses.
        view = finder.findRequiredView(source, R.id.btn_commit,
                "field 'btnCommit' and method 'commitCorrection'");
        target.btnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");

        // The debouncing listener drops rapid repeat taps, so one burst of clicks starts only one
        // submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitCorrection();
            }
        });
        target.tvAlCorrection = (TextView) finder.castView(finder.findRequiredView(source,
                R.id.tv_already_correction, "field 'tvAlCorrection'"), R.id.tv_already_correction,
                "field 'tvAlCorrection'");

        // rl_left is looked up only for its click, and no field keeps it.
        view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the four fields are cleared, because the rl_left view was never stored.
        target.gvOption = null;
        target.etDescribe = null;
        target.btnCommit = null;
        target.tvAlCorrection = null;
    }
}
