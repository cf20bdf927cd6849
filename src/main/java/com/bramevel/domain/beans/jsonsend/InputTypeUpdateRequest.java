/*
 * Carries a question id and four input-type ints as public fields on BaseSend, with no accessors.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 录入方式修改
 */
public class InputTypeUpdateRequest extends BaseSend {


    public int QuestionId;
    public int HandwrittenInput;
    public int ImageInput;
    public int PhoneInput;
    public int TextInput;

}
