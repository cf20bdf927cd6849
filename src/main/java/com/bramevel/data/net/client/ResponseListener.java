/*
 * Receives every response ApiClient gets back, before it returns.
 */
package com.bramevel.data.net.client;

import okhttp3.Response;

public interface ResponseListener {
    void onResponse(Response response);
}
