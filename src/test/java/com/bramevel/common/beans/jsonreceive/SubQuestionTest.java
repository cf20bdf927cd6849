/*
 * Builds SubQuestion beans from a display type, an answer key and a user answer, and checks
 * isAnswerEqual's verdict. For type 10, a key of "A;C" matches "A,C" but not "C,A" or "A", so
 * blanks count in order and all must be filled.
 */
package com.bramevel.common.beans.jsonreceive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How a student's objective answer is judged against the key (SubQuestion.isAnswerEqual). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubQuestionTest {

    /**
     * Only the three fields the verdict is judged on here are set; every other field keeps its
     * default.
     */
    private static SubQuestion answered(int displayType, String key, String userAnswer) {
        SubQuestion subQuestion = new SubQuestion();
        subQuestion.setQuestionDisplayTypeId(displayType);
        subQuestion.setAnswer(key);
        subQuestion.setUserAnswer(userAnswer);
        return subQuestion;
    }

    @Test
    public void readingBlanksAreJudgedOneByOneInOrder() {
        assertTrue(answered(10, "A;C", "A,C").isAnswerEqual());
        assertFalse(answered(10, "A;C", "C,A").isAnswerEqual());
        assertFalse(answered(10, "A;C", "A").isAnswerEqual());
    }

    @Test
    public void otherTypesNeedTheWholeKeyAndAnUnansweredOneIsWrong() {
        assertTrue(answered(2, "AB", "AB").isAnswerEqual());
        assertFalse(answered(2, "AB", "A").isAnswerEqual());
        // A null user answer gives false rather than an exception, for a whole-key type and for
        // type 10 alike.
        assertFalse(answered(9, "A", null).isAnswerEqual());
        assertFalse(answered(10, "A;C", null).isAnswerEqual());
    }
}
