/*
 * Attaches the five views of a teacher row to AdapterTeacher.ViewHolder: the avatar, name, gender
 * icon, course line and delete label. reset sets all five back to null. Each lookup goes by layout
 * id in the given source and fails with the quoted field name when the id is missing. Every view
 * except the gender one is cast to its widget type.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterTeacher$ViewHolder$$ViewInjector<T extends AdapterTeacher.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tea_face, "field 'ivTeaFace'");
    target.ivTeaFace = (ImageView) finder.castView(view, R.id.iv_tea_face, "field 'ivTeaFace'");
    view = finder.findRequiredView(source, R.id.tv_tea_name, "field 'tvTeaName'");
    target.tvTeaName = (TextView) finder.castView(view, R.id.tv_tea_name, "field 'tvTeaName'");
    // v_gender stays a plain View because the adapter only sets its background.
    view = finder.findRequiredView(source, R.id.v_gender, "field 'vGender'");
    target.vGender = view;
    view = finder.findRequiredView(source, R.id.tv_tea_course, "field 'tvTeaCourse'");
    target.tvTeaCourse = (TextView) finder.castView(view, R.id.tv_tea_course, "field 'tvTeaCourse'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
  }

  @Override public void reset(T target) {
    target.ivTeaFace = null;
    target.tvTeaName = null;
    target.vGender = null;
    target.tvTeaCourse = null;
    target.tvDelete = null;
  }
}
