/*
 * Serializes any request object to a JSON string with the given Gson instance.
 */
package com.bramevel.network.converter.gson;

import com.google.gson.Gson;
import com.bramevel.host.Converter;

public final class GsonRequestConverter<T> implements Converter<T, String> {
    private final Gson gson;

    public GsonRequestConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String convert(T value) {
        // Gson writes a null value as the JSON text null.
        return gson.toJson(value);
    }
}
