/*
 * Binds the eight child views of a lecture play-record row to the matching fields of
 * AdapterSchoolLecturePlayRecord.ViewHolder and clears them again. ButterKnife.inject in the
 * holder constructor leads here. inject looks up each id under source and casts the view to the
 * field's type. reset nulls the same eight fields.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterSchoolLecturePlayRecord$ViewHolder$$ViewInjector<T extends AdapterSchoolLecturePlayRecord.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up with findRequiredView, which fails when the id is absent, and castView
   * then converts the view to the field type; the quoted field name only labels the error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_course, "field 'flCourse'");
    target.flCourse = finder.castView(view, R.id.fl_course, "field 'flCourse'");
    view = finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse'");
    target.tvCourse = finder.castView(view, R.id.tv_course, "field 'tvCourse'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tv_duration'");
    target.tv_duration = finder.castView(view, R.id.tv_duration, "field 'tv_duration'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Drops every view reference that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.flCourse = null;
    target.tvCourse = null;
    target.iv_cover = null;
    target.tv_type = null;
    target.tv_name = null;
    target.tv_duration = null;
    target.tvTeacher = null;
    target.tvTime = null;
  }
}
