/*
 * Reloads locally stored monitor data through MonitorManager whenever a broadcast arrives while
 * GpsUtil reports an available network, and otherwise does nothing.
 */
package com.bramevel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bramevel.color.GpsUtil;
import com.bramevel.tracking.MonitorManager;

public class NetWorkStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (GpsUtil.isNetworkAvailable(context)) {
            MonitorManager.getInstance(context).loadLocalMonitorData();
        }
    }
}
