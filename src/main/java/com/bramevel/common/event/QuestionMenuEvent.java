/*
 * Creates menu events through four static factories, each fixing menuAction: tag 0, note 1, ask 2,
 * review 3. A factory fills only the fields for its action and leaves the rest false or 0, so a
 * reader should check menuAction before trusting any field. Every constructor is private, so
 * outside code can create an instance only through the factories.
 */
package com.bramevel.common.event;

public class QuestionMenuEvent {
    public boolean canAsk;
    public boolean hasAsked;
    public boolean hasReview;
    public boolean isEmpty;
    public int menuAction;
    public int questionId;
    public int unreadCount;

    private QuestionMenuEvent() {
    }

    /**
     * Shared by the tag and note factories, which differ only in the menuAction they pass.
     */
    private QuestionMenuEvent(int menuAction, boolean isEmpty, int questionId) {
        this.menuAction = menuAction;
        this.isEmpty = isEmpty;
        this.questionId = questionId;
    }

    private QuestionMenuEvent(int menuAction, boolean canAsk, boolean hasAsked, int questionId) {
        this.menuAction = menuAction;
        this.canAsk = canAsk;
        this.hasAsked = hasAsked;
        this.questionId = questionId;
    }

    /**
     * Sets menuAction to 3 itself rather than taking it as an argument.
     */
    private QuestionMenuEvent(boolean hasReview, int questionId, int unreadCount) {
        this.menuAction = 3;
        this.hasReview = hasReview;
        this.questionId = questionId;
        this.unreadCount = unreadCount;
    }

    /**
     * For example, getMenuAskEvent(true, false, 42) gives menuAction 2, canAsk true, hasAsked
     * false, questionId 42 and isEmpty false.
     */
    public static QuestionMenuEvent getMenuAskEvent(boolean canAsk, boolean hasAsked, int questionId) {
        return new QuestionMenuEvent(2, canAsk, hasAsked, questionId);
    }

    public static QuestionMenuEvent getMenuNoteEvent(boolean isEmpty, int questionId) {
        return new QuestionMenuEvent(1, isEmpty, questionId);
    }

    public static QuestionMenuEvent getMenuReviewEvent(boolean hasReview, int questionId, int unreadCount) {
        return new QuestionMenuEvent(hasReview, questionId, unreadCount);
    }

    public static QuestionMenuEvent getMenuTagEvent(boolean isEmpty, int questionId) {
        return new QuestionMenuEvent(0, isEmpty, questionId);
    }
}
