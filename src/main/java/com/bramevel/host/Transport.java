/*
 * Network layer seen by ApiClient: plain, body-carrying and request-tagged sends, a success test,
 * a retry test and cancelling by tag.
 */
package com.bramevel.host;

import com.bramevel.data.exception.NetworkConnectionException;

import java.util.Map;

public interface Transport<ResponseType> {
    ResponseType request(String url, Map<String, String> headers, Object tag)
            throws NetworkConnectionException;

    ResponseType requestWithBody(String url, Map<String, String> headers, String body, Object tag)
            throws NetworkConnectionException;

    /**
     * Unlike the other send methods, this one declares no checked exception.
     */
    ResponseType requestWithBodyAndTag(String url, Map<String, String> headers, String body, Object tag, String requestTag);

    boolean isSuccess(ResponseType t) throws NetworkConnectionException;

    void cancel(Object tag);

    /**
     * ApiClient uses this to decide on its single retry.
     */
    boolean needsRetry(ResponseType t);
}
