/*
 * Attaches the views of one class-upgrade row to AdapterUpgradeClass.ViewHolder: the section hint
 * text and its divider, the check marker and the class label. Lookups go by layout id in the
 * source and fail with the quoted field name if an id is absent. reset nulls all four fields.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterUpgradeClass$ViewHolder$$ViewInjector<T extends AdapterUpgradeClass.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_upgrade_hint, "field 'tvUpgradeHint'");
    target.tvUpgradeHint = (TextView) finder.castView(view, R.id.tv_upgrade_hint, "field 'tvUpgradeHint'");
    // The divider and the check marker need only visibility and selection, so they stay uncast
    // Views.
    view = finder.findRequiredView(source, R.id.v_hint_line, "field 'vHintLine'");
    target.vHintLine = view;
    view = finder.findRequiredView(source, R.id.v_check_class, "field 'vCheckClass'");
    target.vCheckClass = view;
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = (TextView) finder.castView(view, R.id.tv_class, "field 'tvClass'");
  }

  @Override public void reset(T target) {
    target.tvUpgradeHint = null;
    target.vHintLine = null;
    target.vCheckClass = null;
    target.tvClass = null;
  }
}
