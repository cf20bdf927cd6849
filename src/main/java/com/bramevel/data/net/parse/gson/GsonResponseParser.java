/*
 * Supplies the decoding step of ResponseParser by running the whole body text through a Gson
 * TypeAdapter for the target type; the result-type checks stay in the base class.
 */
package com.bramevel.data.net.parse.gson;

import com.google.gson.TypeAdapter;
import com.bramevel.data.net.parse.ResponseParser;
import com.bramevel.domain.beans.jsonreceive.ApiResult;

import java.io.IOException;

class GsonResponseParser<T extends ApiResult> extends ResponseParser<T> {
    private final TypeAdapter<T> gsonAdapter;

    GsonResponseParser(TypeAdapter<T> gsonAdapter) {
        this.gsonAdapter = gsonAdapter;
    }

    @Override
    protected T parseBody(String body) throws IOException {
        return gsonAdapter.fromJson(body);
    }
}
