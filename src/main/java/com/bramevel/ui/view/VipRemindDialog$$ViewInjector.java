/*
 * Binds the VIP reminder dialog's views to its fields and routes both the close icon and the
 * confirm button to onViewClicked. Both click listeners are DebouncingOnClickListener instances,
 * which ignore further clicks until the first one has been handled, so a double tap calls
 * onViewClicked once. The confirm button has no field, which is why reset clears only four fields.
 */
package com.bramevel.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class VipRemindDialog$$ViewInjector<T extends VipRemindDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
    // The confirm button is looked up only so the listener can be attached; a missing btn_confirm
    // still makes injection fail.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
  }

  @Override public void reset(T target) {
    target.ivClose = null;
    target.tvContent = null;
    target.tvHint = null;
    target.llContent = null;
  }
}
