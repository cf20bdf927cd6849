/*
 * Binds ActivityClassQRCode's views once its layout is set. inject looks up each id in source
 * through the finder, casts the view to the field's type and stores it on target. It also hooks
 * the QR image's clicks to shareTwoCode. reset clears the same five fields.
 */
package com.bramevel.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;
import com.bramevel.ui.view.RefreshButton;

public class ActivityClassQRCode$$ViewInjector<T extends ActivityClassQRCode> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_qr_class_name, "field 'tvQrClassName'");
    target.tvQrClassName = finder.castView(view, R.id.tv_qr_class_name, "field 'tvQrClassName'");
    view = finder.findRequiredView(source, R.id.tv_qr_class_id, "field 'tvQrClassId'");
    target.tvQrClassId = finder.castView(view, R.id.tv_qr_class_id, "field 'tvQrClassId'");
    // findRequiredView fails with this text when the id is absent, so the text names both the
    // field and the method that depend on iv_qr.
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'ivQr' and method 'shareTwoCode'");
    target.ivQr = finder.castView(view, R.id.iv_qr, "field 'ivQr'");
    // The listener goes on the found view. DebouncingOnClickListener drops repeat clicks that
    // arrive in quick succession, so a fast double tap calls shareTwoCode once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.shareTwoCode();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save_qrcode, "field 'btnSaveQrcode'");
    target.btnSaveQrcode = finder.castView(view, R.id.btn_save_qrcode, "field 'btnSaveQrcode'");
    view = finder.findRequiredView(source, R.id.v_share, "field 'vShare'");
    target.vShare = view;
  }

  @Override public void reset(T target) {
    target.tvQrClassName = null;
    target.tvQrClassId = null;
    target.ivQr = null;
    target.btnSaveQrcode = null;
    target.vShare = null;
  }
}
