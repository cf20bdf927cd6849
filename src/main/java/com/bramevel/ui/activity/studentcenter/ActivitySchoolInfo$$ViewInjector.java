/*
 * Binds the school info screen's views onto an ActivitySchoolInfo. inject finds the two item
 * blocks by id and casts them into the target's fields. It also makes the back arrow call the
 * target's back method through a debouncing click listener. reset nulls the two block fields but
 * leaves the listener on the view.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.usercenteritem.UserCenterItemLayout;

public class ActivitySchoolInfo$$ViewInjector<T extends ActivitySchoolInfo> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the layout lacks the id, so a renamed layout id fails here
        // instead of leaving a null field.
        target.info_block1 = finder.castView(finder.findRequiredView(source, R.id.info_block1, "field 'info_block1'"), R.id.info_block1, "field 'info_block1'");
        target.info_block2 = finder.castView(finder.findRequiredView(source, R.id.info_block2, "field 'info_block2'"), R.id.info_block2, "field 'info_block2'");
        View view;
        view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override public void reset(T target) {
        target.info_block1 = null;
        target.info_block2 = null;
    }
}
