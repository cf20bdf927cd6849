/*
 * Handles the result of a device-information request started from ActivityBluetooth. On success it
 * opens ActivityPoooli with the info, and on error it shows a failure message; in both cases the
 * loading indicator is dismissed.
 */
package com.bramevel.ui.activity.print;

import android.content.Intent;

import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.host.LoadingView;

class BluetoothInfoCallback extends ApiSubscriber<PoooliInfo> {

    final ActivityBluetooth bluetoothActivity;

    BluetoothInfoCallback(ActivityBluetooth bluetoothActivity, boolean firstFlag, boolean secondFlag, LoadingView loadingView) {
        super(firstFlag, secondFlag, loadingView);
        this.bluetoothActivity = bluetoothActivity;
    }

    @Override
    protected void onSuccess(PoooliInfo info) {
        final Intent intent = new Intent(bluetoothActivity, ActivityPoooli.class);
        // The model field is overwritten with the text of the activity's mMacView before the info
        // is passed on, so the next screen gets that value and not the model carried by the
        // response.
        info.setModel("" + bluetoothActivity.mMacView.getText());
        intent.putExtra("poooli_info", info);
        bluetoothActivity.startActivity(intent);
        bluetoothActivity.dismissLoading();
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        bluetoothActivity.dismissLoading();
        bluetoothActivity.showMsg(("获取设备信息失败"));
    }
}
