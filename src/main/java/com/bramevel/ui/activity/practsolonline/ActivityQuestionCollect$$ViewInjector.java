/*
 * Wires click handling for an ActivityQuestionCollect. The parent injector binds its views first.
 * Then the rl_left and btn_right views are looked up as required views, and their clicks go
 * through debouncing listeners to target.onClick. Reset only delegates to the parent.
 */
package com.bramevel.ui.activity.practsolonline;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityQuestionCollect$$ViewInjector<T extends ActivityQuestionCollect> extends ActivityBaseHomeQuestion$$ViewInjector<T>  {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        ((View)finder.findRequiredView(source, R.id.rl_left, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View)finder.findRequiredView(source, R.id.btn_right, "method 'onClick'")).setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

    }
}
