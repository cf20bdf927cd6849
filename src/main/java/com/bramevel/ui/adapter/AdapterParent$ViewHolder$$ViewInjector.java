/*
 * Binds the four fields of AdapterParent$ViewHolder to their views by id: the face image, the name
 * text, the selection image and the row layout. reset nulls them again. Each lookup goes through
 * findRequiredView, so an item layout missing any of these ids fails during injection rather than
 * leaving a null field.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterParent$ViewHolder$$ViewInjector<T extends AdapterParent$ViewHolder> implements ButterKnife.Injector<T> {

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
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields inject assigns, so the two lists must change together.
        target.ivParentFace = null;
        target.tvParentTruename = null;
        target.ivSelectParent = null;
        target.llParent = null;
    }
}
