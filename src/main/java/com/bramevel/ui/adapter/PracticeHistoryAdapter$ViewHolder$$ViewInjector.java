/*
 * Binds PracticeHistoryAdapter.ViewHolder's six fields to their required views by resource id, and
 * nulls them in reset. Each lookup fails with the field's name if the row layout lacks that id or
 * has a view of the wrong type there.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.EvaluationProgressBarNew;

public class PracticeHistoryAdapter$ViewHolder$$ViewInjector<T extends PracticeHistoryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.iv_subject = finder.castView(finder.findRequiredView(source, R.id.iv_subject, "field 'iv_subject'"), R.id.iv_subject, "field 'iv_subject'");
    target.tv_recordTime = finder.castView(finder.findRequiredView(source, R.id.tv_recordTime, "field 'tv_recordTime'"), R.id.tv_recordTime, "field 'tv_recordTime'");
    target.tvScore = finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
    // The field name differs from its id: recordName is found under tv_recordName.
    target.recordName = finder.castView(finder.findRequiredView(source, R.id.tv_recordName, "field 'recordName'"), R.id.tv_recordName, "field 'recordName'");
    target.pbScore = finder.castView(finder.findRequiredView(source, R.id.pb_score, "field 'pbScore'"), R.id.pb_score, "field 'pbScore'");
    // The icon id is bound to the field named iconClock.
    target.iconClock = finder.castView(finder.findRequiredView(source, R.id.icon, "field 'iconClock'"), R.id.icon, "field 'iconClock'");
  }

  @Override public void reset(T target) {
    target.iv_subject = null;
    target.tv_recordTime = null;
    target.tvScore = null;
    target.recordName = null;
    target.pbScore = null;
    target.iconClock = null;
  }
}
