/*
 * Looks up the eight views of a lecture row by id and stores them in the holder, and reset sets
 * them back to null. All lookups are required, so a missing id stops inject with a message naming
 * the field. The names in those messages match the holder's field names, including the snake_case
 * ones.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterSchoolLecture$ViewHolder$$ViewInjector<T extends AdapterSchoolLecture.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // fl_course is cast to the holder's LinearLayout field type, and the rest to ImageView or
        // TextView as declared.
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

    @Override
    public void reset(T target) {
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
