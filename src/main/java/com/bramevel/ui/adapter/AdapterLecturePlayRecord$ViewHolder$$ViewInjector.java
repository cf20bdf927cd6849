/*
 * Fills the eight view fields of an AdapterLecturePlayRecord.ViewHolder from a play-record row.
 * inject finds each view by id and casts it to the field's type, and reset clears every field so
 * the holder no longer refers to the row's views.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

public class AdapterLecturePlayRecord$ViewHolder$$ViewInjector<T extends AdapterLecturePlayRecord.ViewHolder>
        implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source)
    {
        // The course container is bound as a LinearLayout. If the view with that id has another
        // type, castView fails instead of assigning it.
        target.flCourse = ((LinearLayout)finder.castView(finder.findRequiredView(source, R.id.fl_course, "field 'flCourse'"), R.id.fl_course, "field 'flCourse'"));
        target.tvCourse = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse'"), R.id.tv_course, "field 'tvCourse'"));
        // Each lookup is required. A layout without one of these ids makes inject fail with the
        // quoted field name, so every layout used with this holder needs all eight views.
        target.iv_cover = ((ImageView)finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'"));
        target.tv_type = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"), R.id.tv_type, "field 'tv_type'"));
        target.tv_name = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'"));
        target.tv_duration = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_duration, "field 'tv_duration'"), R.id.tv_duration, "field 'tv_duration'"));
        target.tvTeacher = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'"), R.id.tv_teacher, "field 'tvTeacher'"));
        target.tvTime = ((TextView)finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'"));
    }
    
    @Override
    public void reset(T target)
    {
        // Fields are cleared in the same set that inject filled.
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
