/*
 * Runnable that uploads one local file of a batch, keeping its slot index, batch size, attempt
 * count and callback for FileUploadCallback.
 */
package com.bramevel.data.net;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

class FileUploadTask implements Runnable {
    final OssUploader uploader;
    final String path;
    final int index;
    final int total;
    final OssUploader.UploadCallback callback;
    final int retry;
    final String objectKey;
    PutObjectRequest request;

    FileUploadTask(OssUploader uploader, String path, int index, int total, OssUploader.UploadCallback callback, int retry) {
        this.uploader = uploader;
        this.path = path;
        this.index = index;
        this.total = total;
        this.callback = callback;
        this.retry = retry;
        // The key is the folder plus the path's last segment, so two paths ending in the same name
        // share one key.
        this.objectKey = this.uploader.buildObjectKey(path);
        this.request = new PutObjectRequest(this.uploader.bucket, this.objectKey, this.path);
    }

    public void run() {
        // asyncPutObject returns at once; the result arrives later through FileUploadCallback.
        this.uploader.oss.asyncPutObject(this.request, new FileUploadCallback(this));
    }
}
