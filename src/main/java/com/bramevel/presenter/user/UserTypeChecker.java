package com.bramevel.presenter.user;

import android.app.Activity;
import android.content.Intent;

import com.bramevel.ui.activity.ActivityHomeStudent;
import com.bramevel.ui.activity.teacher.ActivityHomeTeacherNew;

/**
 * Checks that the home screen shown is the one of the signed-in user's type (teacher: USERTYPE 1
 * in the stored profile); otherwise it opens the matching home with the same extras and closes
 * this one.
 */
public class UserTypeChecker {
    private final Activity activity;
    private final boolean isTeacher;

    public UserTypeChecker(Activity activity, boolean isTeacher) {
        this.activity = activity;
        this.isTeacher = isTeacher;
    }

    public void check() {
        if (activity.isFinishing() || isTeacher == activity instanceof ActivityHomeTeacherNew) {
            return;
        }
        Intent intent = new Intent(activity, isTeacher ? ActivityHomeTeacherNew.class : ActivityHomeStudent.class);
        intent.putExtras(activity.getIntent());
        activity.startActivity(intent);
        activity.finish();
    }
}
