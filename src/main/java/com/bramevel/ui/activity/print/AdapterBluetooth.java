/*
 * Binds a list of Bluetooth devices to rows of adapter_bluetooth, showing each device's name and
 * address.
 */
package com.bramevel.ui.activity.print;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;

import com.bramevel.ui.activity.print.BluetoothHelper.BluetoothDeviceInfo;

import java.util.List;

public class AdapterBluetooth extends BaseQuickAdapter<BluetoothDeviceInfo, BaseViewHolder> {

    public AdapterBluetooth(List<BluetoothDeviceInfo> data) {
        super(R.layout.adapter_bluetooth, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDeviceInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_mac, item.getAddress());

        // In this adapter library, setGone with true hides the view, so the tv_connect label is
        // hidden on every row.
        helper.setGone(R.id.tv_connect, true);
    }
}
