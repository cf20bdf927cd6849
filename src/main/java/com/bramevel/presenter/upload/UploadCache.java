/*
 * Tracks uploads keyed by tag and reports each result, and the end of the batch, to an
 * UploadCallback. upload registers the item, then opens its stream and sends the request on a
 * shared executor. UploadTask sends the HTTP result to the success or failure handler. The handler
 * moves the item out of uploadingItems (failed items go into failedItems) and calls
 * onAllUploadsDone whenever nothing is left uploading. Subclasses supply the stream, URL, headers
 * and response parsing.
 */
package com.bramevel.presenter.upload;

import com.google.gson.Gson;
import com.bramevel.common.net.ProgressPresenter;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.HttpClient;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class UploadCache<T, E> {
    private UploadCallback<E> callback;
    /**
     * Concurrent maps, because the executor thread and the HTTP callbacks both touch them.
     */
    private Map<String, T> uploadingItems = new ConcurrentHashMap<String, T>();
    private Map<String, T> failedItems = new ConcurrentHashMap<String, T>();

    public UploadCache(UploadCallback<E> callback) {
        this.callback = callback;
    }

    /**
     * Synchronized with handleUploadFailure, so their map updates and the all-done check do not
     * interleave.
     */
    private synchronized void handleUploadSuccess(String response, String tag) {
        // Also clears any earlier failure for this tag, so a successful retry no longer counts as
        // failed.
        removeItem(tag);
        callback.onUploadSuccess(tag, parseResponse(response));
        notifyIfAllDone();
    }

    private void removeItem(String tag) {
        uploadingItems.remove(tag);
        failedItems.remove(tag);
    }

    private void notifyIfAllDone() {
        if (isIdle()) {
            // Passes true only if failedItems is empty, including failures left over from earlier
            // batches that were never retried or cancelled.
            callback.onAllUploadsDone(failedItems.size() == 0);
        }
    }

    private synchronized void handleUploadFailure(String tag) {
        // A tag cancelled in the meantime is not moved to failedItems, but the failure callback
        // still fires.
        if (uploadingItems.containsKey(tag)) {
            T item = uploadingItems.get(tag);
            uploadingItems.remove(tag);
            failedItems.put(tag, item);
        }
        callback.onUploadFailed(tag);
        notifyIfAllDone();
    }

    abstract InputStream openInputStream(T item);

    abstract String getUploadUrl();

    abstract Map<String, String> buildUploadParams(Object... paramsArray);

    abstract E parseResponse(String response);

    public void upload(final T item, final String tag, final Object... paramsArray) {
        // Uploading under a tag already in use cancels the earlier request and clears its failure
        // record first.
        cancelUpload(tag);
        uploadingItems.put(tag, item);
        final UploadTask task = new UploadTask(tag);
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = openInputStream(item);
                // A null stream counts as a failure and no request is made.
                if (inputStream == null) {
                    handleUploadFailure(tag);
                } else {
                    HttpClient.getInstance().requestStream(
                            getUploadUrl(),
                            buildUploadParams(paramsArray),
                            inputStream,
                            task);
                }
            }
        });
    }

    /**
     * Removes the tag without any callback, so cancelling never triggers onAllUploadsDone.
     */
    public void cancelUpload(String tag) {
        removeItem(tag);
        HttpClient.getInstance().cancelByTag(tag);
    }

    public boolean isIdle() {
        return uploadingItems.size() == 0;
    }

    /**
     * Only cancels the HTTP requests; it does not clear uploadingItems or failedItems.
     */
    public void cancelAll() {
        for (String tag : uploadingItems.keySet()) {
            HttpClient.getInstance().cancelByTag(tag);
        }
    }

    private class UploadTask implements ProgressPresenter {
        private final String tag;

        private Gson gson;

        UploadTask(String tag) {
            this.tag = tag;
            gson = new Gson();
        }

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public void start() {
        }

        @Override
        public void onProgress(int progress, int totalProgress) {

        }

        @Override
        public void onResponse(String response) {
            // An unreadable response is treated as a failure.
            ApiResult result = ApiResult.read(response);
            if (result == null) {
                onFinish();
                return;
            }
            // Only a result type of 1 counts as a successful upload
            if (result.getApiResultType() != 1) {
                onFinish();
            } else {
                handleSuccess(response);
            }
        }

        /**
         * Every path into onFinish, including the ones in onResponse, reports the tag as failed.
         */
        @Override
        public void onFinish() {
            handleUploadFailure(tag);
        }

        protected void handleSuccess(String response) {
            handleUploadSuccess(response, tag);
        }
    }
}
