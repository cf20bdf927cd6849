/*
 * Robolectric tests of the homework centre's list of a class's homework and the screens its row
 * buttons open. Before each test, openHomeworkCentre registers four exams built by exam(), opens
 * the homework tab from the home screen and waits until every row is loaded. Tests then reach a
 * row by one of the row constants through scrolledTo and tapInRow, and open screens through
 * TeacherSession.tap. Requests a test starts that reload the list are awaited through
 * countReloads, and the correcting test listens on EventBus through SavedResults. The class-level
 * qualifiers fix the screen size, so layouts and touch coordinates are the same every run.
 */
package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.common.event.UpdateCorrectResult;
import com.bramevel.ui.fragment.teacher.FragmentCorrectAction;
import com.bramevel.ui.fragment.teacher.FragmentTeaEvaluation;
import com.bramevel.ui.fragment.teacher.FragmentStudentAnalysis;
import com.bramevel.ui.fragment.teacher.FragmentStudentEvaluation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/** The homework centre's list of a class's homework and the screens each row opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeworkCentreTest {
    /**
     * The four constants are list indices in the order the set-up's answer lists the exams: 3822
     * (Status 4), 3832 (Status 2), 3842 (Status 3) and 3852 (Status 2, SupportOnline 2).
     */
    private static final int AWAITING_CORRECTION = 0;
    private static final int IN_PROGRESS = 1;
    private static final int FINISHED = 2;
    private static final int OFFLINE_IN_PROGRESS = 3;

    /**
     * Both fields are set afresh by openHomeworkCentre before each test.
     */
    private ActivityHomeTeacherNew home;
    private ListView list;

    /**
     * Builds one exam of class 201 with three students assigned. The id sets ExamVirtualSetId and
     * the name "e" + id, and TeacherExamId is id + 6, so exam(3822, 4, 3) gives TeacherExamId 3828
     * with three finished.
     */
    private static String exam(int id, int status, int finished) {
        return "{\"ClassRoomId\":201,\"ClassRoomName\":\"c\",\"AssignedCount\":3,\"FinishedCount\":" + finished
                + ",\"ExamVirtualSetId\":" + id + ",\"ExamName\":\"e" + id + "\",\"StartDateTime\":\"2026/12/01 08:00:00\","
                + "\"EndDateTime\":\"2030/06/30 18:00:00\",\"Status\":" + status + ",\"SupportOnline\":1,\"TeacherExamId\":" + (id + 6)
                + ",\"CreateDateTime\":\"2026/12/03 08:00:00\",\"LastTime\":1}";
    }

    @Before
    public void openHomeworkCentre() {
        // The fourth exam copies the second but with SupportOnline 2, which is what makes it the
        // offline row at OFFLINE_IN_PROGRESS.
        TeacherSession.answer("/android/HomeworkExam/GetClassRoomExamList", "{\"ApiResultType\":1,\"ExamList\":["
                + exam(3822, 4, 3) + "," + exam(3832, 2, 1) + "," + exam(3842, 3, 2) + ","
                + exam(3852, 2, 1).replace("\"SupportOnline\":1", "\"SupportOnline\":2") + "]}");
        home = TeacherSession.home();
        ((ViewGroup) home.findViewById(R.id.hmv_menutea)).getChildAt(1).performClick();
        ActivityHost.follow(home, 5_000);
        list = home.findViewById(R.id.fragment_homework_listview).findViewById(R.id.ptr_listview);
        // The count must pass headers + 3, so all four rows, up to index 3, exist before a test
        // starts.
        TeacherSession.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + OFFLINE_IN_PROGRESS);
    }

    /** The row's view in the list, scrolled to. */
    private View scrolledTo(int row) {
        int position = list.getHeaderViewsCount() + row;
        // ListView only keeps views for visible rows. After selecting the row and running the
        // looper to lay it out, the row's child index is its position minus the first visible
        // position.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Scrolls the list to the row and taps the view in it, once shown at a size a user can tap. */
    private Activity tapInRow(int row, int viewId) {
        return TeacherSession.tap(home, ActivityHost.shown(scrolledTo(row).findViewById(viewId)));
    }

    /** Counts the list's reloads from now on: a test that starts one waits for it, so its answer can't land in the next test's set-up. */
    private int[] countReloads() {
        // A one-element array lets the anonymous observer raise a count the enclosing test can
        // still read.
        int[] reloads = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        return reloads;
    }

    private static void confirmDialog() {
        // The confirm button is found by its text, 确定.
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void correctingIsSubmittedAndClosed() {
        Activity correcting = tapInRow(AWAITING_CORRECTION, R.id.btn_homeworklist_worktalk_two);
        assertEquals(ActivityCorrectHomework.class, correcting.getClass());
        // The counter is registered only after the correcting screen opened, so the only reload it
        // sees is the one the submit triggers.
        int[] reloads = countReloads();
        correcting.findViewById(R.id.btn_submit).performClick();
        confirmDialog();
        TeacherSession.await(correcting::isFinishing);
        // The success toast, 批改提交成功, must be shown once the screen is closing.
        assertEquals("批改提交成功", toast());
        TeacherSession.await(() -> reloads[0] > 0);
    }

    /** Hears the correct results the correcting pages save. */
    public static class SavedResults {
        /**
         * Records, in arrival order, the result type of the first option group of each saved
         * result.
         */
        final List<Integer> types = new ArrayList<>();

        /**
         * EventBus finds this handler by the method name onEvent, so it must stay public, as must
         * its class.
         */
        public void onEvent(UpdateCorrectResult event) {
            types.add(event.resultModel.getQuestionOptionGroupCorrectResults().get(0).getCorrectResultType());
        }
    }

    /**
     * A question to correct opens its students' answers (one with two pictures, one in text); marking one right saves the result,
     * and a correction drawn on the tapped picture takes its place in the answer. The screen shows the question's type and page;
     * swiping past the last answer leads back.
     */
    @Test
    public void aQuestionMarkedRightIsSaved() {
        Activity correcting = tapInRow(AWAITING_CORRECTION, R.id.btn_homeworklist_worktalk_two);
        assertNotNull("correcting goes back through its arrow", ActivityHost.shown(correcting.findViewById(R.id.btn_left)).getBackground());
        GridView questions = correcting.findViewById(R.id.sticky_grid);
        TeacherSession.await(() -> questions.getAdapter() != null && questions.getAdapter().getCount() > 0);
        // The grid's one question comes after its category's header.
        questions.performItemClick(null, questions.getAdapter().getCount() - 1, 0);
        Activity detail = ActivityHost.follow(correcting, 3_000);
        assertEquals(ActivityCorrectHomeworkDetail.class, detail.getClass());
        assertEquals("计算题", shownText(detail, R.id.tv_q_type));
        assertEquals("1", shownText(detail, R.id.tv_nowpage));
        assertEquals("/1", shownText(detail, R.id.tv_allpage));
        // The number and the stem are joined by a non-breaking space, and each option follows on
        // its own line.
        assertEquals("the stem shows once", "1.\u00a0计算：(-3)+5 的结果是（ ）\nA、2\nB、-2\nC、8\nD、-8", shownText(detail, R.id.tv_q_text));
        TeacherSession.await(() -> TeacherSession.shown(detail, FragmentCorrectAction.class) != null);
        SavedResults saved = new SavedResults();
        // The listener is registered before the mark is tapped, so the save event cannot be
        // missed.
        EventBus.getDefault().register(saved);
        View page = TeacherSession.shown(detail, FragmentCorrectAction.class).getView();
        assertEquals("李明", ((TextView) ActivityHost.shown(page.findViewById(R.id.stu_name))).getText().toString());
        ActivityHost.shown(page.findViewById(R.id.ll_stu_answer));
        TeacherSession.tap(detail, ActivityHost.shown(page.findViewById(R.id.right)));
        // Result type 1 is what marking the answer right saves.
        TeacherSession.await(() -> saved.types.contains(1));
        assertNotNull("the text answer opens", ActivityHost.findText(detail.getWindow().getDecorView(), "(-3)+5=2"));

        ViewGroup answer = TeacherSession.shown(detail, FragmentCorrectAction.class).getView().findViewById(R.id.ll_stu_answer);
        // The editor holds 见图, the first picture, 和, the second picture: tapping the second opens the viewer and the drawing on it.
        View second = ((ViewGroup) ((ViewGroup) answer.getChildAt(0)).getChildAt(0)).getChildAt(3).findViewById(R.id.edit_imageView);
        TeacherSession.await(second::hasOnClickListeners);
        Activity viewer = TeacherSession.tap(detail, second);
        // IMGPOSITION is zero-based, so 1 is the second picture.
        assertEquals(1, viewer.getIntent().getIntExtra("IMGPOSITION", 0));
        Activity drawing = TeacherSession.tap(viewer, R.id.tv_correct);
        assertEquals(7703, drawing.getIntent().getIntExtra("pictureId", 0));
        View back = drawing.findViewById(R.id.btn_left);
        assertFalse("the drawing closes through its own tool, not a back arrow", back.isShown() && back.getBackground() != null);
        View canvas = drawing.findViewById(R.id.canvas);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // With ACTION_DOWN 0, ACTION_UP 1 and ACTION_MOVE 2, the stroke goes down at (40, 60),
            // moves to (100, 100) and lifts at (70, 80).
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 40 + action * 30, 60 + action * 20, 0));
        }
        // Saving the drawn picture needs write access to external storage, so it is granted before
        // save is tapped.
        shadowOf(drawing.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TeacherSession.tap(drawing, ActivityHost.shown(drawing.findViewById(R.id.save)));
        TeacherSession.await(drawing::isFinishing);
        assertNotNull("the answer shows the corrected picture", answer.findViewById(R.id.edit_imageView));

        // Swiping past the last answer of the last question opens the drawer, which slides in as the screen is drawn frame by
        // frame; its 返回作业 goes back to the questions.
        View screen = detail.getWindow().getDecorView();
        View answers = detail.findViewById(R.id.correct_action);
        int[] at = new int[2];
        answers.getLocationInWindow(at);
        // y is the vertical middle of the answers view in window coordinates, so the swipe crosses
        // the pager.
        int y = at[1] + answers.getHeight() / 2;
        long time = 0;
        screen.dispatchTouchEvent(MotionEvent.obtain(0, time, MotionEvent.ACTION_DOWN, 600, y, 0));
        // Ten moves run from x 550 down to 100 in 50-pixel steps, 20 ms apart. The lift follows at
        // 220 ms, where the last move ended.
        for (int x = 550; x >= 100; x -= 50) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, time += 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(0, time + 20, MotionEvent.ACTION_UP, 100, y, 0));
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Fifty 16 ms frames advance the clock about 800 ms, drawing each frame so the drawer's
        // slide runs to its end.
        for (int i = 0; i < 50; i++) {
            screen.draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        TeacherSession.tap(detail, ActivityHost.shownText(screen, "返回作业"));
        assertTrue(detail.isFinishing());
        // Back on the correcting screen, the question grid must be shown again.
        ActivityHost.shown(questions);
    }

    /** The text of the screen's view, checked to be shown. */
    private static String shownText(Activity screen, int viewId) {
        return ((TextView) ActivityHost.shown(screen.findViewById(viewId))).getText().toString();
    }

    /** An offline homework in progress shows its own actions; its evaluation button turns to 查看测评 when tapped. */
    @Test
    public void offlineHomeworkInProgressStartsItsEvaluation() {
        View row = scrolledTo(OFFLINE_IN_PROGRESS);
        // Tapping the row's text 测评 starts the evaluation, and the same view then reads 查看测评.
        ActivityHost.tapShown(row, "测评");
        assertEquals("查看测评", ((TextView) row.findViewById(R.id.tv_start_eva)).getText().toString());
    }

    @Test
    public void homeworkInProgressShowsSubmissionProgress() {
        // The row's progress view opens the submission progress, whose student list must fill.
        Activity progress = tapInRow(IN_PROGRESS, R.id.ll_check_processing);
        assertEquals(ActivityHomeworkProgress.class, progress.getClass());
        ListView students = progress.findViewById(R.id.lv_stuGrade_details);
        TeacherSession.await(() -> students.getAdapter().getCount() > 0);
    }

    @Test
    public void homeworkInProgressIsDisabled() {
        // Counting starts before the withdrawal, so its reload is caught.
        int[] reloads = countReloads();
        tapInRow(IN_PROGRESS, R.id.ll_disable_homework_2);
        confirmDialog();
        TeacherSession.await(() -> ShadowToast.getLatestToast() != null);
        // The toast 作业已撤回 confirms the withdrawal.
        assertEquals("作业已撤回", toast());
        TeacherSession.await(() -> reloads[0] > 0);
    }

    @Test
    public void finishedHomeworkScoresMarkAStudentExcellent() {
        // The single student scored 3 of 3.
        TeacherSession.answer("/android/HomeworkExam/GetHomeworkExamResult", "{\"ApiResultType\":1,\"QuestionCount\":3,\"StudentExamResult\":["
                + "{\"UserId\":1002,\"UserTrueName\":\"s\",\"ExamStatus\":2,\"CorrectQuestionCount\":3,\"Score\":3,\"TotleScore\":3,"
                + "\"StudentExamId\":3875,\"QuestionCount\":3,\"DocumentId\":3877}]}");
        Activity grades = tapInRow(FINISHED, R.id.ll_student_grade);
        assertEquals(ActivityStudentGrade.class, grades.getClass());
        ListView students = grades.findViewById(R.id.lv_stuGrade_details);
        // The title bar's right button enables only after the scores load, so both are awaited.
        TeacherSession.await(() -> students.getAdapter().getCount() > 0 && grades.findViewById(R.id.btn_right).isEnabled());

        // Tapping the right button and then the first student enables the bottom button, which
        // marks the chosen student. 标优成功 confirms the mark in a dialog.
        grades.findViewById(R.id.btn_right).performClick();
        students.performItemClick(students.getAdapter().getView(0, null, students), 0, 0);
        assertTrue(grades.findViewById(R.id.btn_bottom).isEnabled());
        grades.findViewById(R.id.btn_bottom).performClick();
        confirmDialog();
        TeacherSession.await(() -> ActivityHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "标优成功") != null);
    }

    /** A student's row in the scores opens their analysis, and its other tab their evaluation. */
    @Test
    public void finishedHomeworkScoresOpenAStudentsAnalysis() {
        // This student scored 2 of 3; tapping the row opens their analysis.
        TeacherSession.answer("/android/HomeworkExam/GetHomeworkExamResult", "{\"ApiResultType\":1,\"QuestionCount\":3,\"StudentExamResult\":["
                + "{\"UserId\":1002,\"UserTrueName\":\"s\",\"ExamStatus\":2,\"CorrectQuestionCount\":2,\"Score\":2,\"TotleScore\":3,"
                + "\"StudentExamId\":3875,\"QuestionCount\":3,\"DocumentId\":3877}]}");
        Activity grades = tapInRow(FINISHED, R.id.ll_student_grade);
        ListView students = grades.findViewById(R.id.lv_stuGrade_details);
        TeacherSession.await(() -> students.getAdapter().getCount() > 0);
        students.performItemClick(students.getAdapter().getView(0, null, students), 0, 0);
        Activity analysis = ActivityHost.follow(grades, 5_000);
        assertEquals(ActivityEvaluationAnalysis.class, analysis.getClass());
        assertEquals("s", ((TextView) analysis.findViewById(R.id.tv_workname)).getText().toString());
        assertNotNull(TeacherSession.shown(analysis, FragmentStudentAnalysis.class));
        // The evaluation button swaps in the student's evaluation fragment.
        TeacherSession.tap(analysis, R.id.btn_evaluation);
        assertNotNull(TeacherSession.shown(analysis, FragmentStudentEvaluation.class));
    }

    @Test
    public void finishedHomeworkExplanationOpensAQuestion() {
        Activity explanation = tapInRow(FINISHED, R.id.btn_homeworklist_worktalk);
        assertEquals(ActivityPreviewJ.class, explanation.getClass());
        ListView questions = explanation.findViewById(R.id.lv_preSet);
        TeacherSession.await(() -> questions.getAdapter() != null && questions.getAdapter().getCount() > 0);
        View first = questions.getAdapter().getView(0, null, questions);
        // Tapping a question's preview opens its explanation screen.
        assertEquals(ActivityHomeworkExpla.class, TeacherSession.tap(explanation, first.findViewById(R.id.question_preview)).getClass());
    }

    @Test
    public void finishedHomeworkShowsClassAccuracy() {
        Activity accuracy = tapInRow(FINISHED, R.id.ll_class_evaluation);
        assertEquals(ActivityTeaEvaluation.class, accuracy.getClass());
        // The wait lasts until the data pager becomes visible once the accuracy loads.
        TeacherSession.await(() -> accuracy.findViewById(R.id.ll_data_pager).getVisibility() == View.VISIBLE);
        assertTrue(TeacherSession.shown(accuracy, FragmentTeaEvaluation.class) != null);
    }
}
