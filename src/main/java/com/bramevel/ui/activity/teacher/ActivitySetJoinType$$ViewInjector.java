/*
 * Binds the join-type view and the confirm button into ActivitySetJoinType's fields. Taps on the
 * left title-bar area go to its back method through a debouncing click listener, which drops taps
 * that come right after one another. reset clears the two fields but leaves the click listener on
 * the view.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.ClassVerifyModeSetView;
import com.bramevel.ui.view.RefreshButton;

public class ActivitySetJoinType$$ViewInjector<T extends ActivitySetJoinType> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.msvJoinType = (ClassVerifyModeSetView) finder.castView(finder.findRequiredView(source, R.id.msv_joinType, "field 'msvJoinType'"), R.id.msv_joinType, "field 'msvJoinType'");
    target.btnConfirm = (RefreshButton) finder.castView(finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"), R.id.btn_confirm, "field 'btnConfirm'");
    View view;
    // rl_left is looked up only to attach the listener; it is never stored in a field.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void reset(T target) {
    target.msvJoinType = null;
    target.btnConfirm = null;
  }
}
