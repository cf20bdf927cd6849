/*
 * Fills tvSearchKeyword and ivCleanRecord of AdapterSearchRecord$ViewHolder from the views with
 * ids tv_search_keyword and iv_clean_record under source, and reset sets both back to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterSearchRecord$ViewHolder$$ViewInjector<T extends AdapterSearchRecord$ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent, and castView converts the found view to the
   * field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
    target.tvSearchKeyword = finder.castView(view, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
    view = finder.findRequiredView(source, R.id.iv_clean_record, "field 'ivCleanRecord'");
    target.ivCleanRecord = finder.castView(view, R.id.iv_clean_record, "field 'ivCleanRecord'");
  }

  @Override public void reset(T target) {
    target.tvSearchKeyword = null;
    target.ivCleanRecord = null;
  }
}
