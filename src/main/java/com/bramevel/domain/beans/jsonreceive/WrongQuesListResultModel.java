/*
 * Adds a public list of WrongQuesSectionNode, named Value, to the fields inherited from ApiResult.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class WrongQuesListResultModel extends ApiResult {

    public List<WrongQuesSectionNode> Value;

    public List<WrongQuesSectionNode> getValue() {
        return Value;
    }

    public void setValue(List<WrongQuesSectionNode> value) {
        Value = value;
    }
}
