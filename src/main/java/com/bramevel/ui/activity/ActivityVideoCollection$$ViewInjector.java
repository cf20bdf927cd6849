/*
 * Binds an ActivityVideoCollection's view pager and indicator fields and wires the rl_left view to
 * its back method; reset nulls the two fields.
 */
package com.bramevel.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityVideoCollection$$ViewInjector<T extends com.bramevel.ui.activity.ActivityVideoCollection> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each required view must exist and have the declared type, or injection fails.
        target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
        target.indicator = (MagicIndicator) finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
        ((View) finder.findRequiredView(source, R.id.rl_left, "method 'back'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.viewPager = null;
        target.indicator = null;
    }
}
