/*
 * Extends ApiResult with summary figures for a group of students: doing and total student counts;
 * least, most, total and average question counts; a share URL; a Weixin message title and body;
 * and a per-student list of StudentProgressModel. Every value is stored as given and none is
 * computed from Students, so the figures and the list can disagree if they are set separately.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class HomeworkProgressModel extends ApiResult {
    private int                     DoingStudentCount;
    private int                     LeastQuestionCount;
    private int                     MostQuestionCount;
    private int                     TotalQuestionCount;
    private int                     TotalStudentCount;
    /**
     * A float, so it can hold a fractional mean such as 3.5 (7 questions over 2 students), which
     * the int fields could not. No rounding happens here.
     */
    private float                   AvgQuestionCount;
    /**
     * These three strings are stored verbatim. Nothing here builds, encodes or checks them.
     */
    private String                  ShareUrl;
    private String                  WeixinMessageBody;
    private String                  WeixinMessageTitle;
    /**
     * Null until it is set. The count fields do not track its size.
     */
    private List<StudentProgressModel> Students;

    public float getAvgQuestionCount() {
        return AvgQuestionCount;
    }

    public int getDoingStudentCount() {
        return DoingStudentCount;
    }

    public int getLeastQuestionCount() {
        return LeastQuestionCount;
    }

    public int getMostQuestionCount() {
        return MostQuestionCount;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public List<StudentProgressModel> getStudents() {
        return Students;
    }

    public int getTotalQuestionCount() {
        return TotalQuestionCount;
    }

    public int getTotalStudentCount() {
        return TotalStudentCount;
    }

    public String getWeixinMessageBody() {
        return WeixinMessageBody;
    }

    public String getWeixinMessageTitle() {
        return WeixinMessageTitle;
    }

    public void setAvgQuestionCount(float avgQuestionCount) {
        AvgQuestionCount = avgQuestionCount;
    }

    public void setDoingStudentCount(int doingStudentCount) {
        DoingStudentCount = doingStudentCount;
    }

    public void setLeastQuestionCount(int leastQuestionCount) {
        LeastQuestionCount = leastQuestionCount;
    }

    public void setMostQuestionCount(int mostQuestionCount) {
        MostQuestionCount = mostQuestionCount;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public void setStudents(List<StudentProgressModel> students) {
        Students = students;
    }

    public void setTotalQuestionCount(int totalQuestionCount) {
        TotalQuestionCount = totalQuestionCount;
    }

    public void setTotalStudentCount(int totalStudentCount) {
        TotalStudentCount = totalStudentCount;
    }

    public void setWeixinMessageBody(String weixinMessageBody) {
        WeixinMessageBody = weixinMessageBody;
    }

    public void setWeixinMessageTitle(String weixinMessageTitle) {
        WeixinMessageTitle = weixinMessageTitle;
    }
}
