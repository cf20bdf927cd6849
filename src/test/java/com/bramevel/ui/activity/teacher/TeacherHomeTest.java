package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.ui.fragment.teacher.FragmentHomeOnlineWorkList;
import com.bramevel.ui.fragment.teacher.FragmentHomeTeacher;
import com.bramevel.ui.fragment.teacher.FragmentPaperMaker;
import com.bramevel.ui.fragment.teacher.FragmentTeaClass;
import com.bramevel.ui.fragment.teacher.FragmentTeaHomework;
import com.bramevel.ui.fragment.teacher.group.ActivityIntelligentHomework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in teacher's home, its menu pages and the screens its shortcuts open. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeTest {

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

    @Test
    public void questionBankShortcutOpensQuestionSetBuilder() {
        Activity next = TeacherSession.tap(TeacherSession.home(), R.id.layout_question_bank);
        assertEquals(ActivityNewQuestionSet.class, next.getClass());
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

    @Test
    public void myVideoShortcutOpensMicroVideoCentre() {
        Activity next = TeacherSession.tap(TeacherSession.home(), R.id.layout_my_video);
        assertEquals(ActivityMicroVideoCenter.class, next.getClass());
    }
}
