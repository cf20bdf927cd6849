/*
 * Gathers an exam result: the number of correct questions, per-question answer results and
 * analyses, an attached MicroVideo, and three lists of CorrectRateStatistics grouped by
 * capability, knowledge and solving method. All are plain fields: the lists stay null until set,
 * CorrectQuestionCount defaults to 0, and IsShare starts false.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.MicroVideo;
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;
import com.bramevel.common.beans.jsonreceive.QuestionAnalysis;
import com.bramevel.common.beans.jsonreceive.QuestionAnswerResult;

import java.util.List;

//考试结果
public class ExamResultModel extends ApiResult {

    /**
     * The three CorrectRateStatistics lists share one element type, so only the field decides
     * which grouping a statistic belongs to; calling the wrong setter would mix the groups without
     * any type error.
     */
    private List<CorrectRateStatistics> CapabilityCorrectRateStatisticses;
    private int CorrectQuestionCount;
    private List<CorrectRateStatistics> KnowledgeCorrectRateStatisticses;
    private MicroVideo Lecture;
    private List<QuestionAnalysis> QuestionAnalyses;
    /**
     * The field has the same name as its element type QuestionAnswerResult; in a type position
     * inside this class the name still resolves to the class.
     */
    private List<QuestionAnswerResult> QuestionAnswerResult;
    private List<CorrectRateStatistics> SolvingMethordCorrectRateStatisticses;
    /**
     * Initialised to false explicitly; read through isShare and written through setShare, which
     * drop the Is prefix.
     */
    private boolean IsShare = false;

    public List<CorrectRateStatistics> getCapabilityCorrectRateStatisticses() {
        return CapabilityCorrectRateStatisticses;
    }

    public int getCorrectQuestionCount() {
        return CorrectQuestionCount;
    }

    public List<CorrectRateStatistics> getKnowledgeCorrectRateStatisticses() {
        return KnowledgeCorrectRateStatisticses;
    }

    public MicroVideo getLecture() {
        return Lecture;
    }

    public List<QuestionAnalysis> getQuestionAnalyses() {
        return QuestionAnalyses;
    }

    public List<QuestionAnswerResult> getQuestionAnswerResult() {
        return QuestionAnswerResult;
    }

    public List<CorrectRateStatistics> getSolvingMethordCorrectRateStatisticses() {
        return SolvingMethordCorrectRateStatisticses;
    }

    public boolean isShare() {
        return IsShare;
    }

    public void setCapabilityCorrectRateStatisticses(List<CorrectRateStatistics> CapabilityCorrectRateStatisticses) {
        this.CapabilityCorrectRateStatisticses = CapabilityCorrectRateStatisticses;
    }

    public void setCorrectQuestionCount(int CorrectQuestionCount) {
        this.CorrectQuestionCount = CorrectQuestionCount;
    }

    public void setKnowledgeCorrectRateStatisticses(List<CorrectRateStatistics> KnowledgeCorrectRateStatisticses) {
        this.KnowledgeCorrectRateStatisticses = KnowledgeCorrectRateStatisticses;
    }

    public void setLecture(MicroVideo Lecture) {
        this.Lecture = Lecture;
    }

    public void setQuestionAnalyses(List<QuestionAnalysis> questionAnalyses) {
        QuestionAnalyses = questionAnalyses;
    }

    public void setQuestionAnswerResult(List<QuestionAnswerResult> questionAnswerResult) {
        QuestionAnswerResult = questionAnswerResult;
    }

    public void setShare(boolean share) {
        IsShare = share;
    }

    public void setSolvingMethordCorrectRateStatisticses(List<CorrectRateStatistics> solvingMethordCorrectRateStatisticses) {
        SolvingMethordCorrectRateStatisticses = solvingMethordCorrectRateStatisticses;
    }
}
