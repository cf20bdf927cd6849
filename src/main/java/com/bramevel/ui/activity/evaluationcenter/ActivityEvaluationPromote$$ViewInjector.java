/*
 * Binds the views of an ActivityEvaluationPromote to its fields and routes their clicks to its
 * onClick method. The views are looked up by resource id in the given source through the finder.
 * Five views get a click listener: the two tab labels, the hint close button, rl_left and
 * btn_right. reset clears the stored view references again.
 */
package com.bramevel.ui.activity.evaluationcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityEvaluationPromote$$ViewInjector<T extends ActivityEvaluationPromote> implements ButterKnife.Injector<T> {
  /**
   * Each step looks up one id in the source and casts the view to the field's type before
   * assigning it. The quoted string only describes the field or method in the error raised when a
   * required view is absent. Every listener is a ButterKnife debouncing listener, which ignores a
   * second click that arrives before the first has been handled.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'svContainer'");
    target.svContainer = finder.castView(view, R.id.sv_container, "field 'svContainer'");
    view = finder.findRequiredView(source, R.id.ll_eva_promote, "field 'llEvaPromote'");
    target.llEvaPromote = finder.castView(view, R.id.ll_eva_promote, "field 'llEvaPromote'");
    view = finder.findRequiredView(source, R.id.select_left, "field 'tvSync' and method 'onClick'");
    target.tvSync = finder.castView(view, R.id.select_left, "field 'tvSync'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.select_right, "field 'tvExam' and method 'onClick'");
    target.tvExam = finder.castView(view, R.id.select_right, "field 'tvExam'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.free_hint, "field 'freeView'");
    // freeView and closeBtn are declared as plain View, so they are assigned without a cast.
    target.freeView = view;
    view = finder.findRequiredView(source, R.id.v_close_hint, "field 'closeBtn' and method 'onClick'");
    target.closeBtn = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.select_layout, "field 'selectLayout'");
    target.selectLayout = finder.castView(view, R.id.select_layout, "field 'selectLayout'");
    // rl_left and btn_right have no field; they only get a listener, and onClick tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls the eight bound fields. The click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.container = null;
    target.svContainer = null;
    target.llEvaPromote = null;
    target.tvSync = null;
    target.tvExam = null;
    target.freeView = null;
    target.closeBtn = null;
    target.selectLayout = null;
  }
}
