package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.TeaOfflineWork;
import com.bramevel.ui.adapter.AdapterOfflineCorrectNumber;
import com.bramevel.util.SpUtil;
import com.bramevel.ui.fragment.teacher.FragmentOfflineEvaluation;
import com.bramevel.ui.fragment.teacher.FragmentTeaOfflineHomework;
import com.bramevel.ui.view.pulltorefresh.PtrListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Paper homework: the offline list (regenerate, withdraw), the paper preview and grading paper sheets student by student. */
@RunWith(RobolectricTestRunner.class)
public class GradingProgressTest {

    /** Opens the grading progress of paper homework 7: of its three students, a (graded) and c handed in. */
    private static Activity gradingProgress() {
        TeacherSession.home();
        // Student b has SubmitExamStatus 0, so two of the three count as handed in. Only c carries
        // a compressed page size and one question region, spanning top 0 to bottom 1000 of a
        // 1000-high page, for the grading sheet to lay out.
        StandInServer.answer("/tfcx/api/TeacherExam/GetGradingInProgress", "{\"ApiResultType\":1,\"Value\":{\"StudentCount\":3,"
                + "\"TeacherExamId\":7,\"TeacherExamQuestionCount\":5,\"StudentExamResults\":["
                + "{\"UserId\":1,\"StudentExamId\":11,\"UserTrueName\":\"a\",\"SubmitExamStatus\":1,\"IsCorrected\":true,\"Questions\":[]},"
                + "{\"UserId\":2,\"StudentExamId\":12,\"UserTrueName\":\"b\",\"SubmitExamStatus\":0},"
                + "{\"UserId\":3,\"StudentExamId\":13,\"UserTrueName\":\"c\",\"SubmitExamStatus\":1,\"CompressWidth\":720,"
                + "\"CompressHeight\":1000,\"Questions\":[{\"OrderIndex\":1,\"RectangleTop\":0,\"RectangleBottom\":1000}]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOfflineCorrectProgress.class);
        intent.putExtra("TEACHER_EXAM_ID", 7);
        Activity progress = ActivityHost.open(intent);
        // The rows arrive asynchronously, so the list is only returned once its adapter holds at
        // least one row.
        TeacherSession.await(() -> ((ListView) progress.findViewById(R.id.lv_stuGrade_details)).getAdapter().getCount() > 0);
        return progress;
    }

    @Test
    public void onlySubmittedSheetsCountAndOpenGrading() {
        Activity progress = gradingProgress();
        // The count is submitted sheets over StudentCount: a and c give 2, out of 3.
        assertEquals("2/3", ((TextView) progress.findViewById(R.id.tv_submit_count)).getText().toString());
        ListView list = progress.findViewById(R.id.lv_stuGrade_details);
        // Position 1 is b, who handed nothing in, so tapping that row starts no activity.
        list.performItemClick(null, 1, 0);
        assertNull(shadowOf(progress).getNextStartedActivity());

        list.performItemClick(null, 2, 0);
        Intent grading = shadowOf(progress).getNextStartedActivity();
        assertEquals(ActivityOfflineCorrect.class.getName(), grading.getComponent().getClassName());
        // MODEL_LIST carries only the two submitted sheets. That is why c, at row 2 of the list,
        // is passed as INDEX 1, its place among the submitted.
        assertEquals(2, grading.getParcelableArrayListExtra("MODEL_LIST").size());
        assertEquals(1, grading.getIntExtra("INDEX", -1));
        assertEquals(5, grading.getIntExtra("QUS_TOTAL_COUNT", 0));
        assertEquals(2, grading.getIntExtra("SUBMIT_COUNT", 0));
        Activity sheet = ActivityHost.open(grading);
        assertEquals("c", ((TextView) sheet.findViewById(R.id.tv_true_name)).getText().toString());
        View paper = sheet.findViewById(R.id.correct_view);
        // The paper must sit directly in the scroll view, and that parent must have been laid out
        // to a height above zero, for the paper to scroll.
        assertTrue("the paper scrolls in its view", paper.getParent() == sheet.findViewById(R.id.scroll_view) && ((View) paper.getParent()).getHeight() > 0);
        // A two-finger zoom on the question, let go finger by finger, is no tap: the question stays unmarked.
        shadowOf(Looper.getMainLooper()).idle();
        pinch(paper);
        // A correct result of 0 on the first question number means no mark was set by the pinch.
        assertEquals(0, ((AdapterOfflineCorrectNumber) ((RecyclerView) sheet.findViewById(R.id.rv_ques_num)).getAdapter()).getData().get(0).getCorrectResult());
        // The last submitted sheet: "done" saves its marks and closes grading.
        TeacherSession.tap(sheet, R.id.layout_next);
        assertTrue(sheet.isFinishing());
    }

    /** Two fingers touch the view, spread apart and lift, the second first. */
    private static void pinch(View view) {
        // Moving 1 into the action's pointer-index bits makes the POINTER_DOWN and POINTER_UP
        // steps refer to the second pointer, not the first.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // Each step pairs an action with the pointer count the event carries. The POINTER_UP still
        // counts two pointers, because the lifting finger is part of that event; the final UP
        // carries one.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_POINTER_DOWN | second, 2},
                {MotionEvent.ACTION_MOVE, 2}, {MotionEvent.ACTION_POINTER_UP | second, 2}, {MotionEvent.ACTION_UP, 1}};
        for (int[] step : steps) {
            MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[step[1]];
            MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[step[1]];
            for (int p = 0; p < step[1]; p++) {
                ids[p] = new MotionEvent.PointerProperties();
                ids[p].id = p;
                at[p] = new MotionEvent.PointerCoords();
                // Pointer p sits at 100 + p × 100 on both axes, and at 100 + p × 150 on the move.
                // The second finger goes from (200, 200) to (250, 250) while the first stays at
                // (100, 100), so the fingers spread.
                at[p].x = at[p].y = 100 + p * (step[0] == MotionEvent.ACTION_MOVE ? 150 : 100);
            }
            // Both times are 0. The remaining arguments are metaState 0, buttonState 0, x and y
            // precision 1, and device, edge flags, source and flags all 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    /** The first sheet graded shows the grading guide, page by page, until its last page is tapped; it shows no back arrow. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void firstGradingShowsTheGuide() {
        Activity progress = gradingProgress();
        // ActivityHost.shown checks that the arrow is visible, and a non-null background means it
        // is drawn as an arrow.
        assertNotNull("the progress goes back through its arrow", ActivityHost.shown(progress.findViewById(R.id.btn_left)).getBackground());
        // The sandbox keeps the app's preferences across this class's tests: grading starts for the first time.
        SpUtil.setBooleanPref(progress, "SHOWN_TIP", false);
        ((ListView) progress.findViewById(R.id.lv_stuGrade_details)).performItemClick(null, 2, 0);
        Activity guide = ActivityHost.follow(progress, 3_000);
        assertEquals(ActivityCorrectGuide.class, guide.getClass());
        View back = guide.findViewById(R.id.btn_left);
        // The back arrow counts only if it is both shown and drawn with a background, so either
        // being false passes.
        assertFalse("the guide ignores back", back.isShown() && back.getBackground() != null);
        View pages = guide.findViewById(R.id.image_switcher);
        // Ten clicks move from page 1 to page 11. The guide must still be open, and the eleventh
        // click, on the last page, closes it.
        for (int page = 1; page < 11; page++) {
            pages.performClick();
        }
        assertFalse(guide.isFinishing());
        pages.performClick();
        assertTrue(guide.isFinishing());
    }

    /** The offline homework tab lists the class's paper homework; a failed one is regenerated, a processing one withdrawn. */
    @Test
    public void offlineHomeworkIsRegeneratedAndWithdrawn() {
        // Status 6 is the row whose second button regenerates it, and Status 1, in the next row,
        // is the one it withdraws.
        String failed = "{\"TeacherExamId\":21,\"ClassRoomId\":201,\"ExamName\":\"第一单元\",\"Status\":6,\"QuestionCount\":5,"
                + "\"CreateDateTime\":\"2026-12-01 07:00\",\"ReleaseTime\":\"2026-12-01 08:00\",\"EndTime\":\"2026-12-08 08:00\"}";
        String processing = "{\"TeacherExamId\":22,\"ClassRoomId\":201,\"ExamName\":\"第二单元\",\"Status\":1,\"QuestionCount\":5,"
                + "\"CreateDateTime\":\"2026-12-02 07:00\",\"ReleaseTime\":\"2026-12-02 08:00\",\"EndTime\":\"2026-12-09 08:00\"}";
        String list = "/tfcx/api/TeacherExam/GetTeacherExamListByOffLine";
        StandInServer.answer(list, "{\"ApiResultType\":1,\"Value\":{\"Total\":2,\"Data\":[" + failed + "," + processing + "]}}");
        StandInServer.answer("/tfcx/api/TeacherExam/DeleteTeacherExamOffLine", "{\"ApiResultType\":1,\"Value\":1}");
        ActivityHomeTeacherNew home = TeacherSession.home();
        ((ViewGroup) home.findViewById(R.id.hmv_menutea)).getChildAt(1).performClick();
        ActivityHost.follow(home, 2_000);
        ActivityHost.tapText(home.findViewById(R.id.indicator), home.getString(R.string.work_offline));
        ActivityHost.follow(home, 2_000);
        FragmentTeaOfflineHomework offline = TeacherSession.shown(home, FragmentTeaOfflineHomework.class);
        ListView rows = ((PtrListView) offline.getView().findViewById(R.id.fragment_homework_listview)).getListView();
        // Header views come before the data rows, so the first homework row sits at the header
        // count.
        int first = rows.getHeaderViewsCount();
        // The adapter's count includes headers and footers. Removing the footers leaves headers
        // plus the two homework rows.
        TeacherSession.await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == first + 2);

        // After regenerating, the list is read again: the server now reports the work as generating.
        StandInServer.answer(list, "{\"ApiResultType\":1,\"Value\":{\"Total\":2,\"Data\":["
                + failed.replace("\"Status\":6", "\"Status\":4") + "," + processing + "]}}");
        TeacherSession.tap(home, rows.getAdapter().getView(first, null, rows).findViewById(R.id.btn_homeworklist_worktalk_two));
        // The wait ends only when the reloaded row's status reads 4, the value from the swapped
        // answer.
        TeacherSession.await(() -> ((TeaOfflineWork) rows.getAdapter().getItem(first)).getStatus() == 4);

        // A withdrawal the server refuses (a value other than 1) keeps the row and says it failed.
        StandInServer.answer("/tfcx/api/TeacherExam/DeleteTeacherExamOffLine", "{\"ApiResultType\":1,\"Value\":0}");
        TeacherSession.tap(home, rows.getAdapter().getView(first + 1, null, rows).findViewById(R.id.btn_homeworklist_worktalk_two));
        // Withdrawal asks first, so the dialog's confirm must be tapped before any request goes
        // out.
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.confirm));
        TeacherSession.await(() -> ShadowToast.getLatestToast() != null && home.getString(R.string.disable_homework_failed)
                .equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString()));
        // The refused withdrawal leaves both rows in place.
        assertEquals(first + 2, rows.getAdapter().getCount() - rows.getFooterViewsCount());

        // The answer of 1 is put back, so the next withdrawal succeeds.
        StandInServer.answer("/tfcx/api/TeacherExam/DeleteTeacherExamOffLine", "{\"ApiResultType\":1,\"Value\":1}");
        TeacherSession.tap(home, rows.getAdapter().getView(first + 1, null, rows).findViewById(R.id.btn_homeworklist_worktalk_two));
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.confirm));
        // The accepted withdrawal removes the processing row, leaving headers plus one.
        TeacherSession.await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == first + 1);
    }

    /** The evaluation tab of a paper homework draws a knowledge point that no section has reached yet. */
    @Test
    public void evaluationDrawsAPointWithoutSections() {
        TeacherSession.home();
        String path = "/api/TeacherExam/GetKnowledgePointAnalysis";
        // The single knowledge point has an empty section list, the case the drawing must cope
        // with.
        StandInServer.answer("/tfcx" + path, "{\"ApiResultType\":1,\"Value\":[{\"KnowledgePointName\":\"轴对称\",\"KnowledgePointSections\":[]}]}");
        // The finally block puts back the standing answer for this path, so later tests are not
        // served the empty-section one.
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOfflineWorkDetail.class);
            intent.putExtra("ID", 5);
            intent.putExtra("TEACHER_EXAM_ID", 21);
            Activity detail = ActivityHost.open(intent);
            TeacherSession.await(() -> TeacherSession.shown(detail, FragmentOfflineEvaluation.class) != null);
            View page = TeacherSession.shown(detail, FragmentOfflineEvaluation.class).getView();
            TeacherSession.await(() -> ((ViewGroup) page.findViewById(R.id.view_pager)).getChildCount() > 0);
            // Drawing the page into a bitmap of its own size runs the chart's drawing code. The
            // test passes as long as that draw completes without throwing.
            page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
        } finally {
            StandInServer.answer("/tfcx" + path, com.bramevel.ui.activity.practsolonline.HomeworkJobsTest.standing("tfcx", path));
        }
    }

    /** The paper preview the offline list opens shows each question region of the uploaded paper. */
    @Test
    public void paperPreviewShowsTheQuestionRegions() {
        TeacherSession.home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOfflinePreview.class);
        intent.putExtra("TEACHER_EXAM_ID", 21);
        intent.putExtra("EXAMNAME", "第一单元");
        Activity preview = ActivityHost.open(intent);
        RecyclerView regions = preview.findViewById(R.id.rv_offline_preview);
        TeacherSession.await(() -> regions.getAdapter().getItemCount() == 3);
        // The title is a fixed label followed by the EXAMNAME extra passed in the intent.
        assertEquals("作业名称：第一单元", ((TextView) preview.findViewById(R.id.tv_name)).getText().toString());
    }
}
