/*
 * Lists courses in a ListView, each row showing a name and a choose icon. Two id lists, kept apart
 * from the course list, drive the rows. Enabled ids decide which rows can be clicked and whether
 * the icon is enabled, and selected ids decide whether the icon is selected. Callers fill enabled
 * ids with addEnabled, flip a row's selection with toggleSelected and read the result from
 * getSelected. setCourses leaves both id lists as they are.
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
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class AdapterSubject extends BaseAdapter {

    private LayoutInflater               inflater;
    /**
     * Holds course ids, not positions, so a selection follows the course if the list is reordered.
     */
    private List<Integer>                selectedCourseIds = new ArrayList<>();
    private List<Integer>                enabledCourseIds  = new ArrayList<>();
    private ArrayList<ClassRoomCourseDataModel> courses = new ArrayList<>();

    public AdapterSubject(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setCourses(List<ClassRoomCourseDataModel> list) {
        this.courses.clear();
        if (VipNotifier.isListNotEmpty(list)) {
            this.courses.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row.
        return false;
    }

    public void clearEnabled() {
        enabledCourseIds.clear();
        notifyDataSetChanged();
    }

    public void clearSelected() {
        selectedCourseIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so call notifyDataSetChanged or setCourses afterwards to redraw. Adding an
     * id twice has no visible effect, because the lists are only checked with contains.
     */
    public void addEnabled(int courseId) {
        enabledCourseIds.add(courseId);
    }

    public List<Integer> getSelected() {
        return selectedCourseIds;
    }

    public boolean toggleSelected(int position) {
        if (selectedCourseIds.contains(courses.get(position).getCourseId())) {
            // Boxing with Integer.valueOf picks List.remove(Object); a plain int would remove by
            // index instead.
            selectedCourseIds.remove(Integer.valueOf(courses.get(position).getCourseId()));
        } else {
            selectedCourseIds.add(courses.get(position).getCourseId());
        }
        notifyDataSetChanged();
        // Returns true when at least one course is still selected after the flip.
        return !selectedCourseIds.isEmpty();
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are reused: a new row is inflated and its holder stored as the tag only when no old
        // view is given.
        if (view == null) {
            view = inflater.inflate(R.layout.item_subject, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.choose.setSelected(selectedCourseIds.contains(courses.get(position).getCourseId()));
        holder.choose.setEnabled(enabledCourseIds.contains(courses.get(position).getCourseId()));
        holder.title.setText(courses.get(position).getCourseName());
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return enabledCourseIds.contains(courses.get(position).getCourseId());
    }

    class ViewHolder {
        @InjectView(R.id.choose)
        ImageView    choose;
        @InjectView(R.id.title)
        TextView     title;
        @InjectView(R.id.item)
        LinearLayout item;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
