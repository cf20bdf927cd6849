/*
 * Run by ButterKnife.inject from ActivityClassState.onCreate; required lookups make a layout
 * without these ids fail during injection.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

/**
 * Binds three fields and wires rl_left to back. The option and confirm clicks are set up in
 * initButtons instead.
 */
public class ActivityClassState$$ViewInjector<T extends ActivityClassState> implements ButterKnife.Injector<T> {
  /**
   * The DebouncingOnClickListener ignores a second tap arriving right after the first, so back
   * runs once per burst.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.llGraduation = finder.castView(finder.findRequiredView(source, R.id.ll_graduation, "field 'llGraduation'"), R.id.ll_graduation, "field 'llGraduation'");
    target.llClose = finder.castView(finder.findRequiredView(source, R.id.ll_close, "field 'llClose'"), R.id.ll_close, "field 'llClose'");
    target.btnConfirm = finder.castView(finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"), R.id.btn_confirm, "field 'btnConfirm'");
    // Only a click is bound for rl_left; no field holds that view.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.back();
      }
    });
  }

  /**
   * reset nulls the three view fields; the listener on rl_left remains.
   */
  @Override public void reset(T target) {
    target.llGraduation = null;
    target.llClose = null;
    target.btnConfirm = null;
  }
}
