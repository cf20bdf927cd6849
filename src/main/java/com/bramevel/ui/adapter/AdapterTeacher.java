/*
 * Lists a class's teachers, each row with a round avatar, name, gender icon and a course line that
 * flags the head teacher, and lets a head teacher remove the other teachers. setTeachers stores
 * the list and works out whether the current user is head teacher. getView shows the delete label
 * only when that flag is set and the row's teacher is not head. A tap on the label goes to the
 * listener set through setOnDeleteListener.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.ClassTeacherModel;
import com.bramevel.util.CropCircleTransformation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class AdapterTeacher extends BaseAdapter {

    private List<ClassTeacherModel.ClassRoomTeacherInfo> teachers;

    private int currentUserId;

    /**
     * This flag is set only by setTeachers, when it finds the current user marked as head teacher.
     */
    private boolean currentUserIsHead = false;

    private OnTeacherDeleteListener deleteListener;

    private Context context;

    public AdapterTeacher(int currentUserId, Context context) {
        this.currentUserId = currentUserId;
        this.context = context;
    }

    public void setOnDeleteListener(OnTeacherDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setTeachers(List<ClassTeacherModel.ClassRoomTeacherInfo> teachers) {
        this.teachers = teachers;

        // The list must be non-null because it is iterated directly. The loop stops at the first
        // entry whose user id equals currentUserId and is flagged as head.
        for (ClassTeacherModel.ClassRoomTeacherInfo info : teachers) {
            if (currentUserId == info.getUserId() && info.getIsHeadTeacher()) {
                currentUserIsHead = true;
                break;
            }
        }
    }

    public List<ClassTeacherModel.ClassRoomTeacherInfo> getTeachers() {
        return teachers;
    }

    @Override
    public int getCount() {
        return teachers == null ? 0 : teachers.size();
    }

    @Override
    public ClassTeacherModel.ClassRoomTeacherInfo getItem(int position) {
        return teachers == null ? null : teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ClassTeacherModel.ClassRoomTeacherInfo teacher = getItem(position);

        // Visibility is set in both branches because recycled rows may still show the label from
        // an earlier teacher. The listener is attached again on each bind so that it captures this
        // row's position and teacher.
        if (currentUserIsHead && !teacher.getIsHeadTeacher()) {
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        // The listener receives the row position and the teacher's id and real
                        // name. If no listener is set, the tap does nothing.
                        deleteListener.onDelete(position, teacher.getUserId(), teacher.getUserTrueName());
                    }
                }
            });
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }

        StringBuilder builder = new StringBuilder();
        // The text is built as HTML so that Html.fromHtml can colour the head-teacher suffix with
        // a font tag. A teacher who is not head gets only the course name and the label.
        builder.append(teacher.getCourseBrief().getName()).append("老师");
        builder.append(teacher.getIsHeadTeacher() ? "（<font color=#4782f6>班主任</font>）" : "");

        Spanned span = Html.fromHtml(builder.toString());

        holder.tvTeaCourse.setText(span);
        holder.tvTeaName.setText(teacher.getUserTrueName());
        // A sex value of 1 picks the male icon; any other value, including 0, picks the female
        // one.
        holder.vGender.setBackgroundResource(teacher.getSex() == 1 ? R.drawable.ic_cls_man : R.drawable.ic_cls_woman);

        // The first request loads the URL that StringUtils.getSizedImageUrl returns for the avatar
        // with argument 2. It shows the default user image while loading and crops the result into
        // a circle fitted to the ImageView.
        RequestCreator request = Picasso.with(context).load(StringUtils.getSizedImageUrl(teacher.getUserFace(), 2));
        request.placeholder(R.drawable.ic_user_def);
        request.centerCrop();
        request.fit();
        request.transform(new CropCircleTransformation());
        request.into(holder.ivTeaFace, new Callback() {
            @Override
            public void onSuccess() {

            }

            // The retry uses the same placeholder, fit, crop and circle transform but passes no
            // callback, so a second failure is not retried.
            @Override
            public void onError() {
                // 加载失败时重新加载原图
                RequestCreator requestOrigin = Picasso.with(context).load(teacher.getUserFace());
                requestOrigin.placeholder(R.drawable.ic_user_def);
                requestOrigin.fit();
                requestOrigin.centerCrop();
                requestOrigin.transform(new CropCircleTransformation());
                requestOrigin.into(holder.ivTeaFace);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_tea_face)
        ImageView ivTeaFace;
        @InjectView(R.id.tv_tea_name)
        TextView tvTeaName;
        @InjectView(R.id.v_gender)
        View vGender;
        @InjectView(R.id.tv_tea_course)
        TextView tvTeaCourse;
        @InjectView(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface OnTeacherDeleteListener {
        void onDelete(int position, int userId, String userName);
    }
}
