/*
 * Wraps a list of StudentAnswerForFillBlankSub entries, each holding one answer string.
 */
package com.bramevel.common.beans.jsonsend;

import java.util.List;

public class StudentAnswerForFillBlank
{
    private List<StudentAnswerForFillBlankSub> Answers;

    public List<StudentAnswerForFillBlankSub> getAnswers()
    {
        return Answers;
    }

    public void setAnswers(List<StudentAnswerForFillBlankSub> answers)
    {
        Answers = answers;
    }

    /**
     * Static nested class, so instances need no outer object; its only constructor takes the
     * answer, so there is no no-argument constructor and every instance begins with the given
     * string, possibly null.
     */
    public static class StudentAnswerForFillBlankSub
    {
        private String Answer;

        public StudentAnswerForFillBlankSub(String answer)
        {
            super();
            Answer = answer;
        }

        public String getAnswer()
        {
            return Answer;
        }

        public void setAnswer(String answer)
        {
            Answer = answer;
        }
    }
}
