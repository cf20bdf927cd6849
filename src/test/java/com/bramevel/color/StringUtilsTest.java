package com.bramevel.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    @Test
    public void choiceAnswerKeepsOnlyTheOptionLetters() {
        assertEquals("AC", StringUtils.extractAnswer("<p>A,&nbsp;C</p>"));
        assertEquals("AB", StringUtils.extractAnswer("A、B\n"));
        assertNull(StringUtils.extractAnswer(null));
    }

    @Test
    public void htmlLosesEmptyParagraphsAndOneWrappingParagraph() {
        assertEquals("", StringUtils.formatHtml(null));
        assertEquals("<p>a</p>", StringUtils.formatHtml(" <p>a</p><p>&nbsp; </p>\n"));
        assertEquals("a<br/>b", StringUtils.trimParagraph("<p>a<br/>b</p>"));
        // two paragraphs stay paragraphs
        assertEquals("<p>a</p><p>b</p>", StringUtils.trimParagraph("<p>a</p><p>b</p>"));
    }

    @Test
    public void passwordsAreSixToSixteenPrintableAsciiCharacters() {
        assertTrue(StringUtils.isValidPassword("abc123"));
        assertFalse(StringUtils.isValidPassword("abc12"));
        assertFalse(StringUtils.isValidPassword("abcdefghijklmnopq"));
        assertTrue(StringUtils.hasIllegalChar("abc 123"));
        assertTrue(StringUtils.hasIllegalChar("密码abc123"));
        assertFalse(StringUtils.isValidPassword("密码abc123"));
    }

    @Test
    public void chineseCountsDoubleInTextLimits() {
        assertEquals(6, StringUtils.getLength("ab张三"));
        assertEquals("张三李四五...", StringUtils.ellipsize("无名", "张三李四五六", 5));
        assertEquals("无名", StringUtils.ellipsize("无名", " ", 5));
    }

    @Test
    public void datesFollowTheServerClockAndStepByDays() {
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        long serverNow = System.currentTimeMillis() + 3 * 24 * 3600 * 1000L;
        StringUtils.updateServerTime(http.format(new Date(serverNow)));
        try {
            assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(serverNow)), StringUtils.getToday());
            assertEquals("2024-02-29", StringUtils.getPreviousDay("2024-03-01"));
            assertEquals("2024-03-07", StringUtils.getDateBefore("2024-03-01", -6));
            assertEquals("02/28", StringUtils.getDayLabelBefore("2024-03-01", 2));
        } finally {
            StringUtils.updateServerTime(http.format(new Date()));
        }
    }
}
