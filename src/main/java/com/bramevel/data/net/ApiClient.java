/*
 * Hands out one shared instance per API interface, built by reflection from a class named like the
 * interface plus "Proxy". It also lets callers clear that cache along with the HTTP client's, and
 * cancel requests.
 */
package com.bramevel.data.net;

import android.content.Context;
import android.support.v4.util.LruCache;
import android.util.Log;

public class ApiClient {
    /**
     * sizeOf returns 1, so the limit of 10 counts instances rather than bytes; an eleventh
     * distinct interface evicts the least recently used one.
     */
    private static LruCache<String, Object> clientCache = new LruCache<String, Object>(10) {
        protected int sizeOf(String key, Object value) {
            return 1;
        }
    };

    public ApiClient() {
    }

    public static <ApiClass> ApiClass createApi(Class<ApiClass> apiClass) {
        final String clientName = apiClass.getName();
        Object cache = clientCache.get(clientName);
        if(cache == null) {
            try {
                final String proxyClazzName = clientName + "Proxy";
                final Class<?> proxyClazz = Class.forName(proxyClazzName);
                cache = proxyClazz.newInstance();
                clientCache.put(clientName, cache);
            } catch (final Exception e) {
                // If the Proxy class is missing or cannot be built, the error is only logged,
                // nothing is cached and the caller receives null from the cast.
                Log.e("RetroApi", e.toString());
            }
        }
        return apiClass.cast(cache);
    }

    public static void clearCache(Context context) {
        clientCache.evictAll();
        HttpClientRetro.getHttpClient(context).clearCache();
    }

    public static void cancelRequests(Context context, String methodName, Object tag) {
        HttpClientRetro.getHttpClient(context).cancel(methodName, tag);
    }
}
