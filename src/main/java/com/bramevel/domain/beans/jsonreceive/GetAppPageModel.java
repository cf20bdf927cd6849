/*
 * Adds one string, Value, to the fields that ApiResult carries.
 */
package com.bramevel.domain.beans.jsonreceive;

public class GetAppPageModel extends ApiResult {
    private String Value;

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
