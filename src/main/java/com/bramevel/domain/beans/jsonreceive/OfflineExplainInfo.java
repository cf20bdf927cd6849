/*
 * Groups a MicroVideo with a list of OfflineExplainInfoQuestion entries; both are stored and
 * returned as set, and each entry can carry its own MicroVideo as well.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.MicroVideo;

import java.util.List;

public class OfflineExplainInfo {

    private MicroVideo Lecture;
    private List<OfflineExplainInfoQuestion> Questions;

    public MicroVideo getLecture() {
        return Lecture;
    }

    public List<OfflineExplainInfoQuestion> getQuestions() {
        return Questions;
    }

    public void setLecture(MicroVideo Lecture) {
        this.Lecture = Lecture;
    }

    public void setQuestions(List<OfflineExplainInfoQuestion> Questions) {
        this.Questions = Questions;
    }
}
