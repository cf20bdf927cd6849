package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.ui.activity.ActivityProgressDetail;
import com.bramevel.ui.activity.studentcenter.ActivityClassHistory;
import com.bramevel.ui.fragment.teacher.CourseSelectPopup;
import com.bramevel.R;
import com.bramevel.util.SpUtil;
import com.bramevel.ui.fragment.teacher.ClassSelectPopup;
import com.bramevel.ui.fragment.teacher.FragmentHomeOfflineWorkList;
import com.bramevel.ui.fragment.teacher.FragmentHomeOnlineWorkList;
import com.bramevel.ui.fragment.teacher.FragmentHomeTeacher;
import com.bramevel.ui.fragment.teacher.FragmentPaperMaker;
import com.bramevel.ui.fragment.teacher.FragmentTeaClass;
import com.bramevel.ui.fragment.teacher.FragmentTeaHomework;
import com.bramevel.ui.fragment.teacher.group.ActivityIntelligentHomework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** The signed-in teacher's home, its menu pages and the screens its shortcuts open. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeTest {

    /**
     * Both the dashboard fragment and its online-work list are shown, and the list fills from the
     * server.
     */
    @Test
    public void signedInTeacherSeesDashboardWithOnlineWork() {
        ActivityHomeTeacherNew home = TeacherSession.home();
        FragmentHomeTeacher dashboard = TeacherSession.shown(home, FragmentHomeTeacher.class);
        assertNotNull(dashboard);
        FragmentHomeOnlineWorkList online = TeacherSession.shown(home, FragmentHomeOnlineWorkList.class);
        assertNotNull(online);
        RecyclerView list = online.getView().findViewById(R.id.recycler_view);
        TeacherSession.await(() -> list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void settingsSignTheTeacherOutToTheLoginScreen() {
        ActivityHomeTeacherNew home = TeacherSession.home();
        // After tapping iv_xcr_img, the settings screen is opened from the ll_setting row inside
        // fl_behind.
        TeacherSession.tap(home, R.id.iv_xcr_img);
        Activity setting = TeacherSession.tap(home, home.findViewById(R.id.fl_behind).findViewById(R.id.ll_setting));
        setting.findViewById(R.id.tv_Out_User).performClick();
        // Signing out asks first; the confirm dialog is answered with its 确定 button.
        ActivityHost.follow(setting, 1_000);
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The login screen is checked by its simple class name, and the home must be destroyed,
        // not just hidden.
        assertEquals("ActivityLogin", ActivityHost.follow(setting, 10_000).getClass().getSimpleName());
        assertTrue(home.isDestroyed());
    }

    /**
     * Menu children 1, 2 and 3 show the homework, class and paper-marking pages; each click is
     * followed through ActivityHost.follow before the page is looked for.
     */
    @Test
    public void menuOpensHomeworkCentreClassAndPaperMarking() {
        ActivityHomeTeacherNew home = TeacherSession.home();
        ViewGroup menu = home.findViewById(R.id.hmv_menutea);
        menu.getChildAt(1).performClick();
        ActivityHost.follow(home, 5_000);
        assertNotNull(TeacherSession.shown(home, FragmentTeaHomework.class));
        menu.getChildAt(2).performClick();
        ActivityHost.follow(home, 5_000);
        assertNotNull(TeacherSession.shown(home, FragmentTeaClass.class));
        menu.getChildAt(3).performClick();
        ActivityHost.follow(home, 5_000);
        assertNotNull(TeacherSession.shown(home, FragmentPaperMaker.class));
    }

    /** The builder's knowledge tab asks for the homework scene (1) the shortcut opens it with. */
    @Test
    public void questionBankShortcutOpensQuestionSetBuilder() {
        Activity next = TeacherSession.tap(TeacherSession.home(), R.id.layout_question_bank);
        assertEquals(ActivityNewQuestionSet.class, next.getClass());
        String tree = "/android/ExamOnline/GetKnowledgePointTree";
        TeacherSession.await(() -> StandInServer.lastBody(tree) != null);
        // The body doubles as the failure message, so a wrong scene type shows exactly what was
        // sent.
        assertTrue(StandInServer.lastBody(tree), StandInServer.lastBody(tree).contains("\"SceneType\":1"));
    }

    @Test
    public void arrangeShortcutOpensArrangeWork() {
        Activity next = TeacherSession.tap(TeacherSession.home(), R.id.layout_arrange_work);
        assertEquals(ActivityArrangeWork.class, next.getClass());
    }

    @Test
    public void intelligentWorkShortcutOpensTieredHomework() {
        Activity next = TeacherSession.tap(TeacherSession.home(), R.id.btn_intelligent_work);
        assertEquals(ActivityIntelligentHomework.class, next.getClass());
    }

    /** A teacher with no class chosen yet (none saved) still gets the tiered homework and an empty group setting. */
    @Test
    public void intelligentWorkOpensWithNoClassSaved() {
        ActivityHomeTeacherNew home = TeacherSession.home();
        // Removes the saved class, so both screens below open with none.
        SpUtil.clearClassRoomModel(home);
        assertEquals(ActivityIntelligentHomework.class, TeacherSession.tap(home, R.id.btn_intelligent_work).getClass());
        // The group (level) setting is reached from the arrange-work screen.
        Activity groups = TeacherSession.tap(TeacherSession.tap(home, R.id.layout_arrange_work), R.id.tv_level_setting);
        TeacherSession.await(() -> groups.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myVideoShortcutOpensMicroVideoCentre() {
        Activity next = TeacherSession.tap(TeacherSession.home(), R.id.layout_my_video);
        assertEquals(ActivityMicroVideoCenter.class, next.getClass());
    }

    @Test
    public void titleSwitchesToAnotherClass() {
        ActivityHomeTeacherNew home = TeacherSession.home();
        home.findViewById(R.id.ll_home_title).performClick();
        // The class popup is kept in a private field of the home and read by reflection.
        ListView classes = ((ClassSelectPopup) ReflectionHelpers.getField(home, "classSelectPopup")).getListView();
        TeacherSession.await(() -> classes.getAdapter().getCount() > 1);
        // Position 1, the second class, is chosen; it is saved as class 202 and its name fills the
        // title.
        classes.performItemClick(null, 1, 1);
        ActivityHost.follow(home, 3_000);
        assertEquals(202, SpUtil.getClassRoomModel(home).getClassRoomId());
        assertEquals("初二(2)班", ((TextView) home.findViewById(R.id.tv_classname_tea)).getText().toString());
    }

    /** Opens the submission progress of the home page's one paper homework; its one student handed in 2 of 3 questions. */
    private static Activity offlineProgress() {
        // One paper homework for class 201: exam 6753, 3 questions, status 3.
        TeacherSession.answer("/tfcx/api/TeacherExam/GetTeacherExamHomeList", "{\"ApiResultType\":1,\"Value\":{\"Data\":[{\"ClassRoomId\":201,"
                + "\"ExamName\":\"p\",\"CreateDateTime\":\"2026-12-06 08:00:00\",\"EndTime\":\"2030-06-30 18:00:00\",\"QuestionCount\":3,"
                + "\"Status\":3,\"TeacherExamId\":6753}]}}");
        // Its one student has submitted, with 2 of the 3 questions answered.
        TeacherSession.answer("/tfcx/api/TeacherExam/GetExamProgress", "{\"ApiResultType\":1,\"Value\":{\"DoingStudentCount\":1,"
                + "\"Students\":[{\"IsSubmitExam\":true,\"StudentExamId\":6610,\"StudentQuestionCount\":2,\"UserId\":1004,\"UserTrueName\":\"s\","
                + "\"DocumentId\":6608}],\"TeacherQuestionCount\":3,\"TotalStudentCount\":1}}");
        ActivityHomeTeacherNew home = TeacherSession.home();
        FragmentHomeOfflineWorkList offline = TeacherSession.shown(home, FragmentHomeOfflineWorkList.class);
        // The operate button on the first homework row opens the progress screen.
        View work = TeacherSession.firstRow(offline.getView().findViewById(R.id.recycler_view));
        Activity progress = TeacherSession.tap(home, work.findViewById(R.id.btn_operate));
        assertEquals(ActivityHomeworkProgress.class, progress.getClass());
        ListView students = progress.findViewById(R.id.lv_stuGrade_details);
        // Wait until the student list has loaded.
        TeacherSession.await(() -> students.getAdapter().getCount() > 0);
        return progress;
    }

    @Test
    public void offlineWorkProgressRemindsAStudentShortOfQuestions() {
        Activity progress = offlineProgress();
        ListView students = progress.findViewById(R.id.lv_stuGrade_details);
        // The remind button sits on the student's own row; success shows in a dialog reading 提醒成功.
        TeacherSession.tap(progress, students.getAdapter().getView(0, null, students).findViewById(R.id.tv_remind));
        TeacherSession.await(() -> ShadowDialog.getLatestDialog() != null
                && ActivityHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提醒成功") != null);
    }

    @Test
    public void otherCourseReachesTheHomeworkCentre() {
        // Two courses are offered, ids 2 and 3.
        TeacherSession.answer("/android/ClassRoom/GetClassRoomTeacherCourse",
                "{\"ApiResultType\":1,\"Value\":[{\"Id\":2,\"Name\":\"数学\"},{\"Id\":3,\"Name\":\"英语\"}]}");
        ActivityHomeTeacherNew home = TeacherSession.home();
        ((ViewGroup) home.findViewById(R.id.hmv_menutea)).getChildAt(1).performClick();
        ActivityHost.follow(home, 3_000);
        // On the homework page, ll_other_course opens a grid popup of courses, kept in a private
        // field of the home.
        TeacherSession.tap(home, R.id.ll_other_course);
        GridView courses = ((CourseSelectPopup) ReflectionHelpers.getField(home, "courseSelectPopup")).getGridView();
        TeacherSession.await(() -> courses.getAdapter().getCount() == 2);
        // Position 1 is the second course, id 3, which the homework fragment then holds as
        // courseId.
        courses.performItemClick(null, 1, 1);
        ActivityHost.follow(home, 2_000);
        assertEquals(3, (int) ReflectionHelpers.getField(TeacherSession.shown(home, FragmentTeaHomework.class), "courseId"));
    }

    @Test
    public void classPageOpensTheTeachingHistory() {
        ActivityHomeTeacherNew home = TeacherSession.home();
        ((ViewGroup) home.findViewById(R.id.hmv_menutea)).getChildAt(2).performClick();
        ActivityHost.follow(home, 3_000);
        // The class page's history entry opens the class history under the teaching-record title;
        // the class's name appears once its records load.
        Activity history = TeacherSession.tap(home, R.id.ll_history);
        assertEquals(ActivityClassHistory.class, history.getClass());
        assertEquals(home.getString(R.string.teach_record), history.getTitle().toString());
        TeacherSession.await(() -> ActivityHost.findText(history.getWindow().getDecorView(), "初二(2)班") != null);
    }

    @Test
    public void submittedStudentOpensTheirQuestions() {
        Activity progress = offlineProgress();
        ListView students = progress.findViewById(R.id.lv_stuGrade_details);
        // Tapping the one submitted student, at position 0, opens that student's answers.
        students.performItemClick(null, 0, 0);
        Activity detail = ActivityHost.follow(progress, 3_000);
        assertEquals(ActivityProgressDetail.class, detail.getClass());
        assertEquals("s", ((TextView) detail.findViewById(R.id.tv_workname)).getText().toString());
        // The student's name heads the screen, the error hint is shown, and the question list
        // loads.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_error_hint).getVisibility());
        RecyclerView questions = detail.findViewById(R.id.recycler_view);
        TeacherSession.await(() -> questions.getAdapter().getItemCount() > 0);
    }
}
