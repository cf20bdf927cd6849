/*
 * Holds the eight views of an exam row, each field tagged with the layout id that
 * ExamAdapter$ViewHolder$$ViewInjector looks up to fill it; the class itself does no lookup and
 * has only the default constructor.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.ui.view.ExamTimeCounterTextView;
import com.bramevel.ui.view.ExamTimeStatusLinearLayout;

class ExamAdapter$ViewHolder {
    @InjectView(R.id.rl_task_root)
    RelativeLayout rlTaskRoot;


    @InjectView(R.id.iv_subIcon)
    ImageView ivSubIcon;
    @InjectView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.iv_exam_istop)
    ImageView iv_exam_istop;

    @InjectView(R.id.icon)
    ImageView iconClock;
    @InjectView(R.id.tv_time_dist)
    ExamTimeCounterTextView tvTimeDist;
    @InjectView(R.id.ll_right)
    ExamTimeStatusLinearLayout llRight;

}
