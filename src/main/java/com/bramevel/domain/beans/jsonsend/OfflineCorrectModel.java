/*
 * Pairs an order index with an int correction result code. It extends no base type, and both
 * fields default to 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class OfflineCorrectModel {
    private int CorrectResult;
    private int OrderIndex;

    public int getCorrectResult() {
        return CorrectResult;
    }

    public int getOrderIndex() {
        return OrderIndex;
    }

    public void setCorrectResult(int correctResult) {
        this.CorrectResult = correctResult;
    }

    public void setOrderIndex(int orderIndex) {
        this.OrderIndex = orderIndex;
    }
}
