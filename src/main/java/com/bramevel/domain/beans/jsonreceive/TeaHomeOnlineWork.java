/*
 * Adds to ApiResult a list of ExamInfoModel entries and a separate to-be-corrected count. The
 * count is stored as given and is not derived from the list.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class TeaHomeOnlineWork extends ApiResult {

    private List<ExamInfoModel> ExamList;

    private int ToBeCorrectCount;

    public List<ExamInfoModel> getExamList() {
        return ExamList;
    }

    public int getToBeCorrectCount() {
        return ToBeCorrectCount;
    }

    public void setExamList(List<ExamInfoModel> examList) {
        ExamList = examList;
    }

    public void setToBeCorrectCount(int toBeCorrectCount) {
        ToBeCorrectCount = toBeCorrectCount;
    }
}
