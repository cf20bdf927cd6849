/*
 * A named id type that reuses BaseIdName; both constructors only delegate to it.
 */
package com.bramevel.common.beans;

public class QuestionFaultType extends BaseIdName {

	public QuestionFaultType() {
		super();
	}

	public QuestionFaultType(int id, String name) {
		super(id, name);
	}

}
