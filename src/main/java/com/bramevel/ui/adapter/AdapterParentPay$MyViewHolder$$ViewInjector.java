/*
 * Binds the five view fields of AdapterParentPay$MyViewHolder by id: the face image, the name
 * text, the selection image, the row layout and a divider. Every lookup uses findRequiredView, so
 * each id must be present in the row layout. reset nulls the same five fields.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterParentPay$MyViewHolder$$ViewInjector<T extends AdapterParentPay$MyViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_parent_face, "field 'ivParentFace'");
        target.ivParentFace = finder.castView(view, R.id.iv_parent_face, "field 'ivParentFace'");
        view = finder.findRequiredView(source, R.id.tv_parent_truename, "field 'tvParentTruename'");
        target.tvParentTruename = finder.castView(view, R.id.tv_parent_truename, "field 'tvParentTruename'");
        view = finder.findRequiredView(source, R.id.iv_select_parent, "field 'ivSelectParent'");
        target.ivSelectParent = finder.castView(view, R.id.iv_select_parent, "field 'ivSelectParent'");
        view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
        target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
        // divider is declared as a plain View, so it is assigned without a castView step.
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
    }

    @Override
    public void reset(T target) {
        target.ivParentFace = null;
        target.tvParentTruename = null;
        target.ivSelectParent = null;
        target.llParent = null;
        target.divider = null;
    }
}
