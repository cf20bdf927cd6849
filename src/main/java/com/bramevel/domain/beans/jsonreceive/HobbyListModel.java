/*
 * Extends ApiResult with a Value list of HobbyModel entries. The getter and setter pass the list
 * reference unchanged.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.jsonreceive.HobbyModel;

import java.util.List;

public class HobbyListModel extends ApiResult {

    private List<HobbyModel> Value;

    public List<HobbyModel> getValue() {
        return Value;
    }

    public void setValue(List<HobbyModel> value) {
        Value = value;
    }
}
