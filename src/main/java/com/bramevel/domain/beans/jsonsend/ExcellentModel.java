/*
 * Carries an exam id and an IsOffline value held as an int, not a boolean, so any int, not only 0
 * or 1, can be stored.
 */
package com.bramevel.domain.beans.jsonsend;

public class ExcellentModel extends BaseSend {

    private int ExamId;
    private int IsOffline;

    public int getExamId() {
        return ExamId;
    }

    public int getIsOffline() {
        return IsOffline;
    }

    public void setExamId(int ExamId) {
        this.ExamId = ExamId;
    }

    public void setIsOffline(int IsOffline) {
        this.IsOffline = IsOffline;
    }
}
