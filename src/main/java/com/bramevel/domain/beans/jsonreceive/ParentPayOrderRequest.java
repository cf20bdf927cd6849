/*
 * Extends OrderRequest with a parent user id, held as a plain int with a getter and setter.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.domain.beans.jsonsend.OrderRequest;

public class ParentPayOrderRequest extends OrderRequest {
	private int ParentUserId;

	public int getParentUserId() {
		return ParentUserId;
	}

	public void setParentUserId(int parentUserId) {
		ParentUserId = parentUserId;
	}

}
