/*
 * Declares the five views of an AdapterParentPay row as package-visible fields, each tagged with
 * the layout id that AdapterParentPay$MyViewHolder$$ViewInjector uses to fill it. divider is kept
 * as a plain View.
 */
package com.bramevel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bramevel.R;

class AdapterParentPay$MyViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.iv_parent_face)
    ImageView ivParentFace;
    @InjectView(R.id.tv_parent_truename)
    TextView tvParentTruename;
    @InjectView(R.id.iv_select_parent)
    ImageView ivSelectParent;
    @InjectView(R.id.ll_parent)
    LinearLayout llParent;
    @InjectView(R.id.divider)
    View divider;

    protected AdapterParentPay$MyViewHolder() {
        super(null);
    }
}
