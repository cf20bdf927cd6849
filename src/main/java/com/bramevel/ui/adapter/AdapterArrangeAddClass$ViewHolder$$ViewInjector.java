/*
 * Binds the six row views declared by AdapterArrangeAddClass.ViewHolder to their layout ids, and
 * clears them again. inject runs when the holder is built from an inflated row, and reset undoes
 * exactly the fields inject set.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterArrangeAddClass$ViewHolder$$ViewInjector<T extends AdapterArrangeAddClass.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each id is looked up with findRequiredView, which fails when the row layout lacks it, then
     * cast to the field's declared type; the quoted field name only labels that failure message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_select_class, "field 'rl_select_class'");
        target.rl_select_class = finder.castView(view, R.id.rl_select_class, "field 'rl_select_class'");
        view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
        target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
        view = finder.findRequiredView(source, R.id.tv_isSelect, "field 'tv_isSelect'");
        target.tv_isSelect = finder.castView(view, R.id.tv_isSelect, "field 'tv_isSelect'");
        view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel'");
        target.iv_cancel = finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
        view = finder.findRequiredView(source, R.id.tv_head_tea, "field 'tv_head_tea'");
        target.tv_head_tea = finder.castView(view, R.id.tv_head_tea, "field 'tv_head_tea'");
        view = finder.findRequiredView(source, R.id.tv_class_arranged_pop, "field 'tvClassArrangedPop'");
        target.tvClassArrangedPop = finder.castView(view, R.id.tv_class_arranged_pop, "field 'tvClassArrangedPop'");
    }

    /**
     * Nulls the same six fields so the holder no longer references the row views.
     */
    @Override public void reset(T target) {
        target.rl_select_class = null;
        target.tvClassName = null;
        target.tv_isSelect = null;
        target.iv_cancel = null;
        target.tv_head_tea = null;
        target.tvClassArrangedPop = null;
    }
}
