/*
 * Pairs an int Id with an int Count; both stay 0 until set.
 */
package com.bramevel.common.beans.jsonreceive;

public class IdCountPair {

	private int Count;
	private int Id;

	public int getCount() {
		return Count;
	}

	public int getId() {
		return Id;
	}

	public void setCount(int count) {
		Count = count;
	}

	public void setId(int id) {
		Id = id;
	}

}
