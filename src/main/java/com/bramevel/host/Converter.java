/*
 * Converts one value to another and may throw IOException. The factory provides the request-body
 * converter to String and the response converter for a given result type.
 */
package com.bramevel.host;

import java.io.IOException;
import java.lang.reflect.Type;

public interface Converter<F, T> {
    T convert(F value) throws IOException;

    public static abstract class ConverterFactory<Response> {
        public abstract <Request> Converter<Request, String> requestBodyConverter();

        public abstract Converter<Response, ?> responseBodyConverter(Type type);
    }
}
