/*
 * Binds the seven views of the work-name editing screen into ActivitySetWorkName's fields. The
 * left title-bar area is stored in rl_left and also given a debouncing click listener that calls
 * back, so one lookup serves both the field and the method. reset nulls every field but leaves the
 * listener in place.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivitySetWorkName$$ViewInjector<T extends ActivitySetWorkName> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails if its id is missing from the layout, and castView fails if the
   * view is not of the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rl_left' and method 'back'");
    target.rl_left = (RelativeLayout) finder.castView(view, R.id.rl_left, "field 'rl_left'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    target.rl_right = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_right, "field 'rl_right'"), R.id.rl_right, "field 'rl_right'");
    target.btn_right = (TextView) finder.castView(finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'"), R.id.btn_right, "field 'btn_right'");
    target.et_changed = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_changed, "field 'et_changed'"), R.id.et_changed, "field 'et_changed'");
    target.tv_word_count = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_word_count, "field 'tv_word_count'"), R.id.tv_word_count, "field 'tv_word_count'");
    target.tv_wrong = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_wrong, "field 'tv_wrong'"), R.id.tv_wrong, "field 'tv_wrong'");
    target.tv_clear = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear'"), R.id.tv_clear, "field 'tv_clear'");
  }

  @Override public void reset(T target) {
    target.rl_left = null;
    target.rl_right = null;
    target.btn_right = null;
    target.et_changed = null;
    target.tv_word_count = null;
    target.tv_wrong = null;
    target.tv_clear = null;
  }
}
