/*
 * Binds seven views of the edit screen into the activity's fields by id, failing when any is
 * missing. rl_left is looked up once and serves both as a field and as the source of clicks. Those
 * clicks go to back through a listener that filters rapid repeated clicks. Reset sets all seven
 * fields to null but does not remove that click listener.
 */
package com.bramevel.ui.activity.studentcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityChanged$$ViewInjector<T extends com.bramevel.ui.activity.studentcenter.ActivityChanged>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both uses, so its description names the field and the method together.
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rl_left' and method 'back'");
    target.rl_left = finder.castView(view, R.id.rl_left, "field 'rl_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The remaining six views are bound only as fields, with no listeners attached here.
    target.rl_right = finder.castView(finder.findRequiredView(source, R.id.rl_right, "field 'rl_right'"), R.id.rl_right, "field 'rl_right'");
    target.btn_right = finder.castView(finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'"), R.id.btn_right, "field 'btn_right'");
    target.et_changed = finder.castView(finder.findRequiredView(source, R.id.et_changed, "field 'et_changed'"), R.id.et_changed, "field 'et_changed'");
    target.tv_word_count = finder.castView(finder.findRequiredView(source, R.id.tv_word_count, "field 'tv_word_count'"), R.id.tv_word_count, "field 'tv_word_count'");
    target.tv_wrong = finder.castView(finder.findRequiredView(source, R.id.tv_wrong, "field 'tv_wrong'"), R.id.tv_wrong, "field 'tv_wrong'");
    target.tv_clear = finder.castView(finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear'"), R.id.tv_clear, "field 'tv_clear'");
  }

  @Override
  public void reset(T target) {
    target.rl_left = null;
    target.rl_right = null;
    target.btn_right = null;
    target.et_changed = null;
    target.tv_word_count = null;
    target.tv_wrong = null;
    target.tv_clear = null;
  }
}
