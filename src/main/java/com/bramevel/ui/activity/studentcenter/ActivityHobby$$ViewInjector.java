/*
 * Binds ActivityHobby's two label views and its counter by id, and wires the rl_left view to call
 * target.back(). The click goes through ButterKnife's DebouncingOnClickListener, which ignores
 * further clicks until the main thread has handled the current one, so rapid taps do not queue
 * repeated back() calls. reset clears only the three fields; the click listener stays on the view.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.autolable.AutoLabelUI;

public class ActivityHobby$$ViewInjector<T extends ActivityHobby>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.labelSelected = finder
                .castView(finder.findRequiredView(source, R.id.label_selected, "field 'labelSelected'"),
                        R.id.label_selected, "field 'labelSelected'");
        target.labelList = finder.castView(
                finder.findRequiredView(source, R.id.label_view, "field 'labelList'"),
                R.id.label_view, "field 'labelList'");
        target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"),
                R.id.tv_num, "field 'tvNum'");
        View view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.back();
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.labelSelected = null;
        target.labelList = null;
        target.tvNum = null;
    }
}
