/*
 * Binds the single TextView of an AdapterQueType.ViewHolder. inject finds que_item in the source
 * and stores it in queItem. reset clears that field.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterQueType$ViewHolder$$ViewInjector<T extends AdapterQueType.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.que_item, "field 'queItem'");
    target.queItem = finder.castView(view, R.id.que_item, "field 'queItem'");
  }

  @Override public void reset(T target) {
    target.queItem = null;
  }
}
