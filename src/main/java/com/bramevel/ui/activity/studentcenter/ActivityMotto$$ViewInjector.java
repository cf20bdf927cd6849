/*
 * Binds ActivityMotto's etMotto field by id and attaches debounced click listeners that call
 * back() from rl_left and clearMotto() from tv_clear. All three views are required, so a layout
 * missing any of these ids makes inject fail. reset clears only etMotto; both listeners stay
 * attached.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityMotto$$ViewInjector<T extends ActivityMotto>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.etMotto = finder
                .castView(finder.findRequiredView(source, R.id.et_motto, "field 'etMotto'"),
                        R.id.et_motto, "field 'etMotto'");

        // One local variable is reused for both click targets, since each is needed only long
        // enough to attach its listener.
        View view;
        view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.back();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_clear, "method 'clearMotto'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.clearMotto();
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.etMotto = null;
    }
}
