/*
 * Handles completion of a single byte-array upload. A failure resubmits the same bytes with the
 * attempt count raised by one, and a success reports the object key to the uploader as slot 0 of a
 * one-item batch.
 */
package com.bramevel.data.net;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

class BytesUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final BytesUploadTask task;

    BytesUploadCallback(BytesUploadTask task) {
        this.task = task;
    }

    public synchronized void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        int retry = this.task.retry + 1;
        // The retry value only rises here; uploadBytesWithRetry stops resubmitting once it reaches
        // 3.
        this.task.uploader.uploadBytesWithRetry(this.task.bytes, retry, this.task.callback);
    }

    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        this.task.uploader.onFileUploaded(this.task.objectKey, 0, 1, this.task.callback, null);
    }
}
