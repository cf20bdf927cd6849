/*
 * Binds the address screen's views into its fields and wires two click handlers in the form of a
 * ButterKnife injector. inject runs once after the layout is set, and reset later drops the field
 * references.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class ActivityMyAddress$$ViewInjector<T extends com.bramevel.ui.activity.studentcenter.ActivityMyAddress> extends Object implements ButterKnife.Injector<T> {

  /**
   * Each lookup uses findRequiredView, so a missing id fails with the quoted field or method name
   * in the message. The cast then assigns the view to the matching field of target.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.iv_clean_address, "field 'iv_clean_address'");
    target.iv_clean_address = finder.castView(view, R.id.iv_clean_address, "field 'iv_clean_address'");
    view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'tvAddressDetail'");
    target.tvAddressDetail = finder.castView(view, R.id.tv_address_detail, "field 'tvAddressDetail'");
    view = finder.findRequiredView(source, R.id.rl_detailed, "field 'rlDetailed'");
    target.rlDetailed = finder.castView(view, R.id.rl_detailed, "field 'rlDetailed'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    // The two layout rows get debouncing listeners, so rapid repeat taps produce a single call to
    // nowPosition or address.
    view = finder.findRequiredView(source, R.id.ll_position, "method 'nowPosition'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.nowPosition();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'address'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.address();
        }
      });
  }

  /**
   * Clears only the five view fields; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.et_address = null;
    target.iv_clean_address = null;
    target.tvAddressDetail = null;
    target.rlDetailed = null;
    target.refreshView = null;
  }
}
