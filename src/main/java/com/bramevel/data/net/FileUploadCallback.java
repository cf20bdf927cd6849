/*
 * Handles completion of one file in a batch. On failure it resubmits the same path, slot index and
 * batch size with the attempt count raised by one; on success it hands the key, index and path to
 * the uploader.
 */
package com.bramevel.data.net;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

class FileUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final FileUploadTask task;

    FileUploadCallback(FileUploadTask task) {
        this.task = task;
    }

    public synchronized void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        int retry = this.task.retry + 1;
        // Example: a failure at retry 0 resubmits with retry 1, and after the third failure retry
        // becomes 3 and the file is counted as given up.
        this.task.uploader.uploadWithRetry(this.task.index, this.task.path, this.task.total, retry, this.task.callback);
    }

    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        this.task.uploader.onFileUploaded(this.task.objectKey, this.task.index, this.task.total, this.task.callback, this.task.path);
    }
}
