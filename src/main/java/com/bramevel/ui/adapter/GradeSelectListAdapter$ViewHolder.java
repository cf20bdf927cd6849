/*
 * Holds the views of one class row, each field tagged with the id that
 * GradeSelectListAdapter$ViewHolder$$ViewInjector reads to fill it; the class does no lookup
 * itself and is visible only within its package.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bramevel.R;

class GradeSelectListAdapter$ViewHolder {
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

        @InjectView(R.id.v_select)
        View vSelect;

}
