/*
 * Connects the grading activity's fields and click handlers to the views of an inflated layout.
 * inject looks up each view id in the source, casts it to the field's type and assigns it. For
 * five ids it also attaches a click listener that calls the matching handler on the target. reset
 * clears the assigned fields again. The target's fields must stay non-private so this class, in
 * the same package, can write them.
 */
package com.bramevel.ui.activity.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.CorrectView;

/**
 * The type bound T extends ActivityOfflineCorrect lets inject write the activity's view fields and
 * call its click handlers directly, without reflection.
 */
public class ActivityOfflineCorrect$$ViewInjector<T extends ActivityOfflineCorrect> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from the source. The quoted
    // description names the field or method in that error message.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tv_true_name, "field 'tvTrueName'");
    target.tvTrueName = finder.castView(view, R.id.tv_true_name, "field 'tvTrueName'");
    view = finder.findRequiredView(source, R.id.tv_error_hint, "field 'tvErrorHint'");
    target.tvErrorHint = finder.castView(view, R.id.tv_error_hint, "field 'tvErrorHint'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rv_ques_num, "field 'rvQuesNum'");
    target.rvQuesNum = finder.castView(view, R.id.rv_ques_num, "field 'rvQuesNum'");
    view = finder.findRequiredView(source, R.id.layout_previous, "field 'layoutPrevious' and method 'onLayoutPreviousClicked'");
    target.layoutPrevious = finder.castView(view, R.id.layout_previous, "field 'layoutPrevious'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been handled. This keeps a quick double tap from moving two students at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view
      ) {
        target.onLayoutPreviousClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_skip, "field 'layoutSkip' and method 'onLayoutSkipClicked'");
    target.layoutSkip = finder.castView(view, R.id.layout_skip, "field 'layoutSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view
      ) {
        target.onLayoutSkipClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_next, "field 'layoutNext' and method 'onLayoutNextClicked'");
    target.layoutNext = finder.castView(view, R.id.layout_next, "field 'layoutNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view
      ) {
        target.onLayoutNextClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.correct_view, "field 'correctView'");
    target.correctView = finder.castView(view, R.id.correct_view, "field 'correctView'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // rl_left and iv_tip are bound only to click handlers and get no field. That is why reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onRlLeftClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view
      ) {
        target.onRlLeftClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tip, "method 'onIvTipClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view
      ) {
        target.onIvTipClicked();
      }
    });
  }

  /**
   * Sets each of the twelve injected fields back to null. The click listeners stay attached to the
   * views themselves.
   */
  public void reset(T target) {
    target.ivPortrait = null;
    target.tvTrueName = null;
    target.tvErrorHint = null;
    target.tvScore = null;
    target.scrollView = null;
    target.rvQuesNum = null;
    target.layoutPrevious = null;
    target.layoutSkip = null;
    target.layoutNext = null;
    target.tvIndex = null;
    target.correctView = null;
    target.tvNext = null;
  }
}
