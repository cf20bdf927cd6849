/*
 * Binds the four views of a score-setting row to AdapterSettingScore.ViewHolder and resets them.
 * The holder's constructor depends on this running first. Right after ButterKnife.inject returns,
 * that constructor attaches a text watcher to etTotalScore and click listeners to etTotalScore and
 * llSettingScore.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterSettingScore$ViewHolder$$ViewInjector<T extends AdapterSettingScore.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id is required: findRequiredView fails when the id is absent, and castView converts the
   * view to the field type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_questionCategoryType_name, "field 'tvCategoryTypeName'");
    target.tvCategoryTypeName = finder.castView(view, R.id.tv_questionCategoryType_name, "field 'tvCategoryTypeName'");
    view = finder.findRequiredView(source, R.id.tv_unit_score, "field 'tvUnitScore'");
    target.tvUnitScore = finder.castView(view, R.id.tv_unit_score, "field 'tvUnitScore'");
    view = finder.findRequiredView(source, R.id.et_total_score, "field 'etTotalScore'");
    target.etTotalScore = finder.castView(view, R.id.et_total_score, "field 'etTotalScore'");
    view = finder.findRequiredView(source, R.id.ll_setting_score, "field 'llSettingScore'");
    target.llSettingScore = finder.castView(view, R.id.ll_setting_score, "field 'llSettingScore'");
  }

  @Override public void reset(T target) {
    target.tvCategoryTypeName = null;
    target.tvUnitScore = null;
    target.etTotalScore = null;
    target.llSettingScore = null;
  }
}
