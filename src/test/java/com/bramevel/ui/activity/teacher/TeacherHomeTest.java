package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.bramevel.ActivityHost;
import com.bramevel.ui.activity.login.ActivityLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(TeacherRunner.class)
public class TeacherHomeTest {

    @Test
    public void teacherSignsInToHome() throws Exception {
        Activity login = ActivityHost.open(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
        Activity home = ActivityHost.signIn(login, "teacher", "teacher123");
        assertEquals(ActivityHomeTeacherNew.class, home.getClass());
    }
}
