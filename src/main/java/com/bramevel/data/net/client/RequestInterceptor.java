/*
 * Lets callers replace each outgoing request before ApiClient executes it.
 */
package com.bramevel.data.net.client;

import com.bramevel.data.exception.NetworkConnectionException;

import okhttp3.Request;

public interface RequestInterceptor {
    Request intercept(Request request) throws NetworkConnectionException;
}
