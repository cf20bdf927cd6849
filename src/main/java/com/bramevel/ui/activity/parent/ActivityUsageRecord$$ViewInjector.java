/*
 * Binds ActivityUsageRecord's left title text, date picker and timeline pager by id, casting each
 * to its field type. It routes clicks on the rl_left area to the target's backPressed. reset
 * clears only the three view fields, since rl_left is bound for its click alone.
 */
package com.bramevel.ui.activity.parent;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.datepicker.views.DatePicker;

public class ActivityUsageRecord$$ViewInjector<T extends ActivityUsageRecord>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.btn_left = (TextView) finder.castView(finder.findRequiredView(source, R.id.btn_left,
                "field 'btn_left'"), R.id.btn_left, "field 'btn_left'");
        target.dp_record = (DatePicker) finder.castView(finder.findRequiredView(source,
                R.id.dp_record, "field 'dp_record'"), R.id.dp_record, "field 'dp_record'");
        target.vp_timeline = (ViewPager) finder.castView(finder.findRequiredView(source,
                R.id.vp_timeline, "field 'vp_timeline'"), R.id.vp_timeline, "field 'vp_timeline'");
        View view;
        // The description names only the method, because no field keeps this view.
        view = finder.findRequiredView(source, R.id.rl_left, "method 'backPressed'");

        // backPressed goes through the target's onBackPressed, which first tries to close the date
        // picker popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPressed();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.btn_left = null;
        target.dp_record = null;
        target.vp_timeline = null;
    }
}
