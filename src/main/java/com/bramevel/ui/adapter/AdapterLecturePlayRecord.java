/*
 * Lists lecture play records, one row per record, showing course name, type tag, lecture name,
 * duration, cover image and play time. Records come in through setRecords, which replaces the
 * list, or addRecords, which appends for paging. Both ask the list to redraw. getView reuses rows
 * through the ViewHolder kept in each row's tag and resolves course names through the shared
 * CourseManager.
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
import com.bramevel.domain.beans.jsonreceive.LecturePlayRecord;
import com.bramevel.util.DateUtils;
import com.bramevel.util.course.CourseManager;

import java.util.ArrayList;
import java.util.List;

public class AdapterLecturePlayRecord extends BaseAdapter {
    private Context context;
    /**
     * Maps a record's course id to the course name shown in the row.
     */
    private CourseManager courseNameProvider;
    private List<LecturePlayRecord> records;

    public AdapterLecturePlayRecord(Context context) {
        super();
        this.context = context;
        this.courseNameProvider = CourseManager.getInstance(context);
    }

    /**
     * Appends a page of records, creating the list on first use.
     */
    public void addRecords(List<LecturePlayRecord> briefs) {
        if (this.records == null) {
            this.records = new ArrayList<>();
        }
        // After setRecords, this appends into the same list object the caller passed, because that
        // reference is kept rather than copied.
        this.records.addAll(briefs);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself, and null empties the view.
     */
    public void setRecords(List<LecturePlayRecord> briefs) {
        this.records = briefs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public LecturePlayRecord getItem(int position) {
        return records == null ? null : records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated with no parent, so the parent does not supply layout params to the row
            // root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lecture_video_brief, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        LecturePlayRecord record = getItem(position);
        // Course and time views are made visible on every bind, so a recycled row always shows
        // them.
        holder.flCourse.setVisibility(View.VISIBLE);
        holder.tvCourse.setText(courseNameProvider.getCourseName(record.getCourseId()));
        holder.tv_type.setText(record.getTypeName());
        // The type tag is hidden when the type name is empty or only spaces, judged from the text
        // just set.
        holder.tv_type.setVisibility(TextUtils.isEmpty(holder.tv_type.getText().toString().trim()) ? View.GONE : View.VISIBLE);
        holder.tv_name.setText(record.getLectureName());
        // The duration is multiplied by 1000 before formatMinuteSecond, for example 95 becomes
        // 95000, and the result fills the video_duration string.
        holder.tv_duration.setText(context.getResources().getString(R.string.video_duration, DateUtils.formatMinuteSecond(record.getDuration() * 1000)));
        // Glide loads the cover asynchronously, with no_data_04 shown while loading and on
        // failure. into() on a reused ImageView replaces any earlier request for it.
        RequestBuilder<Drawable> coverRequest = Glide.with(context).load(record.getCoverUrl());
        coverRequest.apply(new RequestOptions().placeholder(R.drawable.no_data_04)
                .error(R.drawable.no_data_04));
        coverRequest.into(holder.iv_cover);

        holder.tvTime.setVisibility(View.VISIBLE);
        // The play time value is put into the play_time string as it is.
        holder.tvTime.setText(context.getString(R.string.play_time, record.getPlayTime()));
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
