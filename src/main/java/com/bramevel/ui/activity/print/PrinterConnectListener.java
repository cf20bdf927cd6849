/*
 * Implements HPRTPrinterHelper.d_2 for one connection attempt, carrying the device name, the
 * address and an optional callback. a() records the name and address on the owning PrintService
 * and marks it connected, then calls onConnected. a(String) and b() only pass a fixed failure
 * message to the callback and leave the service state unchanged.
 */
package com.bramevel.ui.activity.print;

import HPRTAndroidSDK.HPRTPrinterHelper;

class PrinterConnectListener implements HPRTPrinterHelper.d_2 {
    final PrintService owner;
    final String name;
    final String address;
    final PrintService.ConnectCallback callback;

    PrinterConnectListener(PrintService owner, String name, String address, PrintService.ConnectCallback callback) {
        this.owner = owner;
        this.name = name;
        this.address = address;
        this.callback = callback;
    }

    @Override
    public void a() {
        // The service's fields are set before the callback runs, so onConnected already sees the
        // service as connected.
        owner.deviceName = this.name;
        owner.deviceAddress = this.address;
        owner.connected = true;

        if (callback != null) {
            callback.onConnected();
        }
    }

    @Override
    public void a(String s) {
        if (callback != null) {
            callback.onConnectFailed("连接失败");
        }
    }

    @Override
    public void b() {
        if (callback != null) {
            callback.onConnectFailed("打印机双击断开连接");
        }
    }
}
