/*
 * Binds the seven view fields of AdapterOtherCert.ViewHolder to the views with matching ids in an
 * item view, and clears them again. inject looks up each id with ButterKnife's findRequiredView,
 * which throws if the id is absent, then castView converts the view to the field's declared type.
 * reset nulls the same fields so the holder no longer refers to the views.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterOtherCert$ViewHolder$$ViewInjector<T extends AdapterOtherCert.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ly_parent, "field 'lyParent'");
        target.lyParent = finder.castView(view, R.id.ly_parent, "field 'lyParent'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
        view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
        target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
        target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
        view = finder.findRequiredView(source, R.id.iv_fail_tag, "field 'ivFailTag'");
        target.ivFailTag = finder.castView(view, R.id.iv_fail_tag, "field 'ivFailTag'");
        // lyUploadFailed is declared as a plain View, so the found view is assigned directly
        // without a castView step.
        view = finder.findRequiredView(source, R.id.ly_upload_failed, "field 'lyUploadFailed'");
        target.lyUploadFailed = view;
        view = finder.findRequiredView(source, R.id.iv_no_picture, "field 'ivNoPicture'");
        target.ivNoPicture = finder.castView(view, R.id.iv_no_picture, "field 'ivNoPicture'");
    }

    @Override
    public void reset(T target) {
        // The fields cleared here must match the ones inject sets, so a field added to the holder
        // needs a line in both methods.
        target.lyParent = null;
        target.ivPhoto = null;
        target.llAdd = null;
        target.ivDelete = null;
        target.ivFailTag = null;
        target.lyUploadFailed = null;
        target.ivNoPicture = null;
    }
}
