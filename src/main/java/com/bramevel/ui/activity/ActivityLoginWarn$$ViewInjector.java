/*
 * Binds ActivityLoginWarn's hint text into tvHint and routes btn_go to complete and tv_later to
 * later, each through a debouncing listener. reset clears tvHint.
 */
package com.bramevel.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityLoginWarn$$ViewInjector<T extends ActivityLoginWarn> implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // tvHint has to be bound here before onCreate sets its HTML text.
        target.tvHint = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
        ((View) finder.findRequiredView(source, R.id.btn_go, "method 'complete'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.complete();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_later, "method 'later'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.later();
            }
        });
    }

    public void reset(T target) {
        target.tvHint = null;
    }
}
