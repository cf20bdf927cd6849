/*
 * Feeds a list of teacher class rooms into a ListView-style list and marks the one whose id equals
 * selectedClassId. Callers hand over the list with setClassRooms. They choose the selection with
 * setSelectedClassId, which redraws, or with setSelectedClassIdQuietly, which only stores the id
 * until the next redraw. getView reuses a row's holder unless that holder is marked stale. It then
 * sets the select icon, a marker for person type 1, and the class name, which is greyed out when
 * the class has no students.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;

import java.util.List;

public class TeaClassSelectAdapter extends BaseAdapter {
    /**
     * May be null until setClassRooms runs. getCount returns 0 in that case, but getItem and
     * getView index the list directly.
     */
    public        List<ClassRoomTeacherModel> classRooms;
    private       Context                     context;
    /**
     * Compared with each row's getClassRoomId. It starts at 0, so no row is marked until an id is
     * set, unless a class room's id is 0.
     */
    private       int                         selectedClassId;

    public TeaClassSelectAdapter(Context context) {
        this.context = context;
    }

    public void setFilterText(String filterText) {
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list after replacing it.
     */
    public void setClassRooms(List<ClassRoomTeacherModel> classRooms) {
        this.classRooms = classRooms;
    }

    public List<ClassRoomTeacherModel> getClassRooms() {
        return classRooms;
    }

    public void setSelectedClassId(int selectedClassId) {
        // 选中的班级
        this.selectedClassId = selectedClassId;
        notifyDataSetChanged();
    }

    public void setSelectedClassIdQuietly(int selectedClassId) {
        // 只记录选中的班级，不刷新列表
        this.selectedClassId = selectedClassId;
    }

    @Override
    public int getCount() {
        return classRooms == null ? 0 : classRooms.size();
    }

    @Override
    public ClassRoomTeacherModel getItem(int position) {
        return classRooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row is reused only when its holder's stale flag is false. Otherwise a fresh
        // row is inflated and gets a new holder as its tag.
        if (convertView != null && !((ViewHolder) convertView.getTag()).stale) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teaselect_class, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ClassRoomTeacherModel classRoom = classRooms.get(position);
        holder.vSelect.setBackgroundResource(selectedClassId == classRoom.getClassRoomId()
                                             ? R.drawable.ic_selected
                                             : R.drawable.ic_unselect);
        // Person type 1 shows the marker. INVISIBLE rather than GONE keeps the marker's space in
        // the layout.
        holder.vHeadTch.setVisibility(classRoom.getSchoolPersonTypeId() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.tvClassName.setText(classRoom.getClassRoomName());
        // 0学生班级，一级字体置灰
        holder.tvClassName.setTextColor(
                classRoom.getStudentCount() > 0 ? context.getResources().getColor(R.color.main_text_color_04) :
                        context.getResources().getColor(R.color.gray_disabled));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Holds one row's views, which ButterKnife.inject fills in the constructor. Setting stale
     * makes getView inflate a new row instead of reusing this one.
     */
    class ViewHolder {

        @InjectView(R.id.tv_class_name) TextView     tvClassName;
        @InjectView(R.id.ll_container) LinearLayout llContainer;
        @InjectView(R.id.v_head_tch) View          vHeadTch;
        @InjectView(R.id.v_select) View          vSelect;
        boolean stale = false;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
