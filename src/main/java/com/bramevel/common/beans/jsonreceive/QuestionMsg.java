/*
 * Public-field pair of a load type code and an array of question details.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.QuestionDetail;

public class QuestionMsg {
    public int loadType;
    public QuestionDetail[] questionDetails;
}
