/*
 * Runnable that uploads one byte array, carrying the attempt count and callback so its completion
 * handler can retry or report.
 */
package com.bramevel.data.net;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

class BytesUploadTask implements Runnable {
    final OssUploader uploader;
    final byte[] bytes;
    final OssUploader.UploadCallback callback;
    final int retry;
    final String objectKey;
    PutObjectRequest request;

    BytesUploadTask(OssUploader uploader, byte[] bytes, OssUploader.UploadCallback callback, int retry) {
        this.uploader = uploader;
        this.bytes = bytes;
        this.callback = callback;
        this.retry = retry;
        // A null path makes buildObjectKey generate a random cover_ name, so every retry of the
        // same bytes uploads under a new key.
        this.objectKey = this.uploader.buildObjectKey(null);
        this.request = new PutObjectRequest(this.uploader.bucket, this.objectKey, this.bytes);
    }

    public void run() {
        this.uploader.oss.asyncPutObject(this.request, new BytesUploadCallback(this));
    }
}
