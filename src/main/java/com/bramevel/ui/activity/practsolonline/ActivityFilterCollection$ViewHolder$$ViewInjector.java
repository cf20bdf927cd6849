/*
 * Binds a filter row's views: inject fills itemRoot and tvConditionName from the inflated row and
 * fails through findRequiredView if either id is absent, and reset clears both.
 */
package com.bramevel.ui.activity.practsolonline;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityFilterCollection$ViewHolder$$ViewInjector<T extends ActivityFilterCollection.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Here source is the row view passed in by ViewHolder's constructor, not the activity.
    target.itemRoot = finder.castView(finder.findRequiredView(source, R.id.item_root, "field 'itemRoot'"), R.id.item_root, "field 'itemRoot'");
    target.tvConditionName = finder.castView(finder.findRequiredView(source, R.id.tv_condition_name, "field 'tvConditionName'"), R.id.tv_condition_name, "field 'tvConditionName'");
  }

  @Override public void reset(T target) {
    target.itemRoot = null;
    target.tvConditionName = null;
  }
}
