/*
 * Looks up the progress bar and the file view by id in source, casts each to its field's type and
 * assigns it on the activity; reset nulls both fields again. Both lookups are required, so both
 * ids must be in the layout.
 */
package com.bramevel.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class PreviewDocumentActivity$$ViewInjector<T extends com.bramevel.ui.activity.PreviewDocumentActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.super_file_view, "field 'superFileView'");
    target.superFileView = finder.castView(view, R.id.super_file_view, "field 'superFileView'");
  }

  @Override public void reset(T target) {
    target.progressBar = null;
    target.superFileView = null;
  }
}
