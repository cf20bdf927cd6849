/*
 * Central request runner for the host layer. request finds or creates a per-URL RequestConfig,
 * wraps the arguments in an ApiCall and hands it to the call adapter, which decides when it runs.
 * executeRequest then checks the memory cache, sends through the Transport (retrying once if
 * asked), converts the response and caches it when the config allows. The configs map and the
 * MemoryCache singleton are shared by all calls.
 */
package com.bramevel.host;

import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApiClient<ResponseType> {
    /**
     * One config per URL, created on first use and kept until clear.
     */
    private Map<String, RequestConfig> configs = new LinkedHashMap<>();
    private Transport<ResponseType> transport;
    private Converter.ConverterFactory<ResponseType> converterFactory;
    private CallAdapter.CallAdapterFactory callAdapterFactory;

    public ApiClient(Transport<ResponseType> transport, Converter.ConverterFactory<ResponseType> converterFactory, CallAdapter.CallAdapterFactory callAdapterFactory) {
        this.transport = transport;
        this.converterFactory = converterFactory;
        this.callAdapterFactory = callAdapterFactory;
    }

    /**
     * Without a body it uses the plain request. Otherwise the body is serialized to a String by
     * the request converter first.
     */
    private <SendType> ResponseType sendRequest(Map<String, String> headers, SendType send, Object tag, RequestConfig config) throws IOException {
        ResponseType response;
        if (send == null) {
            response = transport.request(config.url, headers, tag);
        } else {
            Converter<SendType, String> requestConverter = converterFactory.requestBodyConverter();
            String body = requestConverter.convert(send);
            response = transport.requestWithBody(config.url, headers, body, tag);
        }
        return response;
    }

    public <SendType, ConvertReturnType, ReturnType> ReturnType request(String url, Map<String, String> headers, SendType send, Object tag, Class<ConvertReturnType> resultClass, Type resultType, int cacheMinutes, String requestTag) {
        RequestConfig<ConvertReturnType> config;
        // An existing config is reused, and only its requestTag is updated. The resultClass,
        // resultType and cacheMinutes from the first call for the URL stay in force.
        if (configs.containsKey(url)) {
            config = configs.get(url);
            config.requestTag = requestTag;
        } else {
            config = new RequestConfig<>(url, resultClass, resultType, cacheMinutes, requestTag);
            configs.put(url, config);
        }
        ApiCall<ConvertReturnType, ResponseType, SendType> call = new ApiCall<>(headers, send, tag, config, this);
        // The adapter factory decides the return type (a Flowable with RxCallAdapterFactory). The
        // cast is unchecked, so ReturnType must match what the adapter returns.
        CallAdapter<ReturnType> callAdapter = (CallAdapter<ReturnType>) callAdapterFactory.create();
        return callAdapter.adapt(call);
    }

    <SendType, ConvertReturnType> ConvertReturnType executeRequest(Map<String, String> headers, SendType send, Object tag, RequestConfig<ConvertReturnType> config) throws IOException {
        // requests with a request tag bypass the memory cache
        boolean hasRequestTag = !TextUtils.isEmpty(config.requestTag);
        // Example: requestTag "" means hasRequestTag is false, so the cache is checked first. A
        // null result means a miss or an expired entry.
        ConvertReturnType result = hasRequestTag ? null : MemoryCache.getInstance().getCachedValue(config, tag);
        if (result == null) {
            // Cancels any earlier transport request with the same tag before sending a new one.
            transport.cancel(tag);
            ResponseType response;
            if (!hasRequestTag) {
                response = sendRequest(headers, send, tag, config);
            } else {
                // The body is always converted on this path, even when send is null.
                response = transport.requestWithBodyAndTag(config.url, headers, converterFactory.requestBodyConverter().convert(send), tag, config.requestTag);
            }
            // At most one retry, sent the same way as the first attempt.
            if (transport.needsRetry(response)) {
                if (!hasRequestTag) {
                    response = sendRequest(headers, send, tag, config);
                } else {
                    response = transport.requestWithBodyAndTag(config.url, headers, converterFactory.requestBodyConverter().convert(send), tag, config.requestTag);
                }
            }
            if (transport.isSuccess(response)) {
                result = (ConvertReturnType) converterFactory.responseBodyConverter(config.resultType).convert(response);
                // Results are stored only when the config's cacheMinutes is positive, which
                // matches the lookup, since it skips non-positive durations.
                if (config.cacheMinutes > 0) {
                    MemoryCache.getInstance().put(config.url, tag, result);
                }
            } else {
                // Any non-success response becomes an IOException, which ApiCall delivers to
                // onError.
                throw new IOException("");
            }
        }
        return result;
    }

    /**
     * Drops the per-URL configs and every cached value, so later requests rebuild their configs
     * from fresh arguments.
     */
    public void clear() {
        configs.clear();
        MemoryCache.getInstance().clear();
    }

    public void cancel(Object tag) {
        transport.cancel(tag);
    }

    public void removeCache(String url) {
        MemoryCache.getInstance().remove(url);
    }
}
