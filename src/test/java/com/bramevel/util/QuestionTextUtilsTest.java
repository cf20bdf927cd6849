package com.bramevel.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionTextUtilsTest {

    @Test
    public void aQuestionIsNumberedFromOneAndLosesItsDivAndParagraphWrappers() {
        assertEquals("3.&nbsp;a<br/>b", QuestionTextUtils.addQuestionIndex("<div><p>a</p><p>b</p></div>", 2));
        assertEquals("a<br/>b", QuestionTextUtils.addQuestionIndex("<div><p>a</p><p>b</p></div>", 2, false));
    }

    @Test
    public void fillBlankAnswersAreNumberedOrCompactAndNonJsonStaysAsText() {
        String blanks = "{\"Answers\":[{\"Answer\":\"x<1\"},{\"Answer\":\"\"},{\"Answer\":\"y\"}]}";
        assertEquals("1\u3001 x&lt;1\n2\u3001 \n3\u3001 y", QuestionTextUtils.formatAnswer(blanks, false, false, true));
        assertEquals("x&lt;1;&nbsp;;&nbsp;y;&nbsp;", QuestionTextUtils.formatAnswer(blanks, true, true, true));
        assertEquals("just text", QuestionTextUtils.formatAnswer("just text", true, false, false));
    }
}
