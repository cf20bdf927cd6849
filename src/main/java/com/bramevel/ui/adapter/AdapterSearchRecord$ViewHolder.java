/*
 * Holds the keyword text view and the clean-record image view;
 * AdapterSearchRecord$ViewHolder$$ViewInjector fills both fields.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bramevel.R;

class AdapterSearchRecord$ViewHolder {
        @InjectView(R.id.tv_search_keyword)
        TextView tvSearchKeyword;
        @InjectView(R.id.iv_clean_record)
        ImageView ivCleanRecord;
}
