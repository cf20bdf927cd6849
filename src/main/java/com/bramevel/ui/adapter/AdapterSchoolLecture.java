/*
 * Lists lecture videos in a ListView, binding each HomeworkLecture into a holder-backed row with a
 * course label, submit type, name, duration, cover image, teacher and creation time. The course
 * label comes from the teacher course when one is set, and otherwise from the shared
 * CourseManager, so the setter changes how rows are labelled. Lectures are replaced or appended
 * through the two setters, which refresh the list.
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
import com.bramevel.common.beans.jsonreceive.HomeworkLecture;
import com.bramevel.domain.beans.jsonreceive.GetTeacherCourseModel;
import com.bramevel.util.DateUtils;
import com.bramevel.util.course.CourseManager;

import java.util.ArrayList;
import java.util.List;

public class AdapterSchoolLecture extends BaseAdapter {

    private Context context;
    private List<HomeworkLecture> lectures;
    /**
     * A singleton obtained once in the constructor and used only when no teacher course is set.
     */
    private CourseManager courseNameProvider;

    /**
     * Optional; when set, rows whose course id equals its id show its name, and all other rows
     * show a fixed fallback label.
     */
    private GetTeacherCourseModel teacherCourse;

    public AdapterSchoolLecture(Context context) {
        super();
        this.context = context;
        courseNameProvider = CourseManager.getInstance(context);
    }

    /**
     * Does not refresh the list, so call it before the lectures are set; otherwise the change
     * shows only on the next redraw.
     */
    public void setTeacherCourse(GetTeacherCourseModel teacherCourse) {
        this.teacherCourse = teacherCourse;
    }

    /**
     * Creates the list on first use and appends to it; a null argument is not allowed, because
     * addAll iterates it.
     */
    public void addLectures(List<HomeworkLecture> lectures) {
        if (this.lectures == null) {
            this.lectures = new ArrayList<>();
        }
        this.lectures.addAll(lectures);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setLectures(List<HomeworkLecture> lectures) {
        this.lectures = lectures;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lectures == null ? 0 : lectures.size();
    }

    @Override
    public HomeworkLecture getItem(int position) {
        return lectures == null ? null : lectures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent; the holder is kept as the tag so recycled rows skip the
            // lookups.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_lecture_video_brief, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeworkLecture homeworkLecture = getItem(position);
        holder.flCourse.setVisibility(View.VISIBLE);
        // For example, with a teacher course of id 3, a lecture of course 3 shows that course's
        // name and a lecture of course 5 shows the fallback label.
        if (teacherCourse != null) {
            holder.tvCourse.setText(teacherCourse.getId() == homeworkLecture.getCourseId() ? teacherCourse.getName() : "其他");
        } else {
            holder.tvCourse.setText(courseNameProvider.getCourseName(homeworkLecture.getCourseId()));
        }
        holder.tv_type.setText(SelectType.getSelectTypeName(homeworkLecture.getSubmitTypeId()));
        // The type chip is hidden when the looked-up name is empty or only whitespace.
        holder.tv_type.setVisibility(!TextUtils.isEmpty(holder.tv_type.getText().toString().trim()) ? View.VISIBLE : View.GONE);
        holder.tv_name.setText(homeworkLecture.getLectureName());
        holder.tv_duration.setText(context.getResources().getString(R.string.video_duration,
                DateUtils.formatMinuteSecond(homeworkLecture.getDuration() * 1000)));
        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(homeworkLecture.getCoverUrl());
        builder.apply(new RequestOptions().placeholder(R.drawable.no_data_04)
                .error(R.drawable.no_data_04));
        // Glide replaces any earlier request on this recycled ImageView; the same drawable stands
        // in while loading and on failure.
        builder.into(holder.iv_cover);
        // The teacher, time and course rows are set visible on every bind, whatever state the
        // recycled view was in.
        holder.tvTeacher.setVisibility(View.VISIBLE);
        holder.tvTeacher.setText(context.getString(R.string.lecture_video_teacher,
                homeworkLecture.getTeacherName()));
        holder.tvTime.setVisibility(View.VISIBLE);
        holder.tvTime.setText(context.getString(R.string.lecture_create_time,
                homeworkLecture.getCreateTime()));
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

        ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }
}
