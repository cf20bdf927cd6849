/*
 * Holds the four TextViews of one transaction-detail row. Each field is filled from the layout id
 * in its annotation by the matching ViewInjector, which needs the fields to stay package-visible.
 */
package com.bramevel.ui.adapter;

import android.widget.TextView;

import butterknife.InjectView;

import com.bramevel.R;

/**
 * 明细
 */
class AdapterTransactionDetail$ViewHolder {
    @InjectView(R.id.tv_transaction_type)
    TextView tvTransactionType;
    @InjectView(R.id.tv_transaction_money)
    TextView tvTransactionPrice;
    @InjectView(R.id.tv_transaction_time)
    TextView tvTransactionTime;
    @InjectView(R.id.tv_transaction_status)
    TextView tvTransactionStatus;
}
