/*
 * Wraps the adapter's discovery broadcasts. Creating a scanner registers its receiver at once, and
 * setListener chooses who hears about found devices and the end of a scan. startDiscovery begins a
 * scan, and release drops the listener, stops discovery and unregisters the receiver. A scanner
 * that is never released keeps its receiver registered. BluetoothDeviceInfo is a plain name and
 * address holder.
 */
package com.bramevel.ui.activity.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Bluetooth discovery for the printer screens: the found device's name and address, and a scanner
 * that reports each device the adapter finds.
 */
public class BluetoothHelper {

    public static class BluetoothDeviceInfo {
        private String name;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public static class BluetoothScanner {
        public interface ScanListener {
            void onDeviceFound(String name, String address);

            void onFinished();
        }

        private final Context context;
        private ScanListener listener;

        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive before setListener or after release are dropped.
                if (listener == null) {
                    return;
                }
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Devices that report no name are skipped, so only named devices reach the
                    // listener.
                    if (device != null && device.getName() != null) {
                        listener.onDeviceFound(device.getName(), device.getAddress());
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    listener.onFinished();
                }
            }
        };

        private BluetoothScanner(Context context) {
            this.context = context;
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            // Registration happens in the constructor, so events are delivered from create until
            // release whether or not startDiscovery was called, and a scan started elsewhere is
            // reported too.
            context.registerReceiver(receiver, filter);
        }

        public static BluetoothScanner create(Context context) {
            return new BluetoothScanner(context);
        }

        public void setListener(ScanListener listener) {
            this.listener = listener;
        }

        /** Starts a new discovery, cancelling one that runs; does nothing without an adapter. */
        public void startDiscovery() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return;
            }
            // Cancelling first restarts the scan instead of leaving the running one in place; the
            // cancel may deliver a discovery-finished event to the listener.
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
            adapter.startDiscovery();
        }

        public void release() {
            // Clearing the listener first keeps a late discovery-finished broadcast from the
            // cancel below from reaching it.
            listener = null;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
            context.unregisterReceiver(receiver);
        }
    }
}
