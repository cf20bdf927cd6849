/*
 * Supplies an AdapterView with a list of classrooms, showing each class name, a capped count of
 * unstarted homework, and a highlighted background for the selected class. setClasses reorders the
 * given list in place so that type-1 classrooms come before all others, and keeps that same list
 * object. getView reuses rows through a ViewHolder stored in the row's tag unless that holder is
 * marked dirty. It then paints the row from the current selection id and the homework-hidden flag,
 * both plain fields read at draw time.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;

import java.util.ArrayList;
import java.util.List;

public class ClassSelectListAdapter extends BaseAdapter {
    private Context context;
    private int selectedClassId;
    /**
     * Shared with the caller: setClasses keeps the caller's own list object after reordering it,
     * so later edits to that list change what the adapter shows.
     */
    public List<ClassRoomTeacherModel> classes;
    private boolean homeworkHidden;
    public void setClasses(List<ClassRoomTeacherModel> classes) {


        // A null list skips the reordering and is stored as is, which getCount reports as 0 rows.
        if (classes!=null) {
            List<ClassRoomTeacherModel> clDemoSchoolModels = new ArrayList<>();
            List<ClassRoomTeacherModel> clDemoPriModels = new ArrayList<>();
            // This is a stable split. For example, types [2, 1, 3, 1] end up as the two type-1
            // items first, then the type-2 and type-3 items, each group in its original order.
            for (ClassRoomTeacherModel clm : classes) {
                if (clm.getClassRoomType() == 1) {
                    clDemoSchoolModels.add(clm);
                } else {
                    clDemoPriModels.add(clm);
                }
            }
            // The caller's list is emptied and refilled rather than replaced, so the new order is
            // visible through every reference to it.
            classes.clear();
            if (clDemoSchoolModels.size() > 0) {
                classes.addAll(clDemoSchoolModels);
            }
            if (clDemoPriModels.size() > 0) {
                classes.size();
                classes.addAll(clDemoPriModels);
            }
        }
        this.classes = classes;
    }
    /**
     * Only stored here. It takes effect the next time getView runs, because no refresh is
     * triggered.
     */
    public void setHomeworkHidden(boolean homeworkHidden) {
        this.homeworkHidden = homeworkHidden;
    }

    public void setSelectedClassId(int selectedClassId) {
        this.selectedClassId = selectedClassId;
        notifyDataSetChanged();
    }
    /**
     * Same as setSelectedClassId but without notifyDataSetChanged, so visible rows keep their old
     * highlight until something else redraws them.
     */
    public void setSelectedClassIdNoRefresh(int selectedClassId) {
        this.selectedClassId = selectedClassId;
    }
    public ClassSelectListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return classes == null ? 0 : classes.size();
    }

    /**
     * Requires classes to be set and position to be within range. getCount treats a null list as
     * empty, but this method does not.
     */
    @Override
    public ClassRoomTeacherModel getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_list, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A holder marked dirty is dropped and a fresh row is inflated, so a recycled view is
            // reused only while its holder is clean.
            if (((ViewHolder) convertView.getTag()).dirty) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        }

        ClassRoomTeacherModel cls = classes.get(position);
        // Matches by classroom id, not by position, so the highlight follows the class wherever
        // the reordering placed it.
        if (selectedClassId == cls.getClassRoomId()) {
            holder.llClsRoot.setBackgroundResource(R.color.wqc_space);
        } else {
            holder.llClsRoot.setBackgroundResource(R.color.white);
        }
        int unstartnumInt = cls.getUnstartHomeworkCount();    //未开始作业数量
        // Counts of 9 or more are shown as "9+". For example, 8 shows "8" and 9 shows "9+".
        holder.tv_homework_num.setText(unstartnumInt<9?String.valueOf(unstartnumInt):"9+");
        // The badge is visible only for a positive count while homework is not hidden. A count of
        // 0 gets the text "0" but stays hidden.
        holder.tv_homework_num.setVisibility(unstartnumInt>0&&!homeworkHidden?View.VISIBLE:View.GONE);
        holder.tvClassName.setText(cls.getClassRoomName());
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Caches the row's views, which ButterKnife.inject fills in the constructor. dirty starts
     * false; once true, getView inflates a new row instead of reusing this one.
     */
    class ViewHolder {
        @InjectView(R.id.tv_classname)
        TextView tvClassName;
        @InjectView(R.id.tv_isSelect)
        ImageView tv_isSelect;
        @InjectView(R.id.tv_homework_num)
        TextView tv_homework_num;
        @InjectView(R.id.tv_exam_num)
        TextView tv_exam_num;
        @InjectView(R.id.ll_cls_root)
        LinearLayout llClsRoot;
        boolean dirty = false;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
