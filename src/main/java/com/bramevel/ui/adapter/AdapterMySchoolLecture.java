/*
 * Backs an AdapterView with a list of HomeworkLecture rows, each showing a cover, type, name,
 * duration, teacher, creation time and a switch for public visibility. setLectures replaces the
 * list and addLectures extends it, and both redraw. setCourse supplies the course used to label
 * each row. getView reuses rows through a ViewHolder kept as the row's tag and rebinds every
 * widget on each call. Taps on a row and on the switch go out through the two listener interfaces
 * together with the row position.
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
import android.widget.Switch;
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

import java.util.ArrayList;
import java.util.List;

public class AdapterMySchoolLecture extends BaseAdapter {
    private Context context;
    /**
     * Null until setLectures or addLectures runs; getCount and getItem treat null as an empty
     * list.
     */
    private List<HomeworkLecture> lectures;
    /**
     * When set, a row's course label shows this course's name for lectures whose course id matches
     * it, and "其他" otherwise. When null, the label is not written.
     */
    private GetTeacherCourseModel course;

    private OnItemClickListener itemClickListener;
    private OnPublicChangeListener publicChangeListener;

    public AdapterMySchoolLecture(Context context) {
        this.context = context;
    }

    public void setCourse(GetTeacherCourseModel course) {
        this.course = course;
    }

    public void setOnPublicChangeListener(OnPublicChangeListener publicChangeListener) {
        this.publicChangeListener = publicChangeListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Appends to the current list, creating one on first use, then redraws. setLectures stores the
     * given list itself, so a later call here appends into that same list object.
     */
    public void addLectures(List<HomeworkLecture> lectures) {
        if (this.lectures == null) {
            this.lectures = new ArrayList<HomeworkLecture>();
        }
        this.lectures.addAll(lectures);
        AdapterMySchoolLecture.this.notifyDataSetChanged();
    }


    /**
     * Replaces the list by reference. Passing null empties the view, since getCount then returns
     * 0.
     */
    public void setLectures(List<HomeworkLecture> lectures) {
        this.lectures = lectures;

        AdapterMySchoolLecture.this.notifyDataSetChanged();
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
    public long getItemId(final int position) {
        // The position doubles as the id, so an id follows the slot rather than the lecture when
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse. Its holder is stored as the tag,
        // so recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lecture_video_brief, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HomeworkLecture lecture = getItem(position);
        // The listener is attached again on every bind, so a recycled row reports its current
        // position rather than the one it was first bound to.
        holder.clItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // These are set visible on each bind, so every row shows the course block and the public
        // controls whatever state a recycled row was left in.
        holder.flCourse.setVisibility(View.VISIBLE);
        holder.tvPublic.setVisibility(View.VISIBLE);
        holder.switchSetPublic.setVisibility(View.VISIBLE);

        if (course != null) {
            holder.tvCourse.setText(course.getId() == lecture.getCourseId()
                    ? course.getName() : "其他");
        }

        // An isPublic of 1 checks the switch; any other value leaves it unchecked.
        holder.switchSetPublic.setChecked(lecture.getIsPublic() == 1);
        // Reports the toggled public state (1 = public, 0 = private)
        holder.switchSetPublic.setOnClickListener(new View.OnClickListener() {
            // The value sent is computed from the lecture object, not from the switch, and the
            // lecture itself is not changed here. For example, isPublic 1 sends 0, while isPublic
            // 0 or 2 sends 1.
            @Override
            public void onClick(View v) {
                if (publicChangeListener != null) {
                    publicChangeListener.onPublicChanged(position,
                            lecture.getHomeworkLectureId(), lecture.getIsPublic() == 1 ? 0 : 1);
                }
            }
        });
        holder.tv_type.setText(SelectType.getSelectTypeName(lecture.getSubmitTypeId()));
        // The type label is hidden when the name lookup yields blank text, so submit types without
        // a name take no space.
        holder.tv_type.setVisibility(TextUtils.isEmpty(holder.tv_type.getText().toString().trim()) ? View.GONE :
                View.VISIBLE);
        holder.tv_name.setText(lecture.getLectureName());
        // The stored duration is scaled by 1000 before formatting, so a value of 95 is passed as
        // 95000.
        holder.tv_duration.setText(context.getResources().getString(R.string.video_duration, DateUtils.formatMinuteSecond(lecture.getDuration() * 1000)));

        RequestBuilder<Drawable> thumb = Glide.with(context).load(lecture.getCoverUrl());
        // The same drawable serves as the placeholder while the cover loads and as the image shown
        // if loading fails.
        thumb.apply(new RequestOptions().placeholder(R.drawable.no_data_04).error(R.drawable.no_data_04));
        thumb.into(holder.iv_cover);

        holder.tvTeacher.setVisibility(View.VISIBLE);
        holder.tvTeacher.setText(context.getString(R.string.lecture_video_teacher, lecture.getTeacherName()));
        holder.tvTime.setVisibility(View.VISIBLE);
        holder.tvTime.setText(context.getString(R.string.lecture_create_time, lecture.getCreateTime()));

        return convertView;
    }

    /**
     * Holds the row's widgets so that getView looks them up once per inflated row. ButterKnife
     * fills the annotated fields in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.cl_item)
        View clItem;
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
        @InjectView(R.id.tv_public)
        TextView tvPublic;
        @InjectView(R.id.switch_set_public)
        Switch switchSetPublic;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * position is the index into the adapter's current list, usable with getItem.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public interface OnPublicChangeListener {
        /**
         * lectureId comes from getHomeworkLectureId, and position is the row index at the time the
         * row was bound.
         */
        void onPublicChanged(int position, int lectureId, int isPublic);
    }
}
