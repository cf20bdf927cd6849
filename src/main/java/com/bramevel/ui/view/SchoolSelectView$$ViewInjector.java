/*
 * Binds SchoolSelectView's empty-state label and container from an inflated layout and routes
 * btn_clear clicks to its onClick; reset clears the two bound fields. Required lookups make a
 * missing id fail during injection rather than at first use.
 */
package com.bramevel.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class SchoolSelectView$$ViewInjector<T extends SchoolSelectView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling target.onClick.
    view = finder.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvEmpty = null;
    target.llEmpty = null;
  }
}
