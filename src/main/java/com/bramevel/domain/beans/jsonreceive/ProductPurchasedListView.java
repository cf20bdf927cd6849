/*
 * Extends ApiResult with a count and a list of purchase records. Count is stored separately and is
 * not derived from the list's size.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.jsonreceive.ProductPurchasedRecordView;

import java.util.List;

public class ProductPurchasedListView extends ApiResult {

	private int Count;
	private List<ProductPurchasedRecordView> ProductPurchasedRecords;

	public int getCount() {
		return Count;
	}

	public List<ProductPurchasedRecordView> getProductPurchasedRecords() {
		return ProductPurchasedRecords;
	}

	public void setCount(int Count) {
		this.Count = Count;
	}

	public void setProductPurchasedRecords(
			List<ProductPurchasedRecordView> ProductPurchasedRecords) {
		this.ProductPurchasedRecords = ProductPurchasedRecords;
	}
}
