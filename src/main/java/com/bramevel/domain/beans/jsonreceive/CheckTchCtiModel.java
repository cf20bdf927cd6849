/*
 * Extends ApiResult with a boxed Boolean Value that stays null, not false, until set.
 */
package com.bramevel.domain.beans.jsonreceive;

public class CheckTchCtiModel extends ApiResult {
    private Boolean Value;

    public Boolean getValue() {
        return Value;
    }

    public void setValue(Boolean value) {
        Value = value;
    }
}
