/*
 * Returns the OkHttp Response unchanged, so callers receive the raw response.
 */
package com.bramevel.network.converter;

import com.bramevel.host.Converter;

import okhttp3.Response;

final class IdentityConverter implements Converter<Response, Response> {
    @Override
    public Response convert(Response value) {
        return value;
    }
}
