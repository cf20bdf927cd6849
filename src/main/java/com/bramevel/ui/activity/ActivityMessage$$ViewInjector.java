/*
 * Binds the five views of ActivityMessage by resource id into its fields through ButterKnife's
 * Finder, and sets those fields back to null in reset.
 */
package com.bramevel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityMessage$$ViewInjector<T extends com.bramevel.ui.activity.ActivityMessage> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error; castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
    target.iv_type = finder.castView(view, R.id.iv_type, "field 'iv_type'");
    view = finder.findRequiredView(source, R.id.tv_msgName, "field 'tv_msgName'");
    target.tv_msgName = finder.castView(view, R.id.tv_msgName, "field 'tv_msgName'");
    // The view with id content is stored in scr_content, so here the field name and the id differ.
    view = finder.findRequiredView(source, R.id.content, "field 'scr_content'");
    target.scr_content = finder.castView(view, R.id.content, "field 'scr_content'");
  }

  /**
   * Clears every bound field so the target stops holding references to the views.
   */
  @Override public void reset(T target) {
    target.tv_time = null;
    target.tv_content = null;
    target.iv_type = null;
    target.tv_msgName = null;
    target.scr_content = null;
  }
}
