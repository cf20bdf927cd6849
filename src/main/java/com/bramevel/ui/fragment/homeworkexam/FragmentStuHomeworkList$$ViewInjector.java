/*
 * Binds the views of a FragmentStuHomeworkList to its fields and wires its join button as a
 * ButterKnife injector. inject finds each required view by id in source, casts it into the
 * matching target field, and gives btn_myClass a click listener that calls joinClass. reset nulls
 * the same five fields so the fragment keeps no views once they are released.
 */
package com.bramevel.ui.fragment.homeworkexam;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentStuHomeworkList$$ViewInjector<T extends FragmentStuHomeworkList> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given description, when the id is not in source, so the
    // layout and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.lv_homeworklist, "field 'lv_homeworklist'");
    target.lv_homeworklist = finder.castView(view, R.id.lv_homeworklist, "field 'lv_homeworklist'");
    view = finder.findRequiredView(source, R.id.ll_no_homework, "field 'll_no_homework'");
    target.ll_no_homework = finder.castView(view, R.id.ll_no_homework, "field 'll_no_homework'");
    view = finder.findRequiredView(source, R.id.tv_homework_hint, "field 'tv_homework_hint'");
    target.tv_homework_hint = finder.castView(view, R.id.tv_homework_hint, "field 'tv_homework_hint'");
    view = finder.findRequiredView(source, R.id.iv_null, "field 'ivNull'");
    target.ivNull = finder.castView(view, R.id.iv_null, "field 'ivNull'");
    view = finder.findRequiredView(source, R.id.btn_myClass, "field 'btnMyClass' and method 'joinClass'");
    target.btnMyClass = finder.castView(view, R.id.btn_myClass, "field 'btnMyClass'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one is let
    // through, so a fast double tap calls joinClass only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.joinClass(
          );
        }
      });
  }

  @Override public void reset(T target) {
    target.lv_homeworklist = null;
    target.ll_no_homework = null;
    target.tv_homework_hint = null;
    target.ivNull = null;
    target.btnMyClass = null;
  }
}
