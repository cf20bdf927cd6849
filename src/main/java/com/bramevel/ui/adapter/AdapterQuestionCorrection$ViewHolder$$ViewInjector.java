/*
 * Binds the two views of an AdapterQuestionCorrection.ViewHolder. inject looks up tv_option and
 * rl_select in the source, casts them and stores them in tvOption and rlSelect. reset nulls both.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterQuestionCorrection$ViewHolder$$ViewInjector<T extends AdapterQuestionCorrection.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_option, "field 'tvOption'");
    target.tvOption = finder.castView(view, R.id.tv_option, "field 'tvOption'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
  }

  @Override public void reset(T target) {
    target.tvOption = null;
    target.rlSelect = null;
  }
}
