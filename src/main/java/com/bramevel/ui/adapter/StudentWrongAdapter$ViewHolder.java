/*
 * Holds one row's student image view and name view, which
 * StudentWrongAdapter$ViewHolder$$ViewInjector fills in.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bramevel.R;

class StudentWrongAdapter$ViewHolder {
        @InjectView(R.id.iv_stu_img)
        ImageView userface;
        @InjectView(R.id.tv_stu_name)
        TextView usernam;
    }
