/*
 * Extends BasePageSend with a course id, a keyword and a begin and end date-time for a document
 * list query; each value is stored as given.
 */
package com.bramevel.domain.beans.jsonsend;

public class DocumentListSend extends BasePageSend {
    /**
     * Both date-times are raw strings; no parsing or ordering check happens here, and either may
     * stay null.
     */
    private String BeginDateTime;
    private int CourseId;
    private String EndDateTime;

    private String KeyWord;


    public String getBeginDateTime() {
        return BeginDateTime;
    }

    public int getCourseId() {
        return CourseId;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public void setBeginDateTime(String beginDateTime) {
        BeginDateTime = beginDateTime;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }
}
