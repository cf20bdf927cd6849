/*
 * Orders MessageData by id, largest first, for raw-typed sorts; a pair whose right id is not
 * larger gives -1.
 */
package com.bramevel.util;

import com.bramevel.domain.beans.jsonreceive.MessageData;

import java.util.Comparator;

public class MessageIdComparator implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		MessageData p1 = (MessageData) lhs;
		MessageData p2 = (MessageData) rhs;
		
		if(p2.getId()> p1.getId() ){
			return 1;
		}
		return -1;
	}
}
