/*
 * Shows a list of past classrooms, one row per HistoryClassRoomModel, with the class name, a
 * school line and a head-teacher line. getView inflates item_class only when no row is handed in
 * for reuse, and keeps a ViewHolder in the row's tag. It then rebinds all texts from the model at
 * that position, and the right-side icon area is always hidden.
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
import com.bramevel.common.beans.jsonreceive.HistoryClassRoomModel;
import com.bramevel.color.StringUtils;

import java.util.List;

public class HistoryClassListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setModels is called; getCount treats null as an empty list.
     */
    private List<HistoryClassRoomModel> models;

    public HistoryClassListAdapter(Context context) {

        this.context = context;
    }

    /**
     * Replaces the list reference without notifying observers, so a list already on screen needs a
     * refresh from the caller.
     */
    public void setModels(List<HistoryClassRoomModel> models) {
        this.models = models;
    }

    @Override
    public int getCount() {
        return null == models ? 0 : models.size();
    }

    @Override
    public HistoryClassRoomModel getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_class, null);
            holder = new ViewHolder(convertView);
            // The holder rides in the tag so a recycled convertView skips the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HistoryClassRoomModel model = models.get(position);

        // Hidden on every bind, for new and recycled rows alike.
        holder.ll_rightIcon.setVisibility(View.GONE);
        holder.tvClassName.setText(model.getClassRoomName());
        // An empty school name falls back to the text_null string; the shown line is the
        // info_school label directly followed by that value, with no separator added by the
        // format.
        String school = StringUtils.isEmpty(model.getSchoolName()) ? convertView
         .getResources().getString(R.string.text_null) : model
         .getSchoolName();
         holder.tvSchool.setText(String.format("%s%s", convertView
         .getResources().getString(R.string.info_school), school));

        // Same fallback and label prefixing for the head teacher, using the head_teacher string.
        String teacher = StringUtils.isEmpty(model.getHeadTeacherName()) ?
                convertView.getResources().getString(R.string.text_null) :
                model.getHeadTeacherName();
         holder.tvTeacher.setText(String.format("%s%s", convertView
                 .getResources().getString(R.string.head_teacher), teacher));

        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tv_class_name)
        TextView tvClassName;
        @InjectView(R.id.tv_school)
        TextView tvSchool;
        @InjectView(R.id.tv_teacher)
        TextView tvTeacher;
        @InjectView(R.id.iv_rightIcon)
        ImageView iv_rightIcon;
        @InjectView(R.id.ll_rightIcon)
        LinearLayout ll_rightIcon;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
