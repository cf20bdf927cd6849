/*
 * Adds one product id, defaulting to 0, to BasePageSend.
 */
package com.bramevel.domain.beans.jsonsend;

public class ProductSellRecordRequest extends BasePageSend {
	private int ProductId;

	public int getProductId() {
		return ProductId;
	}

	public void setProductId(int productId) {
		ProductId = productId;
	}

}
