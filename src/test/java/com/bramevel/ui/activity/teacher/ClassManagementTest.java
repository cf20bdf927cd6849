package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bramevel.ActivityHost;
import com.bramevel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Class management: the class page opens the class's student list. */
@RunWith(RobolectricTestRunner.class)
public class ClassManagementTest {

    @Test
    public void classPageOpensStudentList() {
        ActivityHomeTeacherNew home = TeacherSession.home();
        ((ViewGroup) home.findViewById(R.id.hmv_menutea)).getChildAt(2).performClick();
        ActivityHost.follow(home, 5_000);

        Activity students = TeacherSession.tap(home, R.id.rl_student);
        assertEquals(ActivityStudentList.class, students.getClass());
        ListView list = students.findViewById(R.id.ptv_stu).findViewById(R.id.ptr_listview);
        TeacherSession.await(() -> list.getAdapter().getCount() > 0);
    }
}
