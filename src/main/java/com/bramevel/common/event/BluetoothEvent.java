/*
 * Event carrying two independent flags, open and connected, both false until their setters run;
 * nothing ties one to the other, so connected may be true while open is false.
 */
package com.bramevel.common.event;

/**
 *用于通知 扩充classroom 显隐显示
 */
public class BluetoothEvent {
    private boolean isOpen;
    private boolean isConnected;

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
