/*
 * Turns Bluetooth system broadcasts into PrintService disconnects and BluetoothEvent posts on
 * EventBus, which ActivityPrint listens to in order to refresh its status. When the adapter turns
 * off, any open printer connection is closed, and an event with open and connected both false is
 * posted. When a device whose name contains Poooli_L1 drops its link, the service is disconnected
 * only if it is connected to that address, and an event with open true and connected false is
 * posted. Other broadcasts post nothing.
 */
package com.bramevel.ui.activity.print;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bramevel.common.event.BluetoothEvent;

import de.greenrobot.event.EventBus;

public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

    @SuppressLint("LongLogTag")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the two ACL branches read device; for adapter state changes this value is null.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        BluetoothEvent event = new BluetoothEvent();

        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // The state defaults to 0 when the extra is missing. Only STATE_ON and STATE_OFF
                // fall into cases; any other state returns at once.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        Log.v("BluetoothStateBroadcastReceive", "蓝牙已开启");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        //本机蓝牙关闭
                        Log.v("BluetoothStateBroadcastReceive", "蓝牙已关闭" + PrintService.getInstance().isConnected());
                        // The empty address together with diffDevice true closes the service
                        // connection, whatever device it is connected to.
                        disconnectDevice("", true);

                        event.setOpen(false);
                        event.setConnected(false);
                        EventBus.getDefault().post(event);
                        return;
                    default:
                        return;
                }
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                Log.v("BluetoothStateBroadcastReceive", "已链接" + " getAddress = " + device.getAddress() + "; getName = " + device.getName());

                event.setConnected(true);
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                Log.v("BluetoothStateBroadcastReceive", "已断开" + " getAddress = " + device.getAddress() + "; getName = " + device.getName());

                // Links dropped by devices with no name, or with a name not containing Poooli_L1,
                // are ignored, so other Bluetooth devices leave the printer state alone.
                if (device.getName() == null || !device.getName().contains("Poooli_L1")) {
                    return;
                }

                disconnectDevice(device.getAddress(), false);

                event.setConnected(false);
                event.setOpen(true);
                EventBus.getDefault().post(event);
                return;
            default:
                return;
        }

        event.setOpen(true);
    }

    /**
     * Disconnects PrintService only when it is connected and either the address equals its device
     * address or diffDevice is true. TextUtils.equals treats two nulls as equal.
     */
    private void disconnectDevice(String address, boolean diffDevice) {
        //蓝牙连接断开时，如果服务在连接中，则关闭服务
        if (PrintService.getInstance().isConnected()
                && (TextUtils.equals(address, PrintService.getInstance().getDeviceAddress()) || diffDevice)) {
            PrintService.getInstance().disconnect();
        }
    }
}
