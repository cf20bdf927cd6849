/*
 * Binds ActivityParentHelp's page indicator and help ViewPager by id, casting each found view to
 * its field type. reset clears both fields. A missing id fails inside findRequiredView, naming the
 * field.
 */
package com.bramevel.ui.activity.parent;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.springindicator.SpringIndicator;

public class ActivityParentHelp$$ViewInjector<T extends ActivityParentHelp>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Only fields are bound here, and neither view gets a click handler.
        target.indicator = (SpringIndicator) finder.castView(finder.findRequiredView(source,
                R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
        target.viewpagerHelp = (ViewPager) finder.castView(finder.findRequiredView(source,
                R.id.viewpager_help, "field 'viewpagerHelp'"), R.id.viewpager_help,
                "field 'viewpagerHelp'");
    }

    @Override
    public void reset(T target) {
        target.indicator = null;
        target.viewpagerHelp = null;
    }
}
