/*
 * Decodes a response body as ResultWithList for the given type and rejects a successful result,
 * type 1, that carries no value.
 */
package com.bramevel.data.net.parse.list;

import com.bramevel.data.exception.ResultNullException;
import com.bramevel.data.net.parse.ResponseParser;
import com.bramevel.domain.beans.jsonreceive.ResultWithList;

import java.lang.reflect.Type;

final class ResultListParser extends ResponseParser<ResultWithList> {
    private final Type type;

    ResultListParser(Type type) {
        this.type = type;
    }

    @Override
    public ResultWithList parseBody(String body) {
        try {
            ResultWithList resultWithList = ResultWithList.fromJson(body, type);
            // Only type 1 is checked here; other types are returned and then make
            // ResponseParser.convert throw, e.g. type 1 with a null value ends in
            // ResultNullException, type 2 in ApiResponseException.
            if (resultWithList.getApiResultType() == 1 && null == resultWithList.getValue()) {
                throw new ResultNullException(resultWithList);
            }
            return resultWithList;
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
