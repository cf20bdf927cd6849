/*
 * Holds one question's statistics: the option id with the most wrong picks, as a string, plus the
 * total and wrong counts. The counts are stored as set, so WrongCount is not checked against
 * TotalCount, and a zero TotalCount is left to callers that compute a ratio.
 */
package com.bramevel.common.beans.jsonreceive;

/**
 * 试题统计
 */
public class QuestionStatistic {

    private String MaxErrorCountQuestionOptionId;
    private int TotalCount;
    private int WrongCount;

    public QuestionStatistic() {
    }

    /**
     * 错误人数最多的选项
     */
    public String getMaxErrorCountQuestionOptionId() {
        return MaxErrorCountQuestionOptionId;
    }

    /**
     * 选择的总人数
     */
    public int getTotalCount() {
        return TotalCount;
    }

    /**
     * 错误总人数
     */
    public int getWrongCount() {
        return WrongCount;
    }

    public void setMaxErrorCountQuestionOptionId(String MaxErrorCountQuestionOptionId) {
        this.MaxErrorCountQuestionOptionId = MaxErrorCountQuestionOptionId;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setWrongCount(int WrongCount) {
        this.WrongCount = WrongCount;
    }
}
