/*
 * Singleton that talks to a Bluetooth printer through HPRTPrinterHelper: it opens and closes the
 * port, reads device status and information, and prints bitmaps. Connecting and printing are both
 * queued on one single-thread executor, so they run one at a time and off the caller's thread.
 * Their callbacks are therefore invoked on that worker thread. The connected flag, device name and
 * device address are package-visible so that code in this package can update them, and a
 * successful disconnect clears all three.
 */
package com.bramevel.ui.activity.print;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrintService {
    private static PrintService instance;

    /**
     * volatile so that isConnected sees the latest value from any thread.
     */
    volatile boolean connected = false;
    String deviceName;
    String deviceAddress;
    /**
     * Blocks overlapping print jobs. It is set under the printBitmap lock and cleared on the
     * executor thread when the job ends.
     */
    private volatile boolean printing = false;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private PrintService() {
    }

    /**
     * Keeps the aspect ratio. For example, a 768 by 1000 source scaled to width 384 gives 1000 *
     * 0.5 = 500, and any fraction is truncated.
     */
    private int scaledHeight(int targetWidth, int originWidth, int originHeight) {
        return (int) (originHeight * ((double) targetWidth / originWidth));
    }

    /**
     * Draws the whole source stretched into a new w by h bitmap with the same config; a null
     * source rect means the full bitmap.
     */
    private Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        Bitmap dest = Bitmap.createBitmap(w, h, bitmap.getConfig());
        Canvas canvas = new Canvas(dest);
        Paint paint = null;
        Rect dstRect = new Rect(0, 0, dest.getWidth(), dest.getHeight());
        canvas.drawBitmap(bitmap, (Rect) null, dstRect, paint);
        return dest;
    }

    /**
     * Runs on the executor. A new HPRTPrinterHelper is created before PortOpen, and the outcome is
     * reported through PrinterConnectListener. Any exception reports a connect failure instead, if
     * a callback was given.
     */
    private void connectBluetooth(final String name, final String address, final Context
            context, final ConnectCallback callback) {
        executor.submit(() -> {
            try {
                new HPRTPrinterHelper(context, "");
                HPRTPrinterHelper.PortOpen(address, new PrinterConnectListener(PrintService.this,
                        name,
                        address, callback));
            } catch (Exception e) {
                Log.e("PrintService", "connectBT failed!", e);
                if (callback != null)
                    callback.onConnectFailed("连接失败");
            }
        });
    }

    public static PrintService getInstance() {
        // Double Check Lock
        if (null == instance) {
            synchronized (PrintService.class) {
                if (null == instance) {
                    instance = new PrintService();
                }
            }
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void disconnect() {
        try {
            // The fields are cleared only when PortClose reports success. A false result or an
            // exception leaves them unchanged, and neither is reported.
            if (HPRTPrinterHelper.PortClose()) {
                connected = false;
                deviceName = null;
                deviceAddress = null;
            }
        } catch (Exception e) {

        }
    }

    // start and end are 1-based, inclusive; reading stops at endByte
    private String extractString(byte[] src, int start, int end, int endByte) {
        // Out-of-range or reversed bounds give an empty string instead of an exception.
        if (start > src.length || end > src.length || start > end)
            return "";

        // For example, start 0x5f (95) and end 0x70 (112) give an 18-byte window, src[94] through
        // src[111].
        byte[] buff = new byte[end - start + 1];

        int realLen = 0;
        // Copies bytes until the first endByte; realLen records how many were copied before it.
        for (int i = 0; i < buff.length; i++) {
            if (endByte == src[start - 1 + i]) {
                realLen = i;
                break;
            } else {
                buff[i] = src[start - 1 + i];
            }
        }
        if (realLen == 0)
            realLen = buff.length;

        byte[] buff2 = new byte[realLen];
        for (int i = 0; i < buff2.length; i++) {
            buff2[i] = buff[i];
        }

        // Decoded with the platform default charset.
        return new String(buff2);
    }

    /**
     * Returns null when either query yields no bytes or when any exception is thrown, so callers
     * must handle null.
     */
    public PoooliInfo readPrintInfo() {
        try {
            byte[] status = HPRTPrinterHelper.getPrintStatus();
            byte[] info = HPRTPrinterHelper.getPrintInformation();
            if (null == status || status.length == 0 || null == info || info.length == 0)
                return null;

            PoooliInfo result = new PoooliInfo();
            // Name, version and model are read from fixed offsets in the information block, and
            // each is cut at the first zero byte.
            result.setName(extractString(info, 0x5f, 0x70, 0x00));
            result.setModel(extractString(info, 0x7d, 0x88, 0x00));

            // Three single bytes are joined with dots, so 1, 2 and 3 give 1.2.3. They are used as
            // signed Java bytes.
            result.setSerialNumber(info[0x58] + "." + info[0x59] + "." + info[0x5a]);
            result.setVersion(extractString(info, 0x71, 0x7c, 0x00));
            // The status byte is masked to 0 to 255 before the percent sign is appended, so byte
            // 0x50 gives 80%.
            result.setAddress((status[0x03] & 0x000000ff) + "%");

            return result;
        } catch (Exception e) {
            Log.e("PrintService", "getPrintInfo failed!", e);
        }

        return null;
    }

    public interface PrintCallback {
        void onPrintProgress(int current);

        void onPrintDone();

        void onPrintError(String errMsg);
    }

    /**
     * synchronized makes the check and set of printing atomic across callers. A second request
     * made while a job runs gets an immediate error and is not queued.
     */
    public synchronized void printBitmap(final Bitmap bitmap, final PrintCallback callback) {
        if (printing) {
            if (callback != null)
                callback.onPrintError("正在打印中");
            return;
        }

        printing = true;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The image is scaled to a fixed width of 384 pixels, with the height kept in
                    // proportion.
                    int bitmapHeight = scaledHeight(384, bitmap.getWidth(), bitmap.getHeight());
                    Bitmap p = resizeBitmap(bitmap, 384, bitmapHeight);
                    // In this listener, a(int) reports progress, a() reports an error and b() is
                    // ignored.
                    int rntValue = HPRTPrinterHelper.printPoliBitmap(p, 0, new HPRTPrinterHelper.e_2() {
                        @Override
                        public void a(int i) {
                            if (callback != null)
                                callback.onPrintProgress(i);
                        }

                        @Override
                        public void a() {
                            if (callback != null)
                                callback.onPrintError("打印失败");
                        }

                        @Override
                        public void b() {

                        }
                    });
                    // Only a return value of 1 counts as success. In that case paper is fed by 100
                    // before onPrintDone.
                    if (rntValue == 1) {
                        HPRTPrinterHelper.setPrintFeed(100);
                        if (callback != null)
                            callback.onPrintDone();
                    } else {
                        if (callback != null)
                            callback.onPrintError("打印失败");
                    }
                    Log.d("PrintService", "结果：" + rntValue);
                } catch (Exception e) {
                    Log.d("PrintService", "PrintImage failed", e);
                    if (callback != null)
                        callback.onPrintError("打印失败");
                } finally {
                    // Runs on every path, so a failed or thrown job never leaves the service
                    // locked against printing.
                    printing = false;
                }
            }
        });
    }

    public interface ConnectCallback {
        void onConnected();

        void onConnectFailed(String errMsg);
    }

    /**
     * Closes any current connection first, then queues the new one. The close runs on the caller's
     * thread and the open runs on the executor.
     */
    public void connect(String name, String address, Context context, ConnectCallback callback) {
        disconnect();
        connectBluetooth(name, address, context, callback);
    }
}
