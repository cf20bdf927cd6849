/*
 * Holds a single Answer string and a FillBlanks list of strings; the class does not require one or
 * the other, so both may be set or both may be null.
 */
package com.bramevel.common.beans.jsonsend;

import java.util.List;

public class StudentAnswerForChooseFillBlank
{
    private String Answer;
    /** 填空题用 **/
    private List<String> FillBlanks;

    public String getAnswer()
    {
        return Answer;
    }

    public List<String> getFillBlanks()
    {
        return FillBlanks;
    }

    public void setAnswer(String answer)
    {
        Answer = answer;
    }

    public void setFillBlanks(List<String> fillBlanks)
    {
        FillBlanks = fillBlanks;
    }

}
