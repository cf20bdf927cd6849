/*
 * Pairs a menu action code with a question id, both public and set by the constructor.
 */
package com.bramevel.common.event;

public class QuestionMenuSelectEvent {
    public int menuAction;
    public int questionId;

    public QuestionMenuSelectEvent(int menuAction, int questionId) {
        this.menuAction = menuAction;
        this.questionId = questionId;
    }
}
