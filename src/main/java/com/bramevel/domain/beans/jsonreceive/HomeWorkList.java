/*
 * Holds one homework entry as a plain bean: content and names, course, time strings, correct and
 * wrong counts, rank, support and review flags, plus int constants for status codes. Nothing here
 * validates or derives a value. Each setter stores what it is given, and each getter returns it.
 */
package com.bramevel.domain.beans.jsonreceive;

public class HomeWorkList {
    /**
     * These are status codes to compare against HomeWorkStatus. The getter's note lists 1, 2, -1
     * and 99, and YI_PI_GAI and DAI_PI_GAI add 5 and 7. The field itself accepts any int, so a
     * value outside these constants passes through unchecked.
     */
    public static final int              BEGAN      = 2;
    public static final int              NOT_BEGIN  = 1;
    public static final int              TIME_OUT   = -1;
    public static final int              DISABLED   = 99;
    public static final int  YI_PI_GAI=5;
    public static final int  DAI_PI_GAI=7;
    private String Content;
    // 正确数量
    private int    CorrectSum;
    private int    CourseId;
    private String CourseName;
    /**
     * CreateTime and EndTime are stored as raw strings and are never parsed into dates here.
     */
    private String CreateTime;
    // 结束时间
    private String EndTime;

    // 错误数量
    private int  ErrorSum;
    /**
     * A long, unlike the int ids around it. Narrowing it to int would lose the high bits of any id
     * above Integer.MAX_VALUE.
     */
    private long HomeWorkId;
    private String HomeWorkName;
    private int    HomeWorkStatus;
    /**
     * Public, unlike the other fields, so it can be changed without the setter. CorrectSum and
     * ErrorSum are stored apart from it, and nothing checks that they add up to it.
     */
    public  int    QuestionCount;
    // 学霸排行
    private int  Rank;
    private int  ReferenceId;
    // 是否支持拍照上传，在线组卷,线下组卷
    private int  SupportOnline;
    // 是否有老师讲评
    private boolean HasLecture;
    // 是否有自主回顾
    private boolean HasReview;

    public String getContent() {
        return Content;
    }

    public int getCorrectSum() {
        return CorrectSum;
    }

    public int getCourseId() {
        return CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getErrorSum() {
        return ErrorSum;
    }

    public long getHomeWorkId() {
        return HomeWorkId;
    }

    public String getHomeWorkName() {
        return HomeWorkName;
    }

    /**
     * HomeWorkStatus=99则为过期，-1则为时间到，2表示进行中，1表示未开始
     */
    public int getHomeWorkStatus() {
        return HomeWorkStatus;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public int getRank() {
        return Rank;
    }

    public int getReferenceId() {
        return ReferenceId;
    }

    public int getSupportOnline() {
        return SupportOnline;
    }

    /**
     * The getters for the two boolean flags use the isHas prefix, so bean introspection sees
     * properties named hasLecture and hasReview, not the field names.
     */
    public boolean isHasLecture() {
        return HasLecture;
    }

    public boolean isHasReview() {
        return HasReview;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCorrectSum(int correctSum) {
        CorrectSum = correctSum;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setErrorSum(int errorSum) {
        ErrorSum = errorSum;
    }

    public void setHasLecture(boolean hasLecture) {
        HasLecture = hasLecture;
    }

    public void setHasReview(boolean hasReview) {
        HasReview = hasReview;
    }

    public void setHomeWorkId(long homeWorkId) {
        HomeWorkId = homeWorkId;
    }

    public void setHomeWorkName(String homeWorkName) {
        HomeWorkName = homeWorkName;
    }

    public void setHomeWorkStatus(int homeWorkStatus) {
        HomeWorkStatus = homeWorkStatus;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public void setRank(int rank) {
        Rank = rank;
    }

    public void setReferenceId(int referenceId) {
        ReferenceId = referenceId;
    }

    public void setSupportOnline(int supportOnline) {
        SupportOnline = supportOnline;
    }
}
