/*
 * Extends ApiResult with a Value list of HistoryClassRoomModel entries from the common beans
 * package, passed in and out by reference.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.jsonreceive.HistoryClassRoomModel;

import java.util.List;

public class HistoryClassRoomList extends ApiResult{

    private List<HistoryClassRoomModel> Value;

    public List<HistoryClassRoomModel> getValue() {
        return Value;
    }

    public void setValue(List<HistoryClassRoomModel> value) {
        Value = value;
    }
}
