/*
 * Wraps one StudentCorrectResultModel in a public field that receivers read, and may reassign,
 * directly.
 */
package com.bramevel.common.event;

import com.bramevel.common.beans.StudentCorrectResultModel;

public class UpdateCorrectResult {

    public StudentCorrectResultModel resultModel;

    public UpdateCorrectResult(StudentCorrectResultModel resultModel) {
        this.resultModel = resultModel;
    }
}
