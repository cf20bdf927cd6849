/*
 * Carries one order number. It is kept as a string, so any characters and leading zeros are
 * preserved.
 */
package com.bramevel.domain.beans.jsonsend;

public class OrderRequest extends BaseSend {
    private String OrderNumber;

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

}
