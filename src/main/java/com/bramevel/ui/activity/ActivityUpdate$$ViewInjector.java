/*
 * Binds the views of ActivityUpdate's layout to its fields and clears them again, acting as the
 * ButterKnife Injector for that activity. inject looks up each of the seven ids in source through
 * the finder and casts the found view to the field's type. reset nulls the same seven fields.
 */
package com.bramevel.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityUpdate$$ViewInjector<T extends ActivityUpdate> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout missing one of these ids stops injection at that
    // field. The quoted string names the field in the resulting error.
    view = finder.findRequiredView(source, R.id.positiveButton, "field 'positiveButton'");
    target.positiveButton = finder.castView(view, R.id.positiveButton, "field 'positiveButton'");
    view = finder.findRequiredView(source, R.id.negativeButton, "field 'negativeButton'");
    target.negativeButton = finder.castView(view, R.id.negativeButton, "field 'negativeButton'");
    view = finder.findRequiredView(source, R.id.update_date, "field 'update_date'");
    target.update_date = finder.castView(view, R.id.update_date, "field 'update_date'");
    view = finder.findRequiredView(source, R.id.text_versionnow, "field 'text_versionnow'");
    target.text_versionnow = finder.castView(view, R.id.text_versionnow, "field 'text_versionnow'");
    view = finder.findRequiredView(source, R.id.text_versionnew, "field 'text_versionnew'");
    target.text_versionnew = finder.castView(view, R.id.text_versionnew, "field 'text_versionnew'");
    view = finder.findRequiredView(source, R.id.text_versiondetail, "field 'text_versiondetail'");
    target.text_versiondetail = finder.castView(view, R.id.text_versiondetail, "field 'text_versiondetail'");
    view = finder.findRequiredView(source, R.id.prpgress_bar_update, "field 'prpgress_bar_update'");
    target.prpgress_bar_update = finder.castView(view, R.id.prpgress_bar_update, "field 'prpgress_bar_update'");
  }

  @Override public void reset(T target) {
    // Clearing every injected field drops the activity's references to its views. Another inject
    // must run before any of these fields is used again.
    target.positiveButton = null;
    target.negativeButton = null;
    target.update_date = null;
    target.text_versionnow = null;
    target.text_versionnew = null;
    target.text_versiondetail = null;
    target.prpgress_bar_update = null;
  }
}
