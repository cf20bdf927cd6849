/*
 * Holds a list of TeaOfflineWork items together with a Total and a to-be-corrected count. Total is
 * stored apart from Data, so it need not equal the list size.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class TeaOfflineWorkModel {
    private List<TeaOfflineWork> Data;

    private int ToBeCorrectCount;

    private int Total;

    public List<TeaOfflineWork> getData() {
        return Data;
    }

    public int getToBeCorrectCount() {
        return ToBeCorrectCount;
    }

    public int getTotal() {
        return Total;
    }

    public void setData(List<TeaOfflineWork> data) {
        Data = data;
    }

    public void setToBeCorrectCount(int toBeCorrectCount) {
        ToBeCorrectCount = toBeCorrectCount;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
