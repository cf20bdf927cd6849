/*
 * Request body extending BaseSend that describes a document to create over a time range. It holds
 * begin and end strings, a name, a type id, two flags for including process and question-extension
 * content, a list of course ids and per-course CourseCategory choices.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

import java.util.List;

public class CreateProcessDocumentSend extends BaseSend {

    private String BeginTime;
    private String EndTime;
    private String DocumentName;
    private int TypeId;
    /**
     * The field names start with Is, but the accessors are isContainsProcess and
     * setContainsProcess. Code that reads fields directly sees IsContainsProcess, while code that
     * goes by accessor names sees containsProcess.
     */
    private boolean IsContainsProcess;
    private boolean IsContainsQuestionExtension;
    /**
     * Both lists are stored by reference exactly as they are passed to their setters.
     */
    private List<CourseCategory> CourseCategories;
    private List<Integer> CourseIds;

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public int getTypeId() {
        return TypeId;
    }

    public boolean isContainsProcess() {
        return IsContainsProcess;
    }

    public boolean isContainsQuestionExtension() {
        return IsContainsQuestionExtension;
    }

    public List<CourseCategory> getCourseCategories() {
        return CourseCategories;
    }

    public List<Integer> getCourseIds() {
        return CourseIds;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setDocumentName(String DocumentName) {
        this.DocumentName = DocumentName;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public void setContainsProcess(boolean ContainsProcess) {
        IsContainsProcess = ContainsProcess;
    }

    public void setContainsQuestionExtension(boolean ContainsQuestionExtension) {
        IsContainsQuestionExtension = ContainsQuestionExtension;
    }

    public void setCourseCategories(List<CourseCategory> CourseCategories) {
        this.CourseCategories = CourseCategories;
    }

    public void setCourseIds(List<Integer> CourseIds) {
        this.CourseIds = CourseIds;
    }
}
