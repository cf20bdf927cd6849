/*
 * Turns a list of merit groups into one flat list of students for a grid with sticky headers. Each
 * student carries its group's id, name and size, and equal group ids share one header. showMerit
 * switches between two modes. In edit mode, edit and delete buttons are shown and empty groups are
 * kept with a placeholder cell. In view mode, titles are coloured by level and empty groups are
 * dropped. setShowMerit must come before setMerits, which reads the flag while building the list
 * and does not ask the view to redraw.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.blankj.utilcode.util.SpanUtils;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.StudentInfoModel;
import com.bramevel.domain.beans.jsonsend.MeritInfoModel;
import com.bramevel.ui.view.TouchToClickTextView;
import com.bramevel.ui.view.stickygridheaders.StickyHeaderAdapter;
import com.bramevel.util.CropCircleTransformation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class AdapterKnowledgeStats extends BaseAdapter implements StickyHeaderAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Read when the list is built in setMerits and again when rows and headers are drawn.
     */
    private boolean showMerit = false;
    private GroupActionListener listener;
    private List<StudentInfoModel> students;

    public AdapterKnowledgeStats(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViews views;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sticky_header, parent, false);

            views = new HeaderViews();
            views.title = (TextView)convertView.findViewById(R.id.tv_header);
            views.deleteButton = (TouchToClickTextView)convertView.findViewById(R.id.tv_header_delete);
            views.editButton = (TouchToClickTextView)convertView.findViewById(R.id.tv_header_edit);
            convertView.setTag(views);
        } else {
            views = (HeaderViews)convertView.getTag();
        }

        // Edit and delete buttons appear only in merit mode.
        views.editButton.setVisibility(showMerit ? View.VISIBLE : View.GONE);
        views.deleteButton.setVisibility(showMerit ? View.VISIBLE : View.GONE);

        final StudentInfoModel student = getItem(position);

        // Listeners are bound again on every call because a recycled header may belong to another
        // group. Each lambda captures the groupId of the student at this position.
        if (listener != null) {
            views.editButton.setListener(() -> listener.onEditGroup(student.getGroupId()));
            views.deleteButton.setListener(() -> listener.onDeleteGroup(student.getGroupId()));
        }

        // The title is a prefix, the name passed through safeName, then "（n人）". There is no prefix
        // in merit mode or for group id -1; otherwise the prefix is "等级" (level). For example,
        // group 3 named "A" with 5 students in view mode gives "等级A（5人）".
        views.title.setText((student.getGroupId() == -1 ? "" : (showMerit ? "" : "等级"))
                + StringUtils.safeName(student.getGroupName()) + "（" + student.getMeritStudentCount() + "人）");

        // Only view mode recolours the title by group id. In merit mode the colour stays as
        // inflated, or as it was on a recycled header.
        if (!showMerit) {
            views.title.setTextColor(StringUtils.getMeritColor(context, student.getGroupId()));
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // setMerits adds each group's students one after another, so each group forms one run
        // under one header id.
        return getItem(position).getGroupId();
    }

    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }

    public void setMerits(List<MeritInfoModel> merits) {
        // The list is replaced each time, so a null merits leaves an empty list rather than the
        // old one.
        students = new ArrayList<>();
        if (merits == null) {
            return;
        }
        for (MeritInfoModel merit : merits) {
            if (merit == null) {
                continue;
            }
            List<StudentInfoModel> studentInfoList = merit.getStudentInfos();
            // In view mode a group with no students gets no rows and therefore no header.
            if (!showMerit && (studentInfoList == null || studentInfoList.isEmpty())) {
                continue;
            }
            if (studentInfoList == null) {
                studentInfoList = new ArrayList<>();
            }

            // count is the group's size; it is stored on every member so the header can show it.
            int count = studentInfoList.size();
            for (StudentInfoModel student : studentInfoList) {
                // The group fields are written into each student object taken from the merit's
                // list.
                student.setGroupId(merit.getId());
                student.setGroupName(merit.getMeritName());
                student.setMeritStudentCount(count);
                students.add(student);
            }
            // In merit mode an empty group still needs a header, so a placeholder student with
            // userId 0 is added. getView hides its face and name, leaving an empty cell under the
            // header.
            if (showMerit && count == 0) {
                StudentInfoModel student = new StudentInfoModel();
                student.setUserId(0);
                student.setGroupId(merit.getId());
                student.setGroupName(merit.getMeritName());
                student.setMeritStudentCount(0);
                students.add(student);
            }
        }
    }

    /**
     * Takes effect on list building only at the next setMerits call, so call this first.
     */
    public void setShowMerit(boolean show) {
        this.showMerit = show;
    }

    @Override
    public int getCount() {
        return students == null ? 0 : students.size();
    }

    @Override
    public StudentInfoModel getItem(int position) {
        // Requires setMerits to have run so that students is not null.
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sticky_content, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final StudentInfoModel student = getItem(position);
        // userId 0 marks the placeholder cell of an empty group.
        if (student.getUserId() == 0) {
            holder.ivFace.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
        } else {
            holder.ivFace.setVisibility(View.VISIBLE);
            holder.tvName.setVisibility(View.VISIBLE);

            // 显示头像
            RequestCreator faceRequest = Picasso.with(context).load(
                    StringUtils.getSizedImageUrl(student.getFaceUrl(), 2));
            // First tries the face URL as changed by getSizedImageUrl with argument 2, fitted,
            // centre-cropped and cut to a circle, with a default face while loading.
            faceRequest.placeholder(R.drawable.ic_user_def).centerCrop().fit().centerCrop().transform(new CropCircleTransformation());
            ViewHolder holderCopy = holder;
            faceRequest.into(holder.ivFace, new Callback() {
                @Override
                public void onError() {
                    // If the sized image fails, the plain face URL is loaded into the same
                    // ImageView with the same circular treatment.
                    RequestCreator requestCreator = Picasso.with(context).load(student.getFaceUrl());
                    requestCreator.placeholder(R.drawable.ic_user_def).fit().centerCrop().transform(new CropCircleTransformation());
                    requestCreator.into(holderCopy.ivFace);
                }

                @Override
                public void onSuccess() {

                }
            });

            // 显示名字
            String name = "暂无姓名";
            // Names longer than four characters are cut to three plus an ellipsis, so "ABCDE"
            // becomes "ABC…". A four-character name is kept whole. A null or empty name shows
            // "暂无姓名" (no name).
            if (!TextUtils.isEmpty(student.getName())) {
                if (student.getName().length() > 4) {
                    name = student.getName().substring(0, 3) + "…";
                } else {
                    name = student.getName();
                }
            }
            // Merit mode appends the merit name after a space. The colour and the 12 sp size apply
            // to the part appended last, which is the merit name, chosen by that name.
            if (showMerit) {
                SpanUtils spanUtils = SpanUtils.with(holder.tvName);
                spanUtils.append(name).append(" " + student.getMeritName());
                spanUtils.setForegroundColor(StringUtils.getMeritColorByName(context, student.getMeritName()));
                spanUtils.setFontSize(12, true);
                holder.tvName.setText(spanUtils.create());
            } else {
                holder.tvName.setText(name);
            }
        }
        return convertView;
    }

    /**
     * Receives taps on a header's edit and delete buttons along with that header's group id.
     */
    public interface GroupActionListener {
        void onEditGroup(int groupId);

        void onDeleteGroup(int groupId);
    }

    static class ViewHolder {
        @InjectView(R.id.iv_face)
        ImageView ivFace;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.fl_item_group)
        FrameLayout flItemGroup;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Header views are found by id and held in the header's tag for reuse.
     */
    protected class HeaderViews {
        public TextView title;
        public TouchToClickTextView editButton;
        public TouchToClickTextView deleteButton;
    }


}
