/*
 * Groups a course id, a location id, a document name and begin and end times for one create
 * request; every member is a plain accessor pair.
 */
package com.bramevel.domain.beans.jsonsend;

public class CreateTfcSend extends BaseSend {
    private int CourseId;
    private  String DocumentName;
    /**
     * Begin and end times are kept as raw strings; this class neither parses them nor checks that
     * the begin comes before the end.
     */
    private String BeginTime;
    private int LocationId;
    private String EndTime;

    public String getBeginTime() {
        return BeginTime;
    }

    public int getCourseId() {
        return CourseId;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getLocationId() {
        return LocationId;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }
}
