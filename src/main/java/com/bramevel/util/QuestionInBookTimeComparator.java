package com.bramevel.util;

import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Newest first by the time the question was added to the book; equal times put the larger question
 * ID first. Entries without a time are placed before those with one and equal to each other.
 */
public class QuestionInBookTimeComparator implements Comparator<QuestionIdSectionIdList> {
    @Override
    public int compare(QuestionIdSectionIdList o1, QuestionIdSectionIdList o2) {
        if (o1 == null || o1.getQuestionInBookTime() == null) {
            return (o2 == null || o2.getQuestionInBookTime() == null) ? 0 : -1;
        }
        if (o2 == null || o2.getQuestionInBookTime() == null) {
            return 1;
        }

        int flag = -1;
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. The text must
        // match this pattern exactly, with milliseconds after a space.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINESE);
        Date t1;
        try {
            t1 = sdf.parse(o1.getQuestionInBookTime());
            Date t2 = sdf.parse(o2.getQuestionInBookTime());
            if (t2.after(t1))
                flag = 1;
            else if (t1.equals(t2) && o2.getQuestionId() > o1.getQuestionId())
                flag = 1;//相同时间，id大的为晚加入题本的题
            return flag;
        } catch (ParseException e1) {
            return flag;
        }
    }
}
