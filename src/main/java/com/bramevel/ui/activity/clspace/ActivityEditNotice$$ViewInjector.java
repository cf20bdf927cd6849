/*
 * Binds ActivityEditNotice's edit field and two text views. Clicks on btn_right, tv_clean and
 * rl_left go to editRelease, cleanNotice and back through ButterKnife's DebouncingOnClickListener,
 * which drops rapid repeat clicks. reset clears only the three fields; rl_left has a click handler
 * but no field.
 */
package com.bramevel.ui.activity.clspace;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityEditNotice$$ViewInjector<T extends ActivityEditNotice> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.et_edit_notice = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_edit_notice, "field 'et_edit_notice'"), R.id.et_edit_notice, "field 'et_edit_notice'");
        View view;
        // A single lookup serves both the field cast and the listener, so the field and the click
        // handler refer to the same view object.
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'editRelease'");
        target.btnRight = (TextView) finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editRelease();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'cleanNotice'");
        target.tvClean = (TextView) finder.castView(view, R.id.tv_clean, "field 'tvClean'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cleanNotice();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * Listeners set in inject stay on their views; only the field references are released here.
     */
    @Override
    public void reset(T target) {
        target.et_edit_notice = null;
        target.btnRight = null;
        target.tvClean = null;
    }
}
