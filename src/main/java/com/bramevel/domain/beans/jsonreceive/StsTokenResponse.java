/*
 * Wraps a StsTokenData in Value alongside an int ApiResultType and a ResultMessage. It does not
 * extend ApiResult, and nothing here links a null Value to any ApiResultType.
 */
package com.bramevel.domain.beans.jsonreceive;

public class StsTokenResponse {

    private int ApiResultType;
    private String ResultMessage;
    private StsTokenData Value;

    public int getApiResultType() {
        return ApiResultType;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public StsTokenData getValue() {
        return Value;
    }

    public void setApiResultType(int apiResultType) {
        ApiResultType = apiResultType;
    }

    public void setResultMessage(String resultMessage) {
        ResultMessage = resultMessage;
    }

    public void setValue(StsTokenData value) {
        Value = value;
    }
}
