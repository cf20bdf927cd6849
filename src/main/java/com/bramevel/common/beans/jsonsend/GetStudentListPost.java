/*
 * Request bean holding an exam id and an IsOffline int, on top of BaseSend's fields.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class GetStudentListPost extends BaseSend {
    private int IsOffline;
    private int ExamId;

    /**
     * The only constructor needs both values, so no instance exists without them; the setters can
     * still change them later.
     */
    public GetStudentListPost(int isOffline, int examId) {
        this.IsOffline = isOffline;
        this.ExamId = examId;
    }

    public int getExamId() {
        return this.ExamId;
    }

    public int getIsOffline() {
        return this.IsOffline;
    }

    public void setExamId(int ExamId) {
        this.ExamId = ExamId;
    }

    public void setIsOffline(int IsOffline) {
        this.IsOffline = IsOffline;
    }
}
