package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.db.DatabaseHelper;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.event.QuestionAnswerCache;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeAnalysis;
import com.google.gson.Gson;
import com.j256.ormlite.dao.DaoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** How the analysis judges a submitted choice or true/false answer against the key. */
@RunWith(RobolectricTestRunner.class)
public class FragmentSingleAyTest {
    /**
     * The same id goes to cacheExam and to the intent's StudentExamId extra.
     */
    private static final int EXAM = 41;

    /** Each row: display type, key, the student's answer (null: not answered). */
    private static void submitted(Object[]... rows) {
        List<QuestionDetail> list = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            // An unanswered row becomes the JSON literal null rather than the quoted string
            // "null", so the parsed UserAnswer is null.
            String userAnswer = rows[i][2] == null ? "null" : "\"" + rows[i][2] + "\"";
            // Each question has exactly one sub-question, carrying the same display type as its
            // row, so the key and the answer live on that sub-question.
            list.add(new Gson().fromJson("{\"QuestionId\":" + (10 + i) + ",\"QuestionIndex\":" + i
                    + ",\"QuestionDisplayTypeId\":" + rows[i][0] + ",\"QuestionTypeEnum\":1,\"QuestionCategoryName\":\"选择题\",\"QuestionContent\":\"题" + i
                    + "\",\"QuestionGroup\":[{\"QuestionId\":" + (100 + i) + ",\"QuestionDisplayTypeId\":" + rows[i][0]
                    + ",\"Answer\":\"" + rows[i][1] + "\",\"UserAnswer\":" + userAnswer
                    + ",\"QuestionOptionGroups\":[{\"QuestionOptionId\":\"A\",\"QuestionOptionContent\":\"甲\"},"
                    + "{\"QuestionOptionId\":\"B\",\"QuestionOptionContent\":\"乙\"}]}]}", QuestionDetail.class));
        }
        QuestionAnswerCache.getInstance().setQuestions(list);
        QuestionAnswerCache.getInstance().cacheExam(EXAM);
    }

    /**
     * JUSTWRONG selects whether only missed questions are paged. ExamType is fixed at 1.
     */
    private static Activity analysis(boolean justWrong) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPracticeAnalysis.class);
        intent.putExtra("StudentExamId", EXAM);
        intent.putExtra("ExamType", 1);
        intent.putExtra("JUSTWRONG", justWrong);
        Activity screen = ActivityHost.open(intent);
        ActivityHost.follow(screen, 2_000);
        return screen;
    }

    /** The verdict line of each page, in page order. */
    private static List<String> verdicts(Activity screen) {
        // Pages are visited by index without smooth scrolling, with 300 ms each to settle. Only
        // the BaseAnalysis fragment whose user-visible hint is set counts as the current page.
        // This keeps neighbouring pages the pager holds alive from adding lines.
        ViewPager pager = screen.findViewById(R.id.vp_pager);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            ActivityHost.follow(screen, 300);
            for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (page instanceof BaseAnalysis && page.getUserVisibleHint()) {
                    lines.add(find(page.getView(), "正确答案", "回答"));
                }
            }
        }
        return lines;
    }

    /**
     * Searches depth-first and returns the first TextView text holding any mark. A TextView that
     * is also a ViewGroup is searched further only if its own text matched nothing. The result is
     * null when no view matches.
     */
    private static String find(View view, String... marks) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            for (String mark : marks) {
                if (text.contains(mark)) {
                    return text;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = find(((ViewGroup) view).getChildAt(i), marks);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Before
    public void setUp() {
        // Nulling the cache and DatabaseHelper singletons and clearing ORMLite's DAO cache keeps a
        // later test from reusing a helper, DAOs or cached questions bound to an earlier test's
        // application.
        ReflectionHelpers.setStaticField(QuestionAnswerCache.class, "instance", null);
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        DaoManager.clearCache();
        // No newer answer on the server: the page judges the answer that was submitted.
        StandInServer.answer("/android/WrongQuestionChain/GetQuestionOtherInfo", "{\"ApiResultType\":1,"
                + "\"QuestionNote\":\"\",\"NotePicInfos\":[],\"Tags\":[],\"QuestionStatisticsList\":[]}");
        // Rows: type 1, key A, answered A (right). Type 9, key B, answered A (wrong). Type 2, key
        // AB, answered A (partial). Type 1, key B, not answered.
        submitted(new Object[]{1, "A", "A"}, new Object[]{9, "B", "A"}, new Object[]{2, "AB", "A"},
                new Object[]{1, "B", null});
    }

    @Test
    public void eachAnswerGetsItsVerdict() {
        List<String> lines = verdicts(analysis(false));
        // One verdict per question, in question order.
        assertEquals(4, lines.size());
        assertTrue(lines.get(0), lines.get(0).contains("回答正确"));
        assertTrue(lines.get(1), lines.get(1).contains("回答错误"));
        // A multiple-choice answer is shown with both the choice and the key rather than as a
        // plain right/wrong.
        assertTrue(lines.get(2), lines.get(2).startsWith("你的选择：A，正确答案：AB"));
        assertTrue(lines.get(3), lines.get(3).startsWith("你未作答，正确答案：B"));
    }

    @Test
    public void onlyMissedQuestionsArePagedWhenJustWrongIsAsked() {
        // With JUSTWRONG the correct first question drops out. The wrong, partial and unanswered
        // ones stay, so three pages remain and the wrong one comes first.
        List<String> lines = verdicts(analysis(true));
        assertEquals(3, lines.size());
        assertTrue(lines.get(0), lines.get(0).contains("回答错误"));
    }
}
