/*
 * An IOException for a result reported as successful whose value is null, as its fixed message
 * says; it keeps the ApiResult so callers can inspect it.
 */
package com.bramevel.data.exception;

import com.bramevel.domain.beans.jsonreceive.ApiResult;

import java.io.IOException;

public class ResultNullException extends IOException{
    private ApiResult apiResult;

    public ResultNullException(ApiResult apiResult) {
        super("ResultType is SUCCESS but value returns null");
        this.apiResult = apiResult;
    }

    public ApiResult getApiResult() {
        return apiResult;
    }
}
