/*
 * Runs the student home screen under ActivityHost's runner. Each test starts the app, signs in
 * with the student account, and then drives the screens by tapping views and text. The tests check
 * the four menu pages as fragments tagged with their class names, the drawer's class list, and
 * logging out from settings through a confirmation dialog. They also check the micro-video lecture
 * list.
 */
package com.bramevel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.ui.fragment.studenthome.FragmentEvaluationNew;
import com.bramevel.ui.fragment.studenthome.FragmentWrong;
import com.bramevel.ui.fragment.studenthome.FragmentReportNew;
import com.bramevel.ui.fragment.studenthome.FragmentTask;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(ActivityHost.Runner.class)
public class ActivityHomeStudentTest {

    private static Activity signedInStudent() throws Exception {
        // startApp is given 30_000, and signIn the account name and password. The screen reached
        // must be ActivityHomeStudent, checked by simple name.
        Activity home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        assertEquals("ActivityHomeStudent", home.getClass().getSimpleName());
        return home;
    }

    @Test
    public void theMenuOpensEachPageAndTheDrawerOpensMyClasses() throws Exception {
        Activity home = signedInStudent();
        FragmentManager fragments = ((FragmentActivity) home).getSupportFragmentManager();
        View menu = home.findViewById(R.id.hmv_menu);
        // Pages and menu titles are paired by index, and each page's fragment is looked up with
        // the page class's full name as its tag.
        Class<?>[] pages = {FragmentTask.class, FragmentEvaluationNew.class, FragmentReportNew.class, FragmentWrong.class};
        String[] titles = {"作业", "提升", "报告", "错题本"};
        for (int i = 0; i < pages.length; i++) {
            ActivityHost.tapText(menu, titles[i]);
            // follow is given the home screen and 3_000; its result is not used here.
            ActivityHost.follow(home, 3_000);
            assertNotNull(titles[i], fragments.findFragmentByTag(pages[i].getName()));
        }
        // The drawer's view holds the entry that opens the class list.
        ActivityHost.tapText(home.findViewById(R.id.fl_behind), "我的班级");
        Activity classes = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityClassList", classes.getClass().getSimpleName());
        assertNotNull(ActivityHost.findText(classes.getWindow().getDecorView(), "初二(1)班"));
    }

    @Test
    public void settingsLogOutToTheLoginScreen() throws Exception {
        Activity home = signedInStudent();
        home.findViewById(R.id.ll_setting).performClick();
        Activity setting = ActivityHost.follow(home, 10_000);
        assertEquals("ActivitySetting", setting.getClass().getSimpleName());
        setting.findViewById(R.id.tv_Out_User).performClick();
        // follow is called before the dialog is read; the confirm text is then tapped in the
        // latest dialog's window.
        ActivityHost.follow(setting, 1_000);
        ActivityHost.tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("ActivityLogin", ActivityHost.follow(setting, 10_000).getClass().getSimpleName());
    }

    @Test
    public void homeMiniOpensTheMicroVideoLectures() throws Exception {
        Activity home = signedInStudent();
        home.findViewById(R.id.ll_stu_home_mini).performClick();
        Activity videos = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityMicroVideoPractice", videos.getClass().getSimpleName());
        // The lecture list must show this lecture name.
        assertNotNull(ActivityHost.findText(videos.getWindow().getDecorView(), "LectureName 4217"));
    }
}
