/*
 * Wires the five widgets of a history class row holder to views found in a source, and releases
 * them again. inject looks up each resource id with findRequiredView and converts the result with
 * castView to the holder field's own type; the quoted field name labels the error if a view is
 * absent. reset sets every field back to null so the holder no longer references the row's views.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bramevel.R;

public class HistoryClassListAdapter$ViewHolder$$ViewInjector<T extends com.bramevel.ui.adapter.HistoryClassListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.iv_rightIcon, "field 'iv_rightIcon'");
    target.iv_rightIcon = finder.castView(view, R.id.iv_rightIcon, "field 'iv_rightIcon'");
    view = finder.findRequiredView(source, R.id.ll_rightIcon, "field 'll_rightIcon'");
    target.ll_rightIcon = finder.castView(view, R.id.ll_rightIcon, "field 'll_rightIcon'");
  }

  @Override public void reset(T target) {
    target.tvClassName = null;
    target.tvSchool = null;
    target.tvTeacher = null;
    target.iv_rightIcon = null;
    target.ll_rightIcon = null;
  }
}
