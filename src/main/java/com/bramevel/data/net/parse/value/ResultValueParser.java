/*
 * Decodes a response body as ResultWithValue for the given type and rejects a successful result,
 * type 1, whose value is null.
 */
package com.bramevel.data.net.parse.value;

import com.bramevel.data.exception.ResultNullException;
import com.bramevel.data.net.parse.ResponseParser;
import com.bramevel.domain.beans.jsonreceive.ResultWithValue;

import java.lang.reflect.Type;

final class ResultValueParser extends ResponseParser<ResultWithValue> {
    private final Type type;

    ResultValueParser(Type type) {
        this.type = type;
    }

    @Override
    public ResultWithValue parseBody(String body) {
        try {
            ResultWithValue resultWithValue = ResultWithValue.fromJson(body, type);
            // Only type 1 is checked here; other types are returned and then make
            // ResponseParser.convert throw, e.g. type 1 with a null value ends in
            // ResultNullException, type 2 in ApiResponseException.
            if (resultWithValue.getApiResultType() == 1 && null == resultWithValue.getValue()) {
                throw new ResultNullException(resultWithValue);
            }
            return resultWithValue;
        } catch (Throwable t) {
            // Every throwable, including ResultNullException and checked ones, is rethrown
            // unchanged; the throw keyword only tells the compiler this line never completes.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
