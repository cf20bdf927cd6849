/*
 * Binds four view fields of AdapterHomeClassMerit.ViewHolder by id under a source object, and
 * reset nulls them. Each lookup is required and is cast to the field's declared type, so a missing
 * id or a mismatched view type makes inject fail.
 */
package com.bramevel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterHomeClassMerit$ViewHolder$$ViewInjector<T extends AdapterHomeClassMerit.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_no_practice, "field 'tvNoPractice'");
    target.tvNoPractice = finder.castView(view, R.id.tv_no_practice, "field 'tvNoPractice'");
    view = finder.findRequiredView(source, R.id.tv_student_count, "field 'tvStudentCount'");
    target.tvStudentCount = finder.castView(view, R.id.tv_student_count, "field 'tvStudentCount'");
    // recycler_view must be a RecyclerView; getView sets its horizontal layout manager right after
    // this injection.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.tvClassName = null;
    target.tvNoPractice = null;
    target.tvStudentCount = null;
    target.recyclerView = null;
  }
}
