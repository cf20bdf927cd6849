/*
 * Turns an HTTP response into a typed API result and throws for failed calls. convert reads the
 * body once as text and checks its result type through a plain ApiResult parse. It then passes the
 * same text to the subclass's parseBody and checks the type again, so subclasses only decode.
 */
package com.bramevel.data.net.parse;

import com.google.gson.Gson;
import com.bramevel.data.exception.ApiResponseException;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.host.Converter;

import java.io.IOException;

import okhttp3.Response;

public abstract class ResponseParser<T extends ApiResult> implements Converter<Response, T> {
    protected abstract T parseBody(String body) throws IOException;

    @Override
    public T convert(Response response) throws IOException {
        // An OkHttp body can be read only once, so this text is reused for both parses and for any
        // exception.
        String body = response.body().string();

        // Result type 98 is rejected before the body is parsed into the target type
        ApiResult apiResult = new Gson().fromJson(body, ApiResult.class);
        if (apiResult.getApiResultType() == 98) {
            throw new ApiResponseException(apiResult.getResultMessage(), apiResult.getApiResultType(), body);
        }

        T resultView = parseBody(body);

        // Any result type other than 1 counts as a failure
        int apiResultType = resultView.getApiResultType();
        if (apiResultType != 1) {
            throw new ApiResponseException(resultView.getResultMessage(), apiResultType, body);
        }

        // A failure while closing is ignored, so the validated result is still returned.
        try{ response.close(); } catch (Throwable t) { /* ignore */ }
        return resultView;
    }
}
