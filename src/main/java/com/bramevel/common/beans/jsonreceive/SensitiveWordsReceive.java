/*
 * Adds a Value list of strings to the fields inherited from ApiResult; the list is null until set.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.ApiResult;

import java.util.List;

public class SensitiveWordsReceive extends ApiResult {
    private List<String> Value;

    public List<String> getValue() {
        return this.Value;
    }

    public void setValue(List<String> value) {
        this.Value = value;
    }
}
