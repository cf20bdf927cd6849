/*
 * Holds the four views of an AdapterParent row in package-visible fields, each tagged with the id
 * that AdapterParent$ViewHolder$$ViewInjector uses to fill it.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bramevel.R;

class AdapterParent$ViewHolder extends BaseViewHolder2 {
    @InjectView(R.id.iv_parent_face)
    ImageView ivParentFace;
    @InjectView(R.id.tv_parent_truename)
    TextView tvParentTruename;
    @InjectView(R.id.iv_select_parent)
    ImageView ivSelectParent;
    @InjectView(R.id.ll_parent)
    LinearLayout llParent;

    AdapterParent$ViewHolder(View itemView) {
        super(itemView);
    }
}
