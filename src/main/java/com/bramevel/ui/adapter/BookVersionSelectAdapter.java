/*
 * Shows each course with its icon, name and book version. A row without a book version is
 * disabled, with its version text and arrow hidden. The model list comes from the constructor and
 * is read directly by getCount, getItem and getView, with no copy or null check.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.color.StringUtils;

import java.util.List;

public class BookVersionSelectAdapter extends ResourceAdapterBase {

    /**
     * A list owned by the caller; if it is null, getCount throws.
     */
    private List<ClassRoomCourseDataModel> models;

    public BookVersionSelectAdapter(List<ClassRoomCourseDataModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_version_select, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ClassRoomCourseDataModel model = models.get(position);
        boolean hasBookVersion = model.isHasBookVersion();
        String courseName = model.getCourseName();
        String bookVersionName = model.getBookVersionName();

        // The row's enabled state, the version text's visibility and the arrow's visibility all
        // follow hasBookVersion. All three are therefore switched together on every bind,
        // including for recycled rows.
        convertView.setEnabled(hasBookVersion);
        viewHolder.iv_course.setImageResource(getDrawableResId(courseName));
        viewHolder.tv_course_name.setText(courseName);
        viewHolder.tv_book_version_name.setVisibility(hasBookVersion ? View.VISIBLE : View.GONE);

        if (hasBookVersion) {
            // The not_set text is shown when the name is empty or bookVersionSource is 0, so a
            // non-empty name with source 0 still shows not_set. Text is written only when
            // hasBookVersion is true; otherwise the view is hidden.
            if (StringUtils.isEmpty(bookVersionName) || model.getBookVersionSource() == 0) {
                viewHolder.tv_book_version_name.setText(R.string.not_set);
            } else {
                viewHolder.tv_book_version_name.setText(model.getBookVersionName());
            }

        }
        viewHolder.v_right_arrow.setVisibility(hasBookVersion ? View.VISIBLE : View.GONE);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_course)
        ImageView iv_course;
        @InjectView(R.id.tv_course_name)
        TextView tv_course_name;
        @InjectView(R.id.tv_book_version_name)
        TextView tv_book_version_name;
        @InjectView(R.id.v_right_arrow)
        View v_right_arrow;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
