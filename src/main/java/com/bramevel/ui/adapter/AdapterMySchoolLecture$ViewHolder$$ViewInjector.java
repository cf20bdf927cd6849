/*
 * Binds the eleven widgets of an AdapterMySchoolLecture.ViewHolder to the views of an inflated
 * lecture row, and releases them again. ButterKnife.inject in the holder's constructor routes to
 * inject, which looks up each id and stores the view in the matching holder field. reset sets the
 * same fields back to null.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterMySchoolLecture$ViewHolder$$ViewInjector<T extends AdapterMySchoolLecture.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from the row, and names the quoted field in its
   * error. So every id looked up here must exist in the layout the adapter inflates
   * (item_lecture_video_brief).
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cl_item, "field 'clItem'");
    // clItem is declared as a plain View, so the found view is stored directly without castView.
    target.clItem = view;
    view = finder.findRequiredView(source, R.id.fl_course, "field 'flCourse'");
    // castView casts the found view to the field's declared type, here LinearLayout. If the
    // layout's widget type differs from the field type, injection fails at this point.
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
    view = finder.findRequiredView(source, R.id.tv_public, "field 'tvPublic'");
    target.tvPublic = finder.castView(view, R.id.tv_public, "field 'tvPublic'");
    view = finder.findRequiredView(source, R.id.switch_set_public, "field 'switchSetPublic'");
    target.switchSetPublic = finder.castView(view, R.id.switch_set_public, "field 'switchSetPublic'");
  }

  /**
   * Clearing every field lets the holder drop its references to the row's views once they are no
   * longer needed.
   */
  @Override public void reset(T target) {
    target.clItem = null;
    target.flCourse = null;
    target.tvCourse = null;
    target.iv_cover = null;
    target.tv_type = null;
    target.tv_name = null;
    target.tv_duration = null;
    target.tvTeacher = null;
    target.tvTime = null;
    target.tvPublic = null;
    target.switchSetPublic = null;
  }
}
