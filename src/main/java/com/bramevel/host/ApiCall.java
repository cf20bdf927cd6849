/*
 * Holds one prepared request (headers, body, tag and the per-URL config) and runs it synchronously
 * through ApiClient.executeRequest on whatever thread adds a callback. The result or error is sent
 * to every registered callback. The URL plus the tag forms the key the Rx adapter uses to share
 * flowables.
 */
package com.bramevel.host;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiCall<ConvertReturnType, ResponseType, SendType> {
    private SendType body;
    private ApiClient<ResponseType> client;
    private List<Callback2<ConvertReturnType>> callbacks;
    private RequestConfig<ConvertReturnType> config;
    /**
     * True only while execute is inside the client call, and reset on both success and failure.
     */
    private boolean executing = false;
    private Object tag;
    private Map<String, String> headers;

    ApiCall(Map<String, String> headers, SendType body, Object tag, RequestConfig<ConvertReturnType> config, ApiClient<ResponseType> client) {
        this.headers = headers;
        this.body = body;
        this.tag = tag;
        this.config = config;
        this.client = client;
        // Copy-on-write lets callbacks be added while execute is iterating without a
        // ConcurrentModificationException.
        this.callbacks = new CopyOnWriteArrayList<>();
    }

    /**
     * Any Throwable from the request, including conversion failures, goes to onError rather than
     * propagating.
     */
    private void execute() {
        executing = true;
        try {
            ConvertReturnType result = client.executeRequest(headers, body, tag, config);
            executing = false;
            for (Callback2<ConvertReturnType> callback : callbacks) {
                callback.onSuccess(result);
            }
        } catch (Throwable e) {
            executing = false;
            for (Callback2<ConvertReturnType> callback : callbacks) {
                callback.onError(e);
            }
        }
    }

    public void cancel() {
        client.cancel(tag);
    }

    /**
     * Registers the callback and then runs the request unless this call is already executing.
     * Every registered callback, not just the new one, receives the outcome.
     */
    public void addCallback(Callback2<ConvertReturnType> callback) {
        callbacks.add(callback);
        if (!executing) {
            execute();
        }
    }

    /**
     * tag must be non-null. Equal URL and tag strings give equal keys.
     */
    public String getCacheKey() {
        return config.url + tag.toString();
    }

    public int getCallbackCount() {
        return callbacks.size();
    }

    public interface Callback2<ConvertReturnType> {
        void onSuccess(ConvertReturnType result);

        void onError(Throwable throwable);
    }
}
