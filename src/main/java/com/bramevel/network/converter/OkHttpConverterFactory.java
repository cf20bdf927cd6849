/*
 * Converter factory for OkHttp: it serializes request bodies to JSON with one shared Gson instance
 * and passes responses through untouched.
 */
package com.bramevel.network.converter;

import com.google.gson.Gson;
import com.bramevel.host.Converter;
import com.bramevel.network.converter.gson.GsonRequestConverter;

import java.lang.reflect.Type;

import okhttp3.Response;

public class OkHttpConverterFactory extends Converter.ConverterFactory<Response> {

    private final Gson gson;

    /**
     * Instances are built only through create.
     */
    private OkHttpConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static OkHttpConverterFactory create() {
        return new OkHttpConverterFactory(new Gson());
    }

    @Override
    public <F> Converter<F, String> requestBodyConverter() {
        return new GsonRequestConverter<>(gson);
    }

    /**
     * The result type is ignored. Every caller gets the raw Response, whatever resultType the
     * config holds.
     */
    @Override
    public Converter<Response, Response> responseBodyConverter(Type type) {
        return new IdentityConverter();
    }
}
