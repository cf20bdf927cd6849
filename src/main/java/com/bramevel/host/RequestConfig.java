package com.bramevel.host;

import java.lang.reflect.Type;

/**
 * What ApiClient keeps per url: the result class and type to convert to, how many minutes a
 * result stays in the memory cache, and the request tag that bypasses that cache.
 */
final class RequestConfig<ConvertReturnType> {
    final String url;
    final Class<ConvertReturnType> resultClass;
    final Type resultType;
    final int cacheMinutes;
    String requestTag;

    RequestConfig(String url, Class<ConvertReturnType> resultClass, Type resultType, int cacheMinutes, String requestTag) {
        this.url = url;
        this.resultClass = resultClass;
        this.resultType = resultType;
        this.cacheMinutes = cacheMinutes;
        this.requestTag = requestTag;
    }
}
