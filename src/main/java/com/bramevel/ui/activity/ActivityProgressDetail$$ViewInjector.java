/*
 * Looks up the five views of ActivityProgressDetail through ButterKnife's Finder and casts each
 * into its matching field; reset sets all of them back to null.
 */
package com.bramevel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityProgressDetail$$ViewInjector<T extends com.bramevel.ui.activity.ActivityProgressDetail> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id, failing with the quoted field name if it is absent, then
    // casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_stuface, "field 'ivStuface'");
    target.ivStuface = finder.castView(view, R.id.iv_stuface, "field 'ivStuface'");
    view = finder.findRequiredView(source, R.id.tv_workname, "field 'tvWorkname'");
    target.tvWorkname = finder.castView(view, R.id.tv_workname, "field 'tvWorkname'");
    view = finder.findRequiredView(source, R.id.text_quesioncount, "field 'textQuesioncount'");
    target.textQuesioncount = finder.castView(view, R.id.text_quesioncount, "field 'textQuesioncount'");
    view = finder.findRequiredView(source, R.id.tv_error_hint, "field 'tvErrorHint'");
    target.tvErrorHint = finder.castView(view, R.id.tv_error_hint, "field 'tvErrorHint'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.ivStuface = null;
    target.tvWorkname = null;
    target.textQuesioncount = null;
    target.tvErrorHint = null;
    target.recyclerView = null;
  }
}
