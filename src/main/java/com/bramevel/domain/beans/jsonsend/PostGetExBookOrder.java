/*
 * Adds an int order status code to BasePageSend.
 */
package com.bramevel.domain.beans.jsonsend;

public class PostGetExBookOrder extends BasePageSend {
	/**
	 * This field is package-private, unlike sibling fields, so code in the same package can skip
	 * the accessors.
	 */
	int OrderStatus;
	public int getOrderStatus() {
		return OrderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}
	
}
