/*
 * Describes one question's explanation data: its index and link, a knowledge point name, error and
 * total counts, an optional MicroVideo and two lists of WrongUserForExplaination users. The counts
 * are stored apart from the lists, so ErrorCount is not tied to WrongUsers.size(), and nothing
 * keeps ErrorCount at or below TotalCount.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.MicroVideo;

import java.util.List;

public class OfflineExplainInfoQuestion {

    private int ErrorCount;
    private String KnowledgePointName;
    private MicroVideo Lecture;
    private int QuestionIndex;
    private String QuestionUrl;
    private int TotalCount;

    /**
     * Both lists are public, so code can read or replace them directly as well as through the
     * accessors; either way it sees the same reference.
     */
    public List<WrongUserForExplaination> AskUsers;
    public List<WrongUserForExplaination> WrongUsers;

    public List<WrongUserForExplaination> getAskUsers() {
        return AskUsers;
    }

    public int getErrorCount() {
        return ErrorCount;
    }

    public String getKnowledgePointName() {
        return KnowledgePointName;
    }

    public MicroVideo getLecture() {
        return Lecture;
    }

    public int getQuestionIndex() {
        return QuestionIndex;
    }

    public String getQuestionUrl() {
        return QuestionUrl;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public List<WrongUserForExplaination> getWrongUsers() {
        return WrongUsers;
    }

    public void setAskUsers(List<WrongUserForExplaination> AskUsers) {
        this.AskUsers = AskUsers;
    }

    public void setErrorCount(int ErrorCount) {
        this.ErrorCount = ErrorCount;
    }

    public void setKnowledgePointName(String KnowledgePointName) {
        this.KnowledgePointName = KnowledgePointName;
    }

    public void setLecture(MicroVideo Lecture) {
        this.Lecture = Lecture;
    }

    public void setQuestionIndex(int QuestionIndex) {
        this.QuestionIndex = QuestionIndex;
    }

    public void setQuestionUrl(String QuestionUrl) {
        this.QuestionUrl = QuestionUrl;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setWrongUsers(List<WrongUserForExplaination> WrongUsers) {
        this.WrongUsers = WrongUsers;
    }
}
