/*
 * Shows students as selectable names and reports the user ids of the selected ones; each Student
 * holds its own selected flag, which is mirrored onto the row's TextView.
 */
package com.bramevel.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.Student;

import java.util.ArrayList;
import java.util.List;

public class AdapterRemindStu extends BaseQuickAdapter<Student, BaseViewHolder> {
    public AdapterRemindStu() {
        super(R.layout.item_remind_stu);
    }

    //return studentIds
    public List<Integer> getSelectedStudentIds() {
        List<Integer> data = new ArrayList<>();
        for (Student item: this.mData) {
            if(item.isSelected() && item.getStudentUserId() > 0)
                data.add(item.getStudentUserId());
        }

        return data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Student item) {
        helper.setText(R.id.tv_remind_stu, item.getStudentName());
        TextView tvRemindStu = helper.getView(R.id.tv_remind_stu);
        tvRemindStu.setSelected(item.isSelected());
    }
}
