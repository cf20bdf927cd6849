/*
 * Binds the three views of an AdapterQuestionAnalyze.ViewHolder. inject looks up tv_knowledge,
 * tv_showpercent and progress in the source and casts each one to its field's type. Note that the
 * view with id progress fills pb_percent. reset sets all three fields back to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.CustomAnimationProgressView;
import com.bramevel.ui.view.dimannotation.DimAnnotationView;

public class AdapterQuestionAnalyze$ViewHolder$$ViewInjector<T extends AdapterQuestionAnalyze.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_knowledge, "field 'tv_knowledge'");
    target.tv_knowledge = finder.castView(view, R.id.tv_knowledge, "field 'tv_knowledge'");
    view = finder.findRequiredView(source, R.id.tv_showpercent, "field 'tv_showpercent'");
    target.tv_showpercent = finder.castView(view, R.id.tv_showpercent, "field 'tv_showpercent'");
    view = finder.findRequiredView(source, R.id.progress, "field 'pb_percent'");
    target.pb_percent = finder.castView(view, R.id.progress, "field 'pb_percent'");
  }

  @Override public void reset(T target) {
    target.tv_knowledge = null;
    target.tv_showpercent = null;
    target.pb_percent = null;
  }
}
