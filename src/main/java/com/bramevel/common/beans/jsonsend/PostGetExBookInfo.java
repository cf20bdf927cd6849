/*
 * Request bean holding a Code string and a CodeType int, on top of BaseSend's fields.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class PostGetExBookInfo extends BaseSend {

	private String Code;

	private int CodeType;

	public String getCode() {
		return Code;
	}

	public int getCodeType() {
		return CodeType;
	}

	public void setCode(String Code) {
		this.Code = Code;
	}

	public void setCodeType(int CodeType) {
		this.CodeType = CodeType;
	}

	/**
	 * Values meant for CodeType; setCodeType accepts any int, and the field is 0, none of these,
	 * until set.
	 */
	public static final int CODETYPE_ID = 1;
	public static final int CODETYPE_CODE = 2;
	public static final int QR_CODE = 3;
}
