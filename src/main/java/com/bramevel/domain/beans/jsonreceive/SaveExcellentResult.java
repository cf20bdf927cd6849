/*
 * Server result that carries a single integer Value on top of the ApiResult fields.
 */
package com.bramevel.domain.beans.jsonreceive;

public class SaveExcellentResult extends ApiResult{

    private int Value;

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }
}
