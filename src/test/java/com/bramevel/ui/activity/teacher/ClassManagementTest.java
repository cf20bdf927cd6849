/*
 * Exercises the teacher's class page and the screens it opens: students, grade, class creation and
 * school pick, co-teachers, announcement, notice, QR code, renaming and closing the class.
 * classPage signs in through TeacherSession, switches the bottom menu to its third entry and waits
 * for the class name, and every test starts from there. Where a screen finishes with a result,
 * ActivityHost.returnResult hands it to the class page, and the test then checks the request body
 * StandInServer.lastBody reports or the label that changed. Tests that need a particular server
 * reply set it with TeacherSession.answer before the screen loads it.
 */
package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.event.ClassNameChangeEvent;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.ui.activity.ActivityClassQRCode;
import com.bramevel.ui.activity.clspace.ActivityEditNotice;
import com.bramevel.ui.activity.clspace.ActivitySearchClass;
import com.bramevel.ui.activity.parent.ActivityUsageRecord;
import com.bramevel.ui.activity.studentcenter.ActivityChanged;
import com.bramevel.ui.activity.studentcenter.ActivitySelectSchool;
import com.bramevel.ui.adapter.TimeLinePagerAdapter;
import com.bramevel.ui.fragment.teacher.ClassSelectPopup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import server.StandInServer;

/** Class management from the teacher's class page (page 2). */
@RunWith(RobolectricTestRunner.class)
public class ClassManagementTest {

    /** Signs in, opens the class page and waits for the class's details. */
    private static ActivityHomeTeacherNew classPage() {
        // The class menu's third child, index 2, opens the class page.
        ActivityHomeTeacherNew home = TeacherSession.home();
        ((ViewGroup) home.findViewById(R.id.hmv_menutea)).getChildAt(2).performClick();
        ActivityHost.follow(home, 3_000);
        TextView name = home.findViewById(R.id.tv_uClassName);
        // The class name is filled in only after the class details load, so a non-empty name is
        // the sign the page is ready.
        TeacherSession.await(() -> name.getText().length() > 0);
        return home;
    }

    /** The class's students; a student's evaluation and usage record open from the student's row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void studentRowOpensEvaluationAndUsageRecord() {
        Activity students = TeacherSession.tap(classPage(), R.id.rl_student);
        assertEquals(ActivityStudentList.class, students.getClass());
        ListView list = students.findViewById(R.id.ptv_stu).findViewById(R.id.ptr_listview);
        // Rows after the list's headers are the students, so the first student sits at the index
        // equal to the header count. The await needs at least one such row.
        int first = list.getHeaderViewsCount();
        TeacherSession.await(() -> list.getAdapter().getCount() > first);
        // The row view is built from the adapter with no convertView, and the taps below act on
        // views inside it.
        View row = list.getAdapter().getView(first, null, list);

        Activity evaluation = TeacherSession.tap(students, row.findViewById(R.id.ll_checkEva));
        assertEquals(ActivityStuEvaCheck.class, evaluation.getClass());
        assertEquals("李明", ((TextView) evaluation.findViewById(R.id.tv_stu_name)).getText().toString());

        Activity record = TeacherSession.tap(students, row.findViewById(R.id.ll_studyContrail));
        assertEquals(ActivityUsageRecord.class, record.getClass());
        ViewPager timeline = record.findViewById(R.id.vp_timeline);
        TeacherSession.await(() -> timeline.getAdapter() != null && timeline.getAdapter().getCount() > 0);

        // The date bar opens on today: no day after it, and the left arrow steps the title and the timeline a day back.
        View days = record.findViewById(R.id.dp_record);
        TextView date = days.findViewById(R.id.tv_date);
        // The right arrow is hidden while the date bar shows today.
        assertFalse(days.findViewById(R.id.rl_right).isShown());
        // The title must begin with today as yyyy/MM/dd and a space; the rest of the title is not
        // checked.
        assertTrue(date.getText().toString(), date.getText().toString().startsWith(StringUtils.getCurrentDate("yyyy/MM/dd ")));
        // Yesterday is computed in yyyy-MM-dd form. Swapping '-' for '/' gives the form the title
        // shows.
        String yesterday = StringUtils.getPreviousDay(StringUtils.getCurrentDate("yyyy-MM-dd"));
        ActivityHost.shown(days.findViewById(R.id.rl_left)).performClick();
        // Idling the main looper runs what the click posted, so the title and the pager have moved
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(date.getText().toString(), date.getText().toString().startsWith(yesterday.replace('-', '/') + " "));
        // The pager's current page must be dated yesterday too, so the title and the timeline step
        // together.
        assertEquals(yesterday, ((TimeLinePagerAdapter) timeline.getAdapter()).getDate(timeline.getCurrentItem()));

        // The calendar opened from the date pages to the month before with the left arrow.
        ActivityHost.shown(date).performClick();
        // One second of idling lets the calendar finish opening before its arrow is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActivityHost.shown(days.findViewById(R.id.rl_left)).performClick();
        // The first eight characters of yesterday are "yyyy-MM-", so adding "01" gives the first
        // of that month. One day before that falls in the previous month, and its first seven
        // characters, with slashes, give the yyyy/MM title expected.
        assertEquals(StringUtils.getDateBefore(yesterday.substring(0, 8) + "01", 1).substring(0, 7).replace('-', '/'), date.getText().toString());
    }

    /** A grade picked from the user's grades goes back to the class page. */
    @Test
    public void gradePickReturnsTheGrade() {
        ActivityHomeTeacherNew home = classPage();
        String name = ((TextView) home.findViewById(R.id.tv_uClassName)).getText().toString();
        Activity grades = TeacherSession.tap(home, R.id.ll_updateGrade);
        assertEquals(ActivityUpdateGrade.class, grades.getClass());
        ListView list = findList(grades.getWindow().getDecorView());
        TeacherSession.await(() -> list.getAdapter().getCount() > 0);
        // Position 2 is clicked with no view, and the result intent's GRADE_ID must carry id 593.
        list.performItemClick(null, 2, 0);
        assertTrue(grades.isFinishing());
        IdNameModel grade = shadowOf(grades).getResultIntent().getParcelableExtra("GRADE_ID");
        assertEquals(593, grade.getId());
        ActivityHost.returnResult(home, grades);
        String sent = StandInServer.lastBody("/android/ClassRoom/UpdateClassRoomInfo");
        // The class page must send its unchanged name together with the new grade id, and its
        // grade label must then read 初三.
        assertTrue(sent, sent.contains("\"ClassRoomName\":\"" + name + "\"") && sent.contains("\"GradeId\":593"));
        TextView shown = home.findViewById(R.id.tv_uGrade);
        TeacherSession.await(() -> "初三".contentEquals(shown.getText()));
    }

    /** A class created from class search closes the search and create screens. */
    @Test
    public void createdClassClosesTheCreateScreens() {
        Activity search = TeacherSession.tap(classPage(), R.id.rl_right_course);
        assertEquals(ActivitySearchClass.class, search.getClass());
        Activity create = TeacherSession.tap(search, R.id.btn_right);
        assertEquals(ActivityCreateClass.class, create.getClass());
        ((EditText) create.findViewById(R.id.edit_class_name)).setText("初三(1)班");
        // rb_create_class is a compound view, and the loop keeps its last Button child as the one
        // to tap.
        ViewGroup button = create.findViewById(R.id.rb_create_class);
        View tap = null;
        for (int i = 0; i < button.getChildCount(); i++) {
            if (button.getChildAt(i) instanceof Button) {
                tap = button.getChildAt(i);
            }
        }
        TeacherSession.tap(create, tap);
        // Creating the class must close both the create screen and the search that opened it.
        assertTrue(create.isFinishing());
        assertTrue(search.isFinishing());
    }

    /** The school picker lists the schools near the device, then those found by name; the one picked goes into the new class. */
    @Test
    public void createdClassTakesThePickedSchool() {
        Activity search = TeacherSession.tap(classPage(), R.id.rl_right_course);
        Activity create = TeacherSession.tap(search, R.id.btn_right);
        // The position a location fix leaves in the app (the stand-in location service gives none).
        MotkApplication.getInstance().latitude = 39.9;
        MotkApplication.getInstance().longitude = 116.4;
        Activity schools = TeacherSession.tap(create, R.id.ll_search_school);
        assertEquals(ActivitySelectSchool.class, schools.getClass());
        schools.findViewById(R.id.rl_studySection).performClick();
        // The popup is not reachable by id, so it is read by reflection from the screen's
        // schoolSelectView field and that field's popup.
        PopupWindow popup = ReflectionHelpers.getField(ReflectionHelpers.getField(schools, "schoolSelectView"), "popup");
        View picker = popup.getContentView();
        ListView found = picker.findViewById(R.id.lv_school);
        // With the position set above, the nearby list must hold exactly one school before a name
        // is typed.
        TeacherSession.await(() -> found.getAdapter().getCount() == 1);
        ((EditText) picker.findViewById(R.id.et_content)).setText("第二");
        // Typing 第二 must narrow the list to one school, 第二中学, read from a row built straight from
        // the adapter.
        TeacherSession.await(() -> found.getAdapter().getCount() == 1 && "第二中学".contentEquals(
                ((TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.tv_gd)).getText()));
        found.performItemClick(null, 0, 0);
        TeacherSession.tap(schools, R.id.btn_sure);
        assertTrue(schools.isFinishing());
        // The picked school must reach the create screen's edit_school once the picker's result is
        // returned.
        ActivityHost.returnResult(create, schools);
        assertEquals("第二中学", ((TextView) create.findViewById(R.id.edit_school)).getText().toString());
    }

    @Test
    public void studentIsRemovedFromTheClass() {
        Activity students = TeacherSession.tap(classPage(), R.id.rl_student);
        ListView list = students.findViewById(R.id.ptv_stu).findViewById(R.id.ptr_listview);
        int first = list.getHeaderViewsCount();
        TeacherSession.await(() -> list.getAdapter().getCount() > first);
        // The row count is taken before deleting, so the await can expect exactly one row fewer
        // after the confirm.
        int rows = list.getAdapter().getCount();
        TeacherSession.tap(students, list.getAdapter().getView(first, null, list).findViewById(R.id.tv_delete));
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), students.getString(R.string.set_sure));
        TeacherSession.await(() -> list.getAdapter().getCount() == rows - 1);
    }

    @Test
    public void coTeacherListShowsTeachers() {
        Activity teachers = TeacherSession.tap(classPage(), R.id.rl_teacher);
        assertEquals(ActivityTeacherList.class, teachers.getClass());
        ListView list = findList(teachers.getWindow().getDecorView());
        TeacherSession.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    @Test
    public void publishedAnnouncementReturnsToTheClassPage() {
        ActivityHomeTeacherNew home = classPage();
        String name = ((TextView) home.findViewById(R.id.tv_uClassName)).getText().toString();
        Activity editor = TeacherSession.tap(home, R.id.ll_releaseNotice);
        assertEquals(ActivityEditNotice.class, editor.getClass());
        EditText text = editor.findViewById(R.id.et_edit_notice);
        // A refused publish leaves the text open to be fixed and sent again.
        TeacherSession.answer("/android/classroom/InsertClassRoomAnnouncement", "{\"ApiResultType\":2,\"ResultMessage\":\"发布失败\"}");
        text.setText("明天交");
        TeacherSession.tap(editor, R.id.btn_right);
        assertTrue(text.isFocusableInTouchMode());
        TeacherSession.answer("/android/classroom/InsertClassRoomAnnouncement", "{\"ApiResultType\":1}");
        text.setText("明天交作业");
        TeacherSession.tap(editor, R.id.btn_right);
        assertTrue(editor.isFinishing());
        // The editor returns the text in ANNOUNCEMENT, and the class page then sends an update
        // that keeps the class name.
        assertEquals("明天交作业", shadowOf(editor).getResultIntent().getStringExtra("ANNOUNCEMENT"));
        ActivityHost.returnResult(home, editor);
        assertTrue(StandInServer.lastBody("/android/ClassRoom/UpdateClassRoomInfo").contains("\"ClassRoomName\":\"" + name + "\""));
    }

    /** A class with no notice shows the notice given since once it is chosen again in the title. */
    @Test
    public void classWithoutNoticeShowsItsNewNoticeWhenChosenAgain() {
        String notice = "/android/classroom/GetClassRoomAnnouncement";
        // The first reply carries no announcement, so the class page loads with an empty notice.
        TeacherSession.answer(notice, "{\"ApiResultType\":1}");
        ActivityHomeTeacherNew home = classPage();
        // The new reply is set before the class is chosen again, so the reload is what brings the
        // notice.
        TeacherSession.answer(notice, "{\"ApiResultType\":1,\"Announcement\":\"明天交作业\"}");
        home.findViewById(R.id.ll_home_title).performClick();
        // The class popup's list is read by reflection from the home's classSelectPopup field, and
        // its first class is chosen.
        ListView classes = ((ClassSelectPopup) ReflectionHelpers.getField(home, "classSelectPopup")).getListView();
        TeacherSession.await(() -> classes.getAdapter().getCount() > 0);
        classes.performItemClick(null, 0, 0);
        TextView shown = home.findViewById(R.id.tv_notice);
        TeacherSession.await(() -> "明天交作业".equals(shown.getText().toString()));
    }

    @Test
    public void classQrCodeShowsTheInviteCode() {
        Activity qr = TeacherSession.tap(classPage(), R.id.ll_qr);
        assertEquals(ActivityClassQRCode.class, qr.getClass());
        // The QR image counts as ready once iv_qr holds a BitmapDrawable.
        TeacherSession.await(() -> ((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void renamedClassIsSaved() {
        ActivityHomeTeacherNew home = classPage();
        Activity rename = TeacherSession.tap(home, R.id.ll_uClassName);
        assertEquals(ActivityChanged.class, rename.getClass());
        ((EditText) rename.findViewById(R.id.et_changed)).setText("初二(7)班");
        TeacherSession.tap(rename, R.id.btn_right);
        assertTrue(rename.isFinishing());
        // The listener is registered after the rename screen finishes but before its result is
        // returned, so it hears the event the class page posts while handling that result.
        NameChanges changes = new NameChanges();
        EventBus.getDefault().register(changes);
        ActivityHost.returnResult(home, rename);
        assertEquals("初二(7)班", changes.name);
        TextView shown = home.findViewById(R.id.tv_uClassName);
        TeacherSession.await(() -> "初二(7)班".contentEquals(shown.getText()));
    }

    /** Hears the class name the class page posts once the server took the new name. */
    public static class NameChanges {
        /**
         * The last class name heard; it stays null if no event arrives.
         */
        String name;

        /**
         * greenrobot EventBus delivers posted events to a registered object's public onEvent
         * method that takes the event's type.
         */
        public void onEvent(ClassNameChangeEvent event) {
            name = event.getClassName();
        }
    }

    @Test
    public void closingTheClassAsksForThePassword() {
        Activity state = TeacherSession.tap(classPage(), R.id.ll_classState);
        assertEquals(ActivityClassState.class, state.getClass());
        state.findViewById(R.id.ll_close).performClick();
        // A quick second tap, before the dialog shows, opens it once.
        state.findViewById(R.id.btn_confirm).performClick();
        TeacherSession.tap(state, R.id.btn_confirm);
        // The password dialog is found by its fragment tag TAG_PWD, and it must exist after the
        // two taps.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) state).getSupportFragmentManager().findFragmentByTag("TAG_PWD");
        assertNotNull(dialog);
        View root = dialog.getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.et_input)).setText("teacher123");
        // Confirming with the teacher's password must close the class state screen.
        TeacherSession.tap(state, root.findViewById(R.id.btn_confirm));
        assertTrue(state.isFinishing());
    }

    /**
     * Searches depth-first in child order and returns the first ListView found, or null if the
     * tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
