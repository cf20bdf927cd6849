/*
 * Binds the six annotated view fields of an AdapterEvaluationPromote.ViewHolder to views found by
 * id under a source object, and clears them again. inject looks up each id with findRequiredView
 * and casts the result to the field's declared type. reset nulls the same six fields, so the
 * holder no longer references the row's views.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.CustomProgressView;

public class AdapterEvaluationPromote$ViewHolder$$ViewInjector<T extends AdapterEvaluationPromote.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the finder throws if the id is absent under source; the quoted
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.konwledge_content, "field 'konwledgeContent'");
    // castView casts to the field's declared type, so the view with this id in the row layout must
    // be a TextView.
    target.konwledgeContent = finder.castView(view, R.id.konwledge_content, "field 'konwledgeContent'");
    view = finder.findRequiredView(source, R.id.promote, "field 'promote'");
    target.promote = finder.castView(view, R.id.promote, "field 'promote'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.target_content, "field 'targetContent'");
    target.targetContent = finder.castView(view, R.id.target_content, "field 'targetContent'");
    view = finder.findRequiredView(source, R.id.target_score, "field 'targetScore'");
    target.targetScore = finder.castView(view, R.id.target_score, "field 'targetScore'");
    // vsReplace is bound while it is still a stub; bindHolder inflates it later only for rows
    // whose target is reached.
    view = finder.findRequiredView(source, R.id.vs_replace, "field 'vsReplace'");
    target.vsReplace = finder.castView(view, R.id.vs_replace, "field 'vsReplace'");
  }

  /**
   * Clears the fields in the same order that inject sets them.
   */
  @Override public void reset(T target) {
    target.konwledgeContent = null;
    target.promote = null;
    target.progress = null;
    target.targetContent = null;
    target.targetScore = null;
    target.vsReplace = null;
  }
}
