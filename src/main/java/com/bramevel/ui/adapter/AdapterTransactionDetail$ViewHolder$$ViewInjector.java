/*
 * Binds the four text views of a transaction-detail row to the fields of
 * AdapterTransactionDetail$ViewHolder: type, amount, time and status. inject finds each view by
 * layout id in the source, casts it to TextView and fails with the quoted field name if it is
 * missing. reset nulls all four fields.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;

/**
 * 明细
 */
public class AdapterTransactionDetail$ViewHolder$$ViewInjector<T extends AdapterTransactionDetail$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_transaction_type, "field 'tvTransactionType'");
    target.tvTransactionType = (TextView) finder.castView(view, R.id.tv_transaction_type, "field 'tvTransactionType'");
    // The amount field is named tvTransactionPrice but its layout id is tv_transaction_money, so
    // the two must change together.
    view = finder.findRequiredView(source, R.id.tv_transaction_money, "field 'tvTransactionPrice'");
    target.tvTransactionPrice = (TextView) finder.castView(view, R.id.tv_transaction_money, "field 'tvTransactionPrice'");
    view = finder.findRequiredView(source, R.id.tv_transaction_time, "field 'tvTransactionTime'");
    target.tvTransactionTime = (TextView) finder.castView(view, R.id.tv_transaction_time, "field 'tvTransactionTime'");
    view = finder.findRequiredView(source, R.id.tv_transaction_status, "field 'tvTransactionStatus'");
    target.tvTransactionStatus = (TextView) finder.castView(view, R.id.tv_transaction_status, "field 'tvTransactionStatus'");
  }

  @Override public void reset(T target) {
    target.tvTransactionType = null;
    target.tvTransactionPrice = null;
    target.tvTransactionTime = null;
    target.tvTransactionStatus = null;
  }
}
