/*
 * Binds the three ActivityAboutUs views by resource id, and reset nulls them again.
 * findRequiredView throws if a view is absent, so these ids must exist in the activity's layout.
 * btnUpdate is bound to R.id.btn_setting.
 */
package com.bramevel.ui.activity.setting;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.ui.view.RefreshButton;

public class ActivityAboutUs$$ViewInjector<T extends ActivityAboutUs>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.tvVersionCode = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode'"), R.id.tv_version_code, "field 'tvVersionCode'");
        target.btnUpdate = (RefreshButton) finder.castView(finder.findRequiredView(source, R.id.btn_setting, "field 'btnUpdate'"), R.id.btn_setting, "field 'btnUpdate'");
        target.ivQRCode = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQRCode'"), R.id.iv_qrcode, "field 'ivQRCode'");
    }

    @Override
    public void reset(T target) {
        target.tvVersionCode = null;
        target.btnUpdate = null;
        target.ivQRCode = null;
    }
}
