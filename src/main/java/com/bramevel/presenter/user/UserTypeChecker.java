package com.bramevel.presenter.user;

import android.app.Activity;
import android.content.Intent;

import com.bramevel.ui.activity.ActivityHomeStudent;
import com.bramevel.ui.activity.teacher.ActivityHomeTeacherNew;

/**
 * Keeps each account on its own home: a teacher account that reached the student home, or a
 * student account that reached the teacher home, is moved to the right one.
 */
public class UserTypeChecker {
    private final Activity activity;
    private final boolean isTeacher;

    public UserTypeChecker(Activity activity, boolean isTeacher) {
        this.activity = activity;
        this.isTeacher = isTeacher;
    }

    /** True when the home was wrong and the right one has been started. */
    public boolean check() {
        boolean onTeacherHome = activity instanceof ActivityHomeTeacherNew;
        if (onTeacherHome == isTeacher) {
            return false;
        }
        activity.startActivity(new Intent(activity, isTeacher ? ActivityHomeTeacherNew.class : ActivityHomeStudent.class));
        activity.finish();
        return true;
    }
}
