/*
 * Result wrapper whose Value holds an ArrayList of QuestionIdSectionIdListForWrongQues entries, on
 * top of the ApiResult fields.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.ArrayList;

public class QuestionSearchIDList extends ApiResult {

    private ArrayList<QuestionIdSectionIdListForWrongQues> Value;

    public ArrayList<QuestionIdSectionIdListForWrongQues> getValue() {
        return Value;
    }

    public void setValue(ArrayList<QuestionIdSectionIdListForWrongQues> value) {
        Value = value;
    }
}
