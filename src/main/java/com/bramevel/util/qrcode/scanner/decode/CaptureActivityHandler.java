/*
 * Two handlers pass one frame back and forth: this one runs on the main looper and drives the
 * activity, and an inner one runs the ZXing reader on the "decode" HandlerThread. The constructor
 * starts the thread and requests the first frame. Each result comes back as decode_succeeded or
 * decode_failed, and only a failure or a restart requests another frame, so one frame at a time is
 * in flight. quitSynchronously clears running, so late messages are dropped, then ends the thread.
 */
package com.bramevel.util.qrcode.scanner.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.bramevel.R;
import com.bramevel.util.qrcode.scanner.CaptureActivity;
import com.bramevel.util.qrcode.scanner.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the scan loop of CaptureActivity: preview frames are decoded on a background thread; a
 * miss asks for the next frame, a hit goes to CaptureActivity.handleDecode.
 */
public class CaptureActivityHandler extends Handler {
    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running;

    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        final MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // Without formats from the caller, only QR codes are searched. The caller's hints are
        // copied first, so these entries override theirs.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only R.id.decode messages carry a frame; any other message is ignored.
                if (msg.what != R.id.decode) {
                    return;
                }
                Result result = null;
                try {
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                            CaptureActivityHandler.this.cameraManager.buildLuminanceSource((byte[]) msg.obj, msg.arg1, msg.arg2))));
                } catch (ReaderException e) {
                    // no code in this frame
                } finally {
                    // reset clears the reader's state between frames whether or not the decode
                    // threw; decodeWithState keeps using the hints set above.
                    reader.reset();
                }
                if (result != null) {
                    // Results are posted back to the main handler, so handleDecode and the next
                    // frame request run on the main thread rather than the decode thread.
                    Message.obtain(CaptureActivityHandler.this, R.id.decode_succeeded, result).sendToTarget();
                } else {
                    Message.obtain(CaptureActivityHandler.this, R.id.decode_failed).sendToTarget();
                }
            }
        };
        running = true;
        cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.decode_succeeded) {
            // After a hit no new frame is requested here; scanning resumes only when a
            // restart_preview message arrives.
            activity.handleDecode((Result) message.obj, null, 1.0f);
        } else if (message.what == R.id.decode_failed) {
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        } else if (message.what == R.id.restart_preview) {
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
            activity.drawViewfinder();
        }
    }

    /** Stops the loop and waits for the decode thread to end. */
    public void quitSynchronously() {
        running = false;
        decodeThread.quit();
        try {
            // Waits at most half a second for the thread to end; an interrupt just stops the wait.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Removes results already queued, so none reaches the activity after the loop has stopped.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }
}
