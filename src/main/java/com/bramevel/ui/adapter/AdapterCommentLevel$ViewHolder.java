/*
 * Row holder whose three annotated fields are bound by id to a level icon, a level name and a
 * selection marker; its constructor only passes the row to BaseViewHolder2.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bramevel.R;

class AdapterCommentLevel$ViewHolder extends BaseViewHolder2 {

    @InjectView(R.id.iv_level)
    ImageView ivLevel;

    @InjectView(R.id.tv_levelName)
    TextView tvLevelName;

    @InjectView(R.id.iv_isselectLevel)
    ImageView ivIsselectLevel;

    AdapterCommentLevel$ViewHolder(View itemView) {
        super(itemView);
    }

}
