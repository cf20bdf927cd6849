/*
 * Receives recording progress, the result and errors from RecordManager.
 */
package com.bramevel.util.audio.playback;

public interface RecordCallback {
    void onRecordProgress(int amp, int seconds);

    void onRecordFinished(int seconds, String filePath);

    void onRecordError();
}
