/*
 * Lists classes, each row showing the class name, a student count and a horizontal RecyclerView of
 * merit entries drawn by a nested AdapterMerit. A ViewHolder and its AdapterMerit are created once
 * per inflated row and reused through the view tag. At most six merits are shown; the seventh
 * entry's student count drives a separate not-practised label.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ClassMeritModel;
import com.bramevel.domain.beans.jsonreceive.Merit;

import java.util.List;

public class AdapterHomeClassMerit extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ClassMeritModel> items;

    public AdapterHomeClassMerit(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public ClassMeritModel getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<ClassMeritModel> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows get a holder, an AdapterMerit and a layout manager; recycled rows reuse
        // them and only rebind data.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_class_merit, parent, false);
            holder = new ViewHolder(convertView);
            holder.meritAdapter = new AdapterMerit(context);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassMeritModel item = getItem(position);
        // A null item leaves the row's views as they were.
        if (item == null) {
            return convertView;
        }
        holder.tvClassName.setText(item.getClassRoomName());
        holder.tvStudentCount.setText(context.getString(R.string.people_num, item.getTotalStudentCount()));
        List<Merit> merits = item.getMerits();
        if (merits == null) {
            return convertView;
        }
        // The total count is set before the data, so AdapterMerit has it when it binds merits.
        holder.meritAdapter.setTotalCount(item.getTotalStudentCount());
        holder.recyclerView.setAdapter(holder.meritAdapter);

        // Fewer than seven merits: all are shown and the label is hidden. Otherwise, with eight
        // merits for example, entries 0 to 5 are shown, entry 6 supplies the label's count, and
        // entry 7 is not displayed.
        if(merits.size()<7){
            holder.tvNoPractice.setVisibility(View.GONE);
            holder.meritAdapter.setNewData(merits);

        }else{
            List<Merit> subList = merits.subList(0, 6);
            holder.meritAdapter.setNewData(subList);
            Merit merit = merits.get(6);
            // The label shows only when that count is above zero.
            holder.tvNoPractice.setVisibility(merit.getStudentCount()>0?View.VISIBLE:View.GONE);
            holder.tvNoPractice.setText(String.format("未练习：%d人", merit.getStudentCount()));
        }


        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_class_name)
        TextView tvClassName;
        @InjectView(R.id.tv_student_count)
        TextView tvStudentCount;
        @InjectView(R.id.tv_no_practice)
        TextView tvNoPractice;
        @InjectView(R.id.recycler_view)
        RecyclerView recyclerView;
        AdapterMerit meritAdapter;

        ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }
}
