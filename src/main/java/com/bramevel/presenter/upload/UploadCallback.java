/*
 * Receives per-tag upload results and a signal when no uploads remain.
 */
package com.bramevel.presenter.upload;

public interface UploadCallback<T> {
    void onUploadSuccess(String path, T result);

    void onUploadFailed(String path);

    void onAllUploadsDone(boolean hasNoFailures);
}
