/*
 * Binds the four views of a class-selection row to the fields of a
 * TeaClassSelectAdapter.ViewHolder, and clears them again. inject looks each id up in source with
 * findRequiredView. reset sets every field it filled back to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class TeaClassSelectAdapter$ViewHolder$$ViewInjector<T extends TeaClassSelectAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
        target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
        // vHeadTch and vSelect are plain View fields, so they are assigned directly. The two typed
        // fields go through castView to become a TextView and a LinearLayout.
        view = finder.findRequiredView(source, R.id.v_head_tch, "field 'vHeadTch'");
        target.vHeadTch = view;
        view = finder.findRequiredView(source, R.id.v_select, "field 'vSelect'");
        target.vSelect = view;
    }

    @Override public void reset(T target) {
        target.tvClassName = null;
        target.llContainer = null;
        target.vHeadTch = null;
        target.vSelect = null;
    }
}
