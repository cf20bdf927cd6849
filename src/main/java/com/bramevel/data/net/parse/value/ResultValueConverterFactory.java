/*
 * Builds a ResultValueParser for each requested response type, so bodies are decoded as
 * ResultWithValue and checked by ResponseParser. Request bodies go through a GsonRequestConverter
 * that uses this factory's own Gson instance; response parsing does not use that instance.
 */
package com.bramevel.data.net.parse.value;

import com.google.gson.Gson;
import com.bramevel.host.Converter;
import com.bramevel.network.converter.gson.GsonRequestConverter;

import java.lang.reflect.Type;

import okhttp3.Response;

public class ResultValueConverterFactory extends Converter.ConverterFactory<Response> {

    public static ResultValueConverterFactory create() {
        return new ResultValueConverterFactory(new Gson());
    }

    private final Gson gson;

    private ResultValueConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <F> Converter<F, String> requestBodyConverter() {
        return new GsonRequestConverter<>(gson);
    }

    @Override
    public Converter<Response, ?> responseBodyConverter(Type type) {
        return new ResultValueParser(type);
    }
}
