/*
 * Runs the student's promote tab end to end under ActivityHost.Runner. The student signs in and
 * opens the "提升" tab of the home screen. The tests then check the course overview, the evaluation
 * home with its pie and its ability and trend tabs, and a diagnosed point's practice through to
 * its result screen. promotePage is the shared starting point. Each test follows the screens a tap
 * opens with ActivityHost.follow and asserts on the text they show.
 */
package com.bramevel.ui.fragment.evaluation;

import static com.bramevel.ActivityHost.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.ui.fragment.studenthome.PracticeJobsTest;
import com.bramevel.ui.view.charting.charts.CustomLineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The student's promote jobs (jobs.md 3.5), from the home page's promote tab. */
@RunWith(ActivityHost.Runner.class)
public class PromoteJobsTest {

    /**
     * The tab is a fragment inside the home screen, so home itself is returned after it has been
     * followed for 3 s.
     */
    private static Activity promotePage() throws Exception {
        Activity home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        assertEquals("ActivityHomeStudent", home.getClass().getSimpleName());
        ActivityHost.tapText(home.findViewById(R.id.hmv_menu), "提升");
        ActivityHost.follow(home, 3_000);
        return home;
    }

    @Test
    public void overviewShowsACardPerEvaluatedCourse() throws Exception {
        Activity home = promotePage();
        // Each evaluated course must show its name. The rang view must also exist inside the
        // fragment container, because the next test taps it.
        for (String course : new String[]{"CourseCode 4864", "CourseCode 4872", "CourseCode 4880"}) {
            assertShows(home, course);
        }
        assertNotNull(home.findViewById(R.id.fl_fragment).findViewById(R.id.rang));
    }

    @Test
    public void evaluationHomeShowsKnowledgeChapterAbilityAndTrend() throws Exception {
        Activity home = promotePage();
        home.findViewById(R.id.fl_fragment).findViewById(R.id.rang).performClick();
        Activity evaluation = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityHomeEvaluation", evaluation.getClass().getSimpleName());
        assertShows(evaluation, "Name 4889");
        assertShows(evaluation, "Name 4926");
        // On a phone whose language writes decimals with a comma, the pie still draws its share.
        Locale language = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            View pie = ActivityHost.shown(evaluation.findViewById(R.id.pie_evaluation));
            // Drawing into a bitmap of the pie's own size runs its drawing code, and any exception
            // thrown there fails the test.
            pie.draw(new Canvas(Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888)));
        } finally {
            Locale.setDefault(language);
        }
        // Each tab tap is followed for 1 s before its text or chart is checked.
        ActivityHost.tapText(evaluation.getWindow().getDecorView(), "能力");
        ActivityHost.follow(evaluation, 1_000);
        assertShows(evaluation, "测评结果：OrderMeritName 4909");
        ActivityHost.tapText(evaluation.getWindow().getDecorView(), "综合");
        ActivityHost.follow(evaluation, 1_000);
        CustomLineChart trend = evaluation.findViewById(R.id.line_evaluation);
        assertEquals(View.VISIBLE, trend.getVisibility());
        assertFalse("no score trend drawn", trend.getModeListPerDay().isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void diagnosedPointTrainsAndShowsItsResult() throws Exception {
        Activity home = promotePage();
        home.findViewById(R.id.fl_fragment).findViewById(R.id.evaluation).performClick();
        Activity promote = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityEvaluationPromote", promote.getClass().getSimpleName());
        assertShows(promote, "轴对称");
        ViewGroup points = promote.findViewById(R.id.container);
        // Child 1 of the container is the second point in the list, and its promote button is
        // tapped once it is shown.
        ActivityHost.shown(points.getChildAt(1).findViewById(R.id.promote)).performClick(); // 一元一次方程
        Activity practice = ActivityHost.follow(promote, 10_000);
        // The practice screen takes the exam id from the intent's StudentExamId extra; the default
        // of 0 would mean the extra was not passed.
        assertEquals(2301, practice.getIntent().getIntExtra("StudentExamId", 0));
        Activity shown = PracticeJobsTest.handIn(practice);
        assertEquals("ActivityEvaluationPromoteResult", shown.getClass().getSimpleName());
        assertShows(shown, "分式的运算");
    }
}
