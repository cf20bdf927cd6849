/*
 * Holds a question's marking progress as four strings: average, question number, read percentage
 * and read progress. Every value stays text, so any arithmetic on them needs parsing first.
 */
package com.bramevel.domain.beans.jsonreceive;

public class QuestionReadProgressModel {
    private String Average;
    private String QuestionNumber;
    private String ReadPaperPercentage;
    private String ReadPaperProgress;

    public String getAverage() {
        return Average;
    }

    public String getQuestionNumber() {
        return QuestionNumber;
    }

    public String getReadPaperPercentage() {
        return ReadPaperPercentage;
    }

    public String getReadPaperProgress() {
        return ReadPaperProgress;
    }

    public void setAverage(String average) {
        Average = average;
    }

    public void setQuestionNumber(String questionNumber) {
        QuestionNumber = questionNumber;
    }

    public void setReadPaperPercentage(String readPaperPrecentage) {
        ReadPaperPercentage = readPaperPrecentage;
    }

    public void setReadPaperProgress(String readPaperProgress) {
        ReadPaperProgress = readPaperProgress;
    }
}
