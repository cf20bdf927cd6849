/*
 * Binds PopupFilterAdapter.ViewHolder's root and tvName to their required views by resource id,
 * and nulls both in reset.
 */
package com.bramevel.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class PopupFilterAdapter$ViewHolder$$ViewInjector<T extends PopupFilterAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
  }

  @Override public void reset(T target) {
    target.root = null;
    target.tvName = null;
  }
}
