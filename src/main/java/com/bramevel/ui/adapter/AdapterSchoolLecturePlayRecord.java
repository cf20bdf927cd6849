/*
 * Supplies an AdapterView with lecture play records, one row per record, built from the
 * item_lecture_video_brief layout. Records arrive through setRecords, which replaces them, or
 * addRecords, which appends; each call is followed by notifyDataSetChanged. getView then reads the
 * record at the position and fills the holder's views. The course name on each row comes from the
 * course given to setCourse when there is one, and otherwise from the CourseManager instance
 * obtained in the constructor.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bramevel.R;
import com.bramevel.common.beans.SelectType;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;
import com.bramevel.domain.beans.jsonreceive.SchoolLecturePlayRecord;
import com.bramevel.util.DateUtils;
import com.bramevel.util.course.CourseManager;

import java.util.ArrayList;
import java.util.List;

public class AdapterSchoolLecturePlayRecord extends BaseAdapter {
    private Context context;
    private List<SchoolLecturePlayRecord> lectures;
    private CourseManager courseManager;
    /**
     * Optional; when set, rows whose course id matches it show its name and all other rows show a
     * fixed fallback label.
     */
    private GetTeacherCourseModel course;

    public AdapterSchoolLecturePlayRecord(Context context) {
        this.context = context;
        this.courseManager = CourseManager.getInstance(context);
    }

    /**
     * 设置课程
     * @param course
     */
    public void setCourse(GetTeacherCourseModel course) {
        this.course = course;
    }

    /**
     * 添加播放记录数据
     * @param lectures
     */
    public void addRecords(List<SchoolLecturePlayRecord> lectures) {
        // The list is created lazily so appending works before any setRecords call; after
        // setRecords, appends go into the caller's own list object, because that reference is
        // kept.
        if (this.lectures == null) {
            this.lectures = new ArrayList<SchoolLecturePlayRecord>();
        }
        this.lectures.addAll(lectures);
        notifyDataSetChanged();
    }

    /**
     * 设置播放记录数据
     * @param lectures
     */
    public void setRecords(List<SchoolLecturePlayRecord> lectures) {
        // Keeps the given reference rather than copying it; null leaves the adapter empty, because
        // getCount then returns 0.
        this.lectures = lectures;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lectures == null ? 0 : lectures.size();
    }

    @Override
    public SchoolLecturePlayRecord getItem(int position) {
        return lectures == null ? null : lectures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Reuses the holder stored in a recycled row's tag, so the view lookups run once per
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lecture_video_brief, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SchoolLecturePlayRecord lecture = getItem(position);
        // Set visible on every bind, whatever state the reused row had.
        viewHolder.flCourse.setVisibility(View.VISIBLE);
        if (course != null) {
            viewHolder.tvCourse.setText(course.getId() == lecture.getCourseId() ? course.getName() : "其他");
        } else {
            viewHolder.tvCourse.setText(courseManager.getCourseName(lecture.getCourseId()));
        }
        viewHolder.tv_type.setText(SelectType.getSelectTypeName(lecture.getSubmitTypeId()));
        // The type label is set to GONE when the name from SelectType is blank after trimming.
        viewHolder.tv_type.setVisibility(TextUtils.isEmpty(viewHolder.tv_type.getText().toString().trim()) ? View.GONE : View.VISIBLE);
        viewHolder.tv_name.setText(lecture.getLectureName());
        // The duration is multiplied by 1000 before formatting, so a stored 90 is passed to
        // DateUtils.formatMinuteSecond as 90000.
        viewHolder.tv_duration.setText(context.getResources().getString(R.string.video_duration, DateUtils.formatMinuteSecond(lecture.getDuration() * 1000)));
        // Loads the cover with Glide and shows the same drawable both while loading and when the
        // load fails.
        RequestBuilder<Drawable> builder = Glide.with(context).load(lecture.getCoverUrl());
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.no_data_04)
                .error(R.drawable.no_data_04);
        builder.apply(requestOptions);
        builder.into(viewHolder.iv_cover);

        viewHolder.tvTeacher.setVisibility(View.VISIBLE);
        viewHolder.tvTeacher.setText(context.getString(R.string.lecture_video_teacher, lecture.getLecturer()));

        viewHolder.tvTime.setVisibility(View.VISIBLE);
        viewHolder.tvTime.setText(context.getString(R.string.play_time, lecture.getPlayTime()));

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.fl_course)
        LinearLayout flCourse;
        @InjectView(R.id.tv_course)
        TextView tvCourse;
        @InjectView(R.id.iv_cover)
        ImageView iv_cover;
        @InjectView(R.id.tv_type)
        TextView tv_type;
        @InjectView(R.id.tv_name)
        TextView tv_name;
        @InjectView(R.id.tv_duration)
        TextView tv_duration;
        @InjectView(R.id.tv_teacher)
        TextView tvTeacher;
        @InjectView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
