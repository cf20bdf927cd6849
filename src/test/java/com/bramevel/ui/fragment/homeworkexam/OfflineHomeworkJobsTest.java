/*
 * Runs the student's paper-homework jobs end to end under ActivityHost.Runner. A listed homework
 * is opened for collection, and a photo of its answer sheet is taken and submitted. A graded
 * work's detail is then checked, with its correction, delete and re-cut actions. StandInServer
 * answers are swapped for a single step and put back in finally, because an answer holds for the
 * rest of the run. Polling loops around ActivityHost.follow wait for lists and screens that fill
 * asynchronously.
 */
package com.bramevel.ui.fragment.homeworkexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonParser;
import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.ui.activity.ActivityStuOfflineWorkDetail;
import com.bramevel.ui.activity.practsolonline.ActivityPreview;
import com.bramevel.domain.beans.jsonreceive.QuestionCutItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.ui.fragment.studenthome.FragmentTask;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The student's paper homework jobs (jobs.md 3.3): list, photograph the answer sheet, see the graded work. */
@RunWith(ActivityHost.Runner.class)
public class OfflineHomeworkJobsTest {

    /**
     * The home screen, shared by both tests. Each sign-in sets it, and the loops that follow the
     * screens it opens use it.
     */
    private static Activity home;
    /**
     * The server's standing answer for the exam detail. The second test serves an edited copy of
     * it and then restores the original.
     */
    private static final String STANDING_DETAIL = com.bramevel.ui.activity.practsolonline.HomeworkJobsTest.standing("tfcx", "/api/StudentExam/ExamDetail");

    /** Signs the student in and opens the homework tab's paper-homework page; returns the tab's view. */
    private static View offlineTab() throws Exception {
        // Taps "作业" in the menu, finds the homework fragment by its class-name tag, and switches
        // its indicator to "线下作业".
        home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        assertEquals("ActivityHomeStudent", home.getClass().getSimpleName());
        ActivityHost.tapText(home.findViewById(R.id.hmv_menu), "作业");
        ActivityHost.follow(home, 1_000);
        View tab = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(FragmentTask.class.getName()).getView();
        ActivityHost.tapText(tab.findViewById(R.id.indicator), "线下作业");
        return tab;
    }

    @Test
    public void aPaperHomeworkIsListedAndItsAnswerSheetCanBeCollected() throws Exception {
        View tab = offlineTab();
        // The list loads asynchronously. The home screen is followed in 200 ms steps for up to 10
        // s until "开始收集" shows; if it never does, the assertions below fail.
        for (long end = System.currentTimeMillis() + 10_000; ActivityHost.findText(tab, "开始收集") == null && System.currentTimeMillis() < end; ) {
            ActivityHost.follow(home, 200);
        }
        assertNotNull(ActivityHost.findText(tab, "第二单元测验"));
        ActivityHost.tapText(tab, "开始收集");
        Activity preview = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityOfflinePreview", preview.getClass().getSimpleName());
        assertNotNull(ActivityHost.findText(preview.getWindow().getDecorView(), "作业名称：第二单元测验"));
        // The preview shows the homework's name and its question count, which is 3 here.
        assertNotNull(ActivityHost.findText(preview.getWindow().getDecorView(), "题目数量：3"));

        // A member with submissions left (the stand-in's own answer is a basic user, who gets the VIP prompt instead)
        StandInServer.answer("/tfcx/api/Common/CheckVipPermission",
                "{\"ApiResultType\":1,\"Value\":{\"CheckList\":[{\"IsUnLimit\":1}],\"UseTimes\":0}}");
        // The member answer is served only for the upload tap; finally restores the default answer
        // even if the tap throws.
        try {
            preview.findViewById(R.id.btn_upload).performClick();
            ActivityHost.follow(preview, 1_000);
        } finally {
            StandInServer.answer("/tfcx/api/Common/CheckVipPermission", "{\"ApiResultType\":1,\"ResultMessage\":\"\",\"Value\":{\"CheckList\":[],\"UseTimes\":0}}");
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_take_photo).performClick();
        // Robolectric records the activity a screen starts instead of running it. The recorded
        // intent is checked to target ActivityPreview, then opened by hand through
        // ActivityHost.open.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityPreview.class.getName(), next.getComponent().getClassName());
        Activity photos = ActivityHost.open(next);
        ActivityHost.takePicture(photos);
        ActivityHost.follow(photos, 1_000);
        RecyclerView pictures = photos.findViewById(R.id.recycler_view);
        // getChildCount counts the rows laid out, so one child means the single photo taken shows
        // in the grid.
        assertEquals("the photo is in the grid", 1, pictures.getChildCount());
        photos.findViewById(R.id.layout_done).performClick();
        // The screen closes asynchronously after the submission. It is followed in 500 ms steps
        // for up to 10 s until it is finishing.
        for (long end = System.currentTimeMillis() + 10_000; !photos.isFinishing() && System.currentTimeMillis() < end; ) {
            ActivityHost.follow(photos, 500);
        }
        assertTrue("the work is submitted and the screen closes", photos.isFinishing());
        // The sheet is kept in the stand-in's object storage; the work carries its address, which serves it back.
        String sheet = JsonParser.parseString(StandInServer.lastBody("/tfcx/api/StudentExam/SubmitExam")).getAsJsonObject().getAsJsonArray("Images").get(0).getAsString();
        assertEquals("a JPEG picture", 0xFF, new URL(sheet).openStream().read());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void gradedPaperHomeworkShowsItsDetail() throws Exception {
        home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        Intent intent = new Intent(home, ActivityStuOfflineWorkDetail.class);
        // Opens the detail directly with an exam id in its StudentExamId extra, without going
        // through the list.
        intent.putExtra("StudentExamId", 6528);
        Activity detail = ActivityHost.open(intent);
        ActivityHost.follow(detail, 3_000);
        assertNotNull(ActivityHost.findText(detail.getWindow().getDecorView(), "第二单元测验"));
        // "2/3" counts the correct questions out of the work's three, the same three the adapter
        // is checked to hold below.
        assertNotNull("correct of all", ActivityHost.findText(detail.getWindow().getDecorView(), "2/3"));
        RecyclerView all = detail.findViewById(R.id.vp_work_exam).findViewById(R.id.recycler_view);
        assertTrue("the questions' pages show", all.getHeight() > 0);
        assertEquals("every question of the work", 3, all.getAdapter().getItemCount());
        // A work still being collected (status 3) offers re-cutting its question regions: a region added lies on the paper.
        String path = "/tfcx/api/StudentExam/ExamDetail";
        // String.replace changes the status in a copy of the standing answer; if the exact text
        // "StudentExamStatus":5 is absent, the copy is unchanged. The original is restored only
        // after the reopened screen has been followed for its 3 s.
        StandInServer.answer(path, STANDING_DETAIL.replace("\"StudentExamStatus\":5", "\"StudentExamStatus\":3"));
        try {
            detail = ActivityHost.open(intent);
            ActivityHost.follow(detail, 3_000);
        } finally {
            StandInServer.answer(path, STANDING_DETAIL);
        }
        // Its questions can be marked wrong and deleted, each after a confirmation.
        View first = ((RecyclerView) detail.findViewById(R.id.vp_work_exam).findViewById(R.id.recycler_view)).getChildAt(0);
        ActivityHost.shown(first.findViewById(R.id.iv_error_correction)).performClick();
        assertNotNull(ActivityHost.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定将结果修改为错误吗？"));
        ActivityHost.shown(first.findViewById(R.id.iv_delete)).performClick();
        assertNotNull(ActivityHost.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定要删除该题吗？删除后数据不可恢复"));
        // "切题批改" opens ActivityCutCorrection, whose list holds one region for each of the work's 3
        // questions.
        ActivityHost.tapShown(detail.getWindow().getDecorView(), "切题批改");
        Activity cut = ActivityHost.follow(detail, 3_000);
        assertEquals("ActivityCutCorrection", cut.getClass().getSimpleName());
        RecyclerView regions = cut.findViewById(R.id.rv_ques_num);
        assertEquals(3, regions.getAdapter().getItemCount());
        ActivityHost.tapShown(cut.getWindow().getDecorView(), "添加题目");
        ActivityHost.follow(cut, 500);
        // The raw adapter is cast to its QuestionCutItem type, and the test takes the region at
        // position 0 to be the one just added. Its top must not be negative.
        QuestionCutItem added = ((BaseQuickAdapter<QuestionCutItem, ?>) regions.getAdapter()).getData().get(0);
        assertTrue("the new region's top " + added.getRectangleTop() + " is on the paper", added.getRectangleTop() >= 0);
    }
}
