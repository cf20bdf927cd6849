/*
 * Request body extending BaseSend that describes an offline assignment. It holds the name, course,
 * grading mode, release and end times, an explanation, the target classroom ids and the urls of
 * the exam images.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class CreateOffLineWorkSend extends BaseSend {

    private String ExamName;
    private int CourseId;
    private int GradingMode;
    /**
     * Release and end times are plain strings, and nothing here checks their format or order.
     */
    private String ReleaseTime;
    private String EndTime;
    private String ExamExplain;
    /**
     * Both arrays are stored and returned by reference, so editing an array after passing it in
     * also changes this request. A null array stays null.
     */
    private int[] ClassRoomIds;
    private String[] ExamImgUrls;

    public String getExamName() {
        return ExamName;
    }

    public int getCourseId() {
        return CourseId;
    }

    public int getGradingMode() {
        return GradingMode;
    }

    public String getReleaseTime() {
        return ReleaseTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getExamExplain() {
        return ExamExplain;
    }

    public int[] getClassRoomIds() {
        return ClassRoomIds;
    }

    public String[] getExamImgUrls() {
        return ExamImgUrls;
    }

    public void setExamName(String ExamName) {
        this.ExamName = ExamName;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setGradingMode(int GradingMode) {
        this.GradingMode = GradingMode;
    }

    public void setReleaseTime(String ReleaseTime) {
        this.ReleaseTime = ReleaseTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setExamExplain(String ExamExplain) {
        this.ExamExplain = ExamExplain;
    }

    public void setClassRoomIds(int[] ClassRoomIds) {
        this.ClassRoomIds = ClassRoomIds;
    }

    public void setExamImgUrls(String[] ExamImgUrls) {
        this.ExamImgUrls = ExamImgUrls;
    }
}
