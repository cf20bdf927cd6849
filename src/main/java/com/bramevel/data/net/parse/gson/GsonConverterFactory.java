/*
 * Builds converters around one shared Gson instance: a GsonRequestConverter for request bodies and
 * a GsonResponseParser for responses. For each requested type it looks up Gson's adapter and wraps
 * it, so decoded responses pass through the result-type checks of ResponseParser before being
 * returned.
 */
package com.bramevel.data.net.parse.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.bramevel.host.Converter;
import com.bramevel.network.converter.gson.GsonRequestConverter;

import java.lang.reflect.Type;

import okhttp3.Response;

public class GsonConverterFactory extends Converter.ConverterFactory<Response> {

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <F> Converter<F, String> requestBodyConverter() {
        return new GsonRequestConverter<>(gson);
    }

    @Override
    public Converter<Response, ?> responseBodyConverter(Type type) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseParser<>(adapter);
    }
}
