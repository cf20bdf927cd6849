/*
 * Binds ActivityWESetPreView's views. inject looks up each required view by id in source, casts it
 * to the field's type and stores it on target, and reset clears the same five fields.
 * findRequiredView fails with the quoted description when the layout has no view with that id, so
 * layout ids and these fields must stay in step.
 */
package com.bramevel.ui.activity.teacher;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class ActivityWESetPreView$$ViewInjector<T extends ActivityWESetPreView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.tv_set_num = finder.castView(finder.findRequiredView(source, R.id.tv_set_num, "field 'tv_set_num'"), R.id.tv_set_num, "field 'tv_set_num'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_arrange, "field 'tv_arrange' and method 'arrange'");
    target.tv_arrange = finder.castView(view, R.id.tv_arrange, "field 'tv_arrange'");
    // Taps on tv_arrange run arrange(). The debouncing listener drops further taps until the
    // current one has been handled, so one burst of taps starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.arrange();
      }
    });
    target.lv_preSet = finder.castView(finder.findRequiredView(source, R.id.lv_preSet, "field 'lv_preSet'"), R.id.lv_preSet, "field 'lv_preSet'");
    target.mBottomlayout = finder.findRequiredView(source, R.id.ll_bottom, "field 'mBottomlayout'");
    target.mLineView = finder.findRequiredView(source, R.id.comment_line, "field 'mLineView'");
  }

  @Override public void reset(T target) {
    target.tv_set_num = null;
    target.tv_arrange = null;
    target.lv_preSet = null;
    target.mBottomlayout = null;
    target.mLineView = null;
  }
}
