/*
 * Binds the new-password field and the confirm button into the activity and routes clicks on
 * rl_left to clickBack through a listener that filters rapid repeated clicks. Reset clears the two
 * fields but leaves the click listener set.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityChangePwd$$ViewInjector<T extends com.bramevel.ui.activity.studentcenter.ActivityChangePwd>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.et_new_pwd = finder.castView(finder.findRequiredView(source, R.id.et_new_pwd, "field 'et_new_pwd'"), R.id.et_new_pwd, "field 'et_new_pwd'");
    target.btn_confirm = finder.castView(finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'"), R.id.btn_confirm, "field 'btn_confirm'");
    View view;
    // The failure message names this description string when rl_left is missing.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void reset(T target) {
    target.et_new_pwd = null;
    target.btn_confirm = null;
  }
}
