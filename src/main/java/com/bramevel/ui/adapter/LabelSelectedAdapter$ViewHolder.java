/*
 * Holds a label row's hobby text, its selected-state layout and its delete area, filled by the
 * matching view injector.
 */
package com.bramevel.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bramevel.R;

class LabelSelectedAdapter$ViewHolder {

        @InjectView(R.id.tv_hobby)
        TextView tvHobby;
        @InjectView(R.id.selectedLayout)
        RelativeLayout selectedLayout;
        @InjectView(R.id.rl_delete)
        RelativeLayout delete;


}
