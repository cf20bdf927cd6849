/*
 * Shows each teacher's name in tv_name inside PopupSelect's list, with the wqc_space background
 * color for a selected teacher and white for the others.
 */
package com.bramevel.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.Teacher;
import com.bramevel.ui.view.popupwindow.PopupSelect;

public class AdapterSelectTeacher extends PopupSelect.AdapterSelect<Teacher> {


    @Override
    protected void convert(BaseViewHolder helper, Teacher item) {
        helper.setText(R.id.tv_name, item.getTeacherName()).setBackgroundColor(R.id.tv_name, mContext.getResources().getColor(item.isSelected() ? R.color.wqc_space : R.color.white));

    }
}
