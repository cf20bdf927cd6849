/*
 * Carries a list of strings with an optional question id; the three constructors set nothing, only
 * the list, or both. The one-argument form leaves questionId 0, and the empty form leaves the list
 * null.
 */
package com.bramevel.common.event;

import java.util.List;

public class SensitiveWordsEvent {
    private int questionId;
    private List<String> sensitiveWords;

    public SensitiveWordsEvent() {
    }

    public SensitiveWordsEvent(List<String> sensitiveWords) {
        this.sensitiveWords = sensitiveWords;
    }

    public SensitiveWordsEvent(int questionId, List<String> sensitiveWords) {
        this.questionId = questionId;
        this.sensitiveWords = sensitiveWords;
    }

    public int getQuestionId() {
        return this.questionId;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object too.
     */
    public List<String> getSensitiveWords() {
        return this.sensitiveWords;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setSensitiveWords(List<String> sensitiveWords) {
        this.sensitiveWords = sensitiveWords;
    }
}
