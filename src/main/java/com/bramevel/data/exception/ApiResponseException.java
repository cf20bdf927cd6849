/*
 * An IOException that also carries the API result type code and the raw response string, so a
 * catcher can inspect both as well as the message.
 */
package com.bramevel.data.exception;

import java.io.IOException;

public class ApiResponseException extends IOException {
    private int ApiResultType;
    private String response;

    public ApiResponseException(String exceptionMessage, int apiResultType, String response) {
        super(exceptionMessage);
        this.ApiResultType = apiResultType;
        this.response = response;
    }

    public int getApiResultType() {
        return ApiResultType;
    }

    public String getResponse() {
        return response;
    }
}
