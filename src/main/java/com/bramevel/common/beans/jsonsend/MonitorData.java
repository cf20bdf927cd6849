/*
 * Record of one user action: user id, page title, operation type code and operation time kept as a
 * string. ORMLite annotations map it to a table with a generated id, and MonitorInfoModel holds a
 * list of these records.
 */
package com.bramevel.common.beans.jsonsend;

import com.j256.ormlite.field.DatabaseField;

public class MonitorData {
    public static final int IN = 1;//访问
    public static final int OUT = 2;//离开
    public static final int EXAM_SUBMIT = 5;//考试提交
    public static final int HOMEWORK_SUBMIT = 3; //课下作业提交;
    public static final int SMART_SUBMIT = 4; //智慧学案提交
    /**
     * IN_EXAM, IN_HOMEWORK and IN_SMART all equal 6, and the three OUT_ constants below all equal
     * 7, so a stored OperateType of 6 or 7 does not say which of the three it was.
     */
    public static final int IN_EXAM = 6;//进入考试
    public static final int OUT_EXAM = 7;//退出考试
    public static final int IN_HOMEWORK = 6;//进入课下作业
    public static final int OUT_HOMEWORK = 7;//退出课下作业
    public static final int IN_SMART = 6;//进入智慧学案
    public static final int OUT_SMART = 7;//退出智慧学案

    /**
     * generatedId lets ORMLite assign the id when the row is inserted, so new objects need not set
     * it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "userId")
    private int UserId;
    @DatabaseField(columnName = "pageTitle")
    private String PageTitle;
    /**
     * The Java field OperateType is stored in a column named dataType, so queries on the table
     * must use the column name.
     */
    @DatabaseField(columnName = "dataType")
    private int OperateType;
    @DatabaseField(columnName = "operationTime")
    private String OperateTime;


    public int getId() {
        return id;
    }

    public String getOperateTime() {
        return OperateTime;
    }

    public int getOperateType() {
        return OperateType;
    }

    public String getPageTitle() {
        return PageTitle;
    }

    public int getUserId() {
        return UserId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOperateTime(String operateTime) {
        OperateTime = operateTime;
    }

    public void setOperateType(int operateType) {
        OperateType = operateType;
    }

    public void setPageTitle(String pageTitle) {
        PageTitle = pageTitle;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
