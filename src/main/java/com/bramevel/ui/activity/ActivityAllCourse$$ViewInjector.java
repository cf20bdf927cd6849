/*
 * Runs when the activity calls ButterKnife.inject: it looks up three ids in the source view, casts
 * two of them into the activity's fields and sets a debounced click listener that calls back().
 * reset nulls only the two fields and leaves the listener on the view.
 */
package com.bramevel.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds indicator and viewPager and wires rl_left to back(); the subclass injectors extend it.
 */
public class ActivityAllCourse$$ViewInjector<T extends ActivityAllCourse> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, so every subclass layout must contain
        // indicator, viewpager and rl_left.
        target.indicator = (MagicIndicator) finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
        target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
        ((View) finder.findRequiredView(source, R.id.rl_left, "method 'back'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.indicator = null;
        target.viewPager = null;
    }
}
