/*
 * Holds a ToneGenerator on the notification stream. updatePrefs creates it once,
 * playBeepSoundAndVibrate beeps and vibrates for 200 ms, and close releases it. All three methods
 * are synchronized, so these calls don't interleave across threads.
 */
package com.bramevel.util.qrcode.scanner;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps and vibrates once when a code has been read.
 */
public class BeepManager {
    private static final long VIBRATE_MILLIS = 200L;

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    /** Prepares the beep (the phone's volume for notifications applies). */
    public synchronized void updatePrefs() {
        if (toneGenerator == null) {
            // If the generator can't be made, it stays null and later scans only vibrate; a later
            // updatePrefs tries again.
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            } catch (RuntimeException e) {
                toneGenerator = null;
            }
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
        }
        // The vibration runs whether or not a beep was played.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_MILLIS);
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
