/*
 * Adds a single WrongFilterModel payload, held in Value, to the fields inherited from ApiResult;
 * Value is null until set.
 */
package com.bramevel.common.beans;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.WrongFilterModel;

/**
 * Resultful 错题过滤筛选栏 参数获取 
 *
 */
public class WrongFilterResultModel extends ApiResult {
	private WrongFilterModel Value;

	public WrongFilterModel getValue() {
		return Value;
	}

	public void setValue(WrongFilterModel value) {
		Value = value;
	}
	
}
