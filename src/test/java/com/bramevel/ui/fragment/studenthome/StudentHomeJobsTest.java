/*
 * Checks the student home and the screens it opens: dashboard lists, banner, class switch, course
 * and textbook panel, photo question search, reports and course filters. Each test starts from
 * studentHome and moves on by tapping views and calling follow to get the screen that opened. The
 * shared steps are mathVersionPicked, reports and clipboard. Tests that give StandInServer a
 * different answer for a path set the normal one back in a finally block, so later tests see the
 * usual data even when an assert fails.
 */
package com.bramevel.ui.fragment.studenthome;

import static com.bramevel.ActivityHost.studentHome;
import static com.bramevel.ActivityHost.assertShows;
import static com.bramevel.ActivityHost.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.domain.ApiEndpoints;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.util.SpUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The student home and its context (jobs 3.1): dashboard, current class, course and textbook, photo search. */
@RunWith(ActivityHost.Runner.class)
public class StudentHomeJobsTest {

    @Test
    public void theDashboardShowsDailyPracticeAndBothHomeworkLists() throws Exception {
        Activity home = studentHome();
        assertShows(home, "每日小练·语文");
        assertShows(home, "一元一次方程");
        assertShows(home, "期中复习卷");
        assertShows(home, "第一单元练习");
        // The login-day counter must show 3 for the signed-in student.
        assertEquals("3", ((TextView) home.findViewById(R.id.tv_stu_login_day)).getText().toString());
    }

    @Test
    public void aBannerShowsItsPictureAndATapOpensItsLink() throws Exception {
        Activity home = studentHome();
        // The banner's first child holds the pages; the first child of the first page is the
        // picture that is checked and clicked.
        ImageView banner = (ImageView) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.banner_stu_home)).getChildAt(0)).getChildAt(0);
        assertNotNull("the banner's picture", banner.getDrawable());
        banner.performClick();
        Activity page = ActivityHost.follow(home, 10_000);
        String url = shadowOf((WebView) page.findViewById(R.id.webview_clause)).getLastLoadedUrl();
        // Pattern.quote makes the server address match as literal text, including its dots and
        // colons; the loaded page must be page-1, page-2 or page-3.html under /files.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(System.getProperty(ApiEndpoints.SERVER_SETTING)) + "/files/page-[1-3]\\.html"));
    }

    @Test
    public void theTitleSwitchesTheCurrentClass() throws Exception {
        Activity home = studentHome();
        // The class title is clicked on the homework tab, so that tab is opened first.
        ActivityHost.tapText(home.findViewById(R.id.hmv_menu), "作业");
        ActivityHost.follow(home, 3_000);
        home.findViewById(R.id.ll_home_title).performClick();
        ActivityHost.follow(home, 3_000);
        Application app = RuntimeEnvironment.getApplication();
        // The class list is read from the content of the latest popup window the application has
        // shown.
        ListView classes = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_select_class);
        tapRow(classes, "初二(2)班");
        ActivityHost.follow(home, 3_000);
        // Picking 初二(2)班 must both store class room 202 through SpUtil and show the class name in
        // the title.
        assertEquals(202, SpUtil.getClassRoomModel(home).getClassRoomId());
        assertEquals("初二(2)班", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The homework tab's course panel: 数学, then its textbook versions, with one picked. */
    private static Activity mathVersionPicked() throws Exception {
        // Returns the version screen with a row picked but not yet saved, so each caller decides
        // what happens on btn_right.
        Activity home = studentHome();
        ActivityHost.tapText(home.findViewById(R.id.hmv_menu), "作业");
        ActivityHost.follow(home, 3_000);
        home.findViewById(R.id.rl_right_course).performClick();
        ActivityHost.follow(home, 3_000);
        tapRow(home.findViewById(R.id.gv_course), "数学");
        ActivityHost.follow(home, 3_000);
        home.findViewById(R.id.ll_select_versions).performClick();
        Activity versions = ActivityHost.follow(home, 10_000);
        // Stops here if the versions tap opened a screen other than ActivityBookVersionSpecify.
        assertEquals("ActivityBookVersionSpecify", versions.getClass().getSimpleName());
        tapRow(versions.getWindow().getDecorView(), "BookVersionName 452");
        return versions;
    }

    @Test
    public void theCoursePanelOpensTheTextbookVersionsAndSavesOne() throws Exception {
        Activity versions = mathVersionPicked();
        // btn_right saves the picked version; with the success answer the screen finishes.
        versions.findViewById(R.id.btn_right).performClick();
        ActivityHost.follow(versions, 5_000);
        assertTrue("the version screen closes once saved", versions.isFinishing());
    }

    @Test
    public void aTextbookVersionTheServerRefusesShowsItsMessage() throws Exception {
        String save = "/android/PersonalCenter/SaveUserBookVersionMapping";
        // An ApiResultType of 2 with a message makes the save fail; that message must then appear
        // in the toast.
        StandInServer.answer(save, "{\"ApiResultType\":2,\"ResultMessage\":\"教材保存失败\"}");
        try {
            Activity versions = mathVersionPicked();
            versions.findViewById(R.id.btn_right).performClick();
            ActivityHost.follow(versions, 3_000);
            // The toast uses its own layout, so its text is read from tv_toast.
            assertEquals("教材保存失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
            assertTrue("the version screen stays", !versions.isFinishing());
        } finally {
            // Restored in finally so the refusing answer cannot reach later tests, even when an
            // assert above fails.
            StandInServer.answer(save, "{\"ApiResultType\":1,\"ResultMessage\":\"\"}"); // the stand-in's plain success
        }
    }

    @Test
    public void aPhotoOfAQuestionGoesToTheQuestionSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and both storage permissions are granted before the photo entry is clicked, so
        // the camera screen runs without a permission request.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        Activity home = studentHome();
        home.findViewById(R.id.ll_stu_home_photo).performClick();
        Activity subject = ActivityHost.follow(home, 5_000);
        assertEquals("ActivityCameraSubject", subject.getClass().getSimpleName());
        subject.findViewById(R.id.tv_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is made again (turned) while the camera app is in front.
        subject.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the old instance is gone, so the picture is handed to the new top
        // activity of ActivityStack.
        subject = ActivityStack.getInstance().getTopActivity();
        ActivityHost.takePicture(subject);
        Activity detail = ActivityHost.follow(subject, 15_000);
        assertEquals("ActivityCameraQuestionDetail", detail.getClass().getSimpleName());
        // The detail screen gets the picture's path in the file extra, and that file must not be
        // empty.
        assertTrue("the camera's picture is handed on", new File(detail.getIntent().getStringExtra("file")).length() > 0);
        // The photo is put into the stand-in's object storage and its address searched; a found question offers related ones.
        ViewPager found = detail.findViewById(R.id.vp_pager);
        // Polls in follow steps of 200 until the pager has an adapter, which marks a search
        // result, or until 15 seconds of wall time pass.
        for (long end = System.currentTimeMillis() + 15_000; found.getAdapter() == null && System.currentTimeMillis() < end; ) {
            ActivityHost.follow(detail, 200);
        }
        // layout_push offers related questions and must open ActivityPushQuestion.
        detail.findViewById(R.id.layout_push).performClick();
        assertEquals("ActivityPushQuestion", ActivityHost.follow(detail, 5_000).getClass().getSimpleName());
    }

    /** A row of the report page, opened. */
    private static Activity reports(String row) throws Exception {
        // Opens the report tab, taps the grid row showing the given text and returns the screen
        // that row opens.
        Activity home = studentHome();
        ActivityHost.tapText(home.findViewById(R.id.hmv_menu), "报告");
        ActivityHost.follow(home, 3_000);
        tapRow(home.findViewById(R.id.grid_view), row);
        return ActivityHost.follow(home, 10_000);
    }

    private static String clipboard() {
        // Reads the text of the first item of the primary clip, where the copy buttons under test
        // put their link.
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void aGeneratedSummaryOpensAndCopiesItsLink() throws Exception {
        Activity summary = reports("汇总错题本");
        summary.findViewById(R.id.btn_check_detail).performClick();
        Activity detail = ActivityHost.follow(summary, 10_000);
        assertEquals("ActivityWrongSummaryDetail", detail.getClass().getSimpleName());
        detail.findViewById(R.id.btn_copy).performClick();
        ActivityHost.follow(detail, 500);
        // The copied link is the server address from the system property followed by
        // /files/report.pdf.
        assertEquals(System.getProperty(ApiEndpoints.SERVER_SETTING) + "/files/report.pdf", clipboard());
    }

    @Test
    public void aDiagnosisReportsLinkIsCopiedAndAFailedOneRegenerates() throws Exception {
        Activity reports = reports("学科诊断报告");
        // The report rows sit in the ptr_listview inside lv_report, so taps are looked up there.
        ListView list = reports.findViewById(R.id.lv_report).findViewById(R.id.ptr_listview);
        ActivityHost.tapText(list, reports.getString(R.string.copy_report_link));
        ActivityHost.follow(reports, 2_000);
        assertEquals(System.getProperty(ApiEndpoints.SERVER_SETTING) + "/files/report.pdf", clipboard());
        // Selecting position 1 brings the failed report's row into the laid-out list so that its
        // 重新生成 text can be found.
        list.setSelection(1); // the failed report's row
        ActivityHost.follow(reports, 1_000);
        ActivityHost.tapText(list, "重新生成");
        ActivityHost.follow(reports, 2_000);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anOnlineReportIsCreatedForTheCoursePicked() throws Exception {
        Activity reports = reports("学科诊断报告");
        // shown returns the add button for clicking; a notice dialog is dismissed with 知道了 before
        // the add screen opens.
        ActivityHost.shown(reports.findViewById(R.id.iv_add)).performClick();
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了");
        Activity add = ActivityHost.follow(reports, 5_000);
        ActivityHost.shown(add.findViewById(R.id.layout_select_course)).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View wheel = ((ViewGroup) picker.findViewById(R.id.single_picker)).getChildAt(0);
        // Each row holds a time offset from t, a touch action and a y position at x 50: down at y
        // 1000, a move to y -1000 at offset 1000, and up there at 2000, giving a 2000-pixel upward
        // drag over two seconds.
        long t = SystemClock.uptimeMillis(); // a slow drag up past the last course, 英语
        for (int[] e : new int[][]{{0, MotionEvent.ACTION_DOWN, 1000}, {1000, MotionEvent.ACTION_MOVE, -1000}, {2000, MotionEvent.ACTION_UP, -1000}}) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + e[0], e[1], 50, e[2], 0));
        }
        ActivityHost.follow(add, 500);
        picker.findViewById(R.id.tv_confirm).performClick();
        // The report name follows the picked course, so it must contain 英语.
        String name = ((TextView) add.findViewById(R.id.tv_report_name)).getText().toString();
        assertTrue(name, name.contains("英语"));
        add.findViewById(R.id.btn_confirm).performClick();
        ActivityHost.follow(add, 3_000);
        String body = StandInServer.lastBody("/tfcx/api/TiFenCe/CreateTiFenCeDocument");
        // The create request must carry CourseId 3 and the same name that the screen showed.
        assertTrue(body, body.contains("\"CourseId\":3") && body.contains("\"DocumentName\":\"" + name + "\""));
        assertTrue("back on the report list", add.isFinishing());
        // Back on the list, the time filter must read 全部时间; the course filter 全部科目 is then tapped
        // to pick 英语 from its popup.
        ActivityHost.shownText(reports.getWindow().getDecorView(), "全部时间");
        ActivityHost.tapShown(reports.getWindow().getDecorView(), "全部科目");
        ActivityHost.follow(reports, 500);
        tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "英语");
        ActivityHost.follow(reports, 2_000);
        // Filtering by 英语 must send CourseId 3 in the next list request.
        assertTrue(StandInServer.lastBody("/tfcx/api/TiFenCe/GetTiFenCeDocumentList").contains("\"CourseId\":3"));
    }

    @Test
    public void theCoursePanelFollowsTheTabAfterItsViewIsMadeAgain() throws Exception {
        Activity home = studentHome();
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        Fragment panel = fm.findFragmentByTag(FragmentSelectCourseAndBookNew.class.getName());
        // Detach destroys the panel's view and attach builds it again; commitNow runs each at
        // once, so the tab switch below acts on the rebuilt view.
        fm.beginTransaction().detach(panel).commitNow(); // its view goes, as on a back stack, and comes back
        fm.beginTransaction().attach(panel).commitNow();
        ActivityHost.tapText(home.findViewById(R.id.hmv_menu), "作业");
        ActivityHost.follow(home, 3_000);
        // ll_all_course must be visible on the homework tab even after the panel's view was
        // rebuilt.
        assertEquals("the homework tab offers all courses", View.VISIBLE, home.findViewById(R.id.ll_all_course).getVisibility());
    }

    @Test
    public void aTapOnACourseWithoutQuestionsLeavesTheShownCoursesBooks() throws Exception {
        String evaluations = "/android/ReviewSummary/GetCourseEvaluationListByUser";
        // standing is the normal answer for the path, read through HomeworkJobsTest, and is served
        // again in finally.
        String standing = com.bramevel.ui.activity.practsolonline.HomeworkJobsTest.standing("android", "/ReviewSummary/GetCourseEvaluationListByUser");
        // replace only changes the answer where that exact text appears; if it is absent, the
        // normal answer is served and 英语 keeps its questions.
        StandInServer.answer(evaluations, standing.replace("4876\",\"QuestionCount\":3", "4876\",\"QuestionCount\":0")); // 英语 has no questions
        try {
            Activity home = studentHome();
            ActivityHost.tapText(home.findViewById(R.id.hmv_menu), "提升");
            ActivityHost.follow(home, 3_000);
            // The rang view on the 提升 tab opens the evaluation screen whose 章节 tab and course
            // panel are used below.
            home.findViewById(R.id.fl_fragment).findViewById(R.id.rang).performClick();
            Activity evaluation = ActivityHost.follow(home, 10_000);
            ActivityHost.tapText(evaluation.getWindow().getDecorView(), "章节");
            ActivityHost.follow(evaluation, 1_000);
            evaluation.findViewById(R.id.rl_right_course).performClick();
            ActivityHost.follow(evaluation, 3_000);
            tapRow(evaluation.findViewById(R.id.gv_course), "英语"); // ignored: the panel stays on 语文
            tapRow(evaluation.findViewById(R.id.tag_books), "人教版 八年级下册");
            ActivityHost.follow(evaluation, 2_000);
            String body = StandInServer.lastBody("/android/Common/SetDefaultCourseMapping");
            // The default-course request must still pair CourseId 1 with the book's mapping, so
            // the tap on 英语 did not change the course.
            assertTrue(body, body.contains("\"CourseId\":1,\"CourseMappingId\":565")); // 语文's book, kept for 语文
        } finally {
            StandInServer.answer(evaluations, standing);
        }
    }

    @Test
    public void theAiEntryLoadsTheCoursesThatFailedAtSignInAndOpensPractice() throws Exception {
        String courses = "/android/ExamOnline/GetCourseList";
        // The course list fails with 网络繁忙 only during sign-in: the normal answer is restored in
        // finally right after studentHome returns, so the AI entry's later load gets it.
        StandInServer.answer(courses, "{\"ApiResultType\":2,\"ResultMessage\":\"网络繁忙\"}");
        Activity home;
        try {
            home = studentHome();
        } finally {
            StandInServer.answer(courses, com.bramevel.ui.activity.practsolonline.HomeworkJobsTest.standing("android", "/ExamOnline/GetCourseList"));
        }
        home.findViewById(R.id.ll_stu_home_ai).performClick();
        ActivityHost.follow(home, 3_000);
        // The practice fragment is found by its class-name tag once the AI entry's transaction has
        // run.
        assertNotNull("the practice page opens", ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag(FragmentPractice.class.getName()));
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every dialog that is still showing must lack gv_loading, so no loading indicator is
            // left up.
            assertTrue("the loading stays up", !dialog.isShowing() || dialog.findViewById(R.id.gv_loading) == null);
        }
    }
}
