/*
 * Holds an online flag, an exam type, a page size and a last record id for an exam paper list
 * request.
 */
package com.bramevel.domain.beans.jsonsend;

public class ExamPaperListRequestModel extends BaseSend{

   private boolean IsOnline;
   private int ExamType;
   private int PageSize;
   /**
    * Starts at 0 like PageSize; neither setter checks sign or range, so a page size of 0 reaches
    * the request as is.
    */
   private int LastRecordId;

    public int getExamType() {
        return ExamType;
    }

    public boolean getIsOnline() {
        return IsOnline;
    }

    public int getLastRecordId() {
        return LastRecordId;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setExamType(int examType) {
        ExamType = examType;
    }

    public void setIsOnline(boolean isOnline) {
        IsOnline = isOnline;
    }

    public void setLastRecordId(int lastRecordId) {
        LastRecordId = lastRecordId;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
