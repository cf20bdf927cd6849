package com.bramevel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The walk from the start on a phone of 360 x 740 dp, by touch: the sign-in, then each role's home and the tabs it shows.
 * On each screen reached, every control that the code listens to is shown, not 0 px and inside the screen, and each touch
 * reaches the control it aims at rather than a view on top of it.
 */
@RunWith(ActivityHost.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    /** Each role: its user, the home it lands on, the texts it touches there in turn. */
    private static final String[][] ROLES = {
            {"student", "ActivityHomeStudent", "首页", "作业", "提升", "报告", "错题本"},
            {"teacher", "ActivityHomeTeacherNew", "首页", "作业中心", "班级", "阅卷"},
            {"parent", "ActivityHomeParentTemp", "家长帮助"}};

    @Test
    public void eachRoleSignsInAndOpensItsTabsByTouch() throws Exception {
        for (String[] role : ROLES) {
            Activity login = ActivityHost.startApp(30_000);
            usable(login);
            type(login, R.id.ll_username, role[0]);
            type(login, R.id.ll_pwd, role[0] + "123");
            ActivityHost.touch(login.findViewById(R.id.btn_login));
            Activity home = ActivityHost.follow(login, 20_000);
            assertEquals(role[1], home.getClass().getSimpleName());
            usable(home);
            for (int i = 2; i < role.length; i++) {
                ActivityHost.touchText(home.getWindow().getDecorView(), role[i]);
                usable(ActivityHost.follow(home, 2_000));
            }
        }
    }

    private static void type(Activity login, int row, String text) {
        EditText field = login.findViewById(row).findViewById(R.id.et_content);
        ActivityHost.touch(field);
        field.setText(text);
    }

    private static void usable(Activity screen) {
        assertEquals(screen.getClass().getSimpleName(), Collections.emptyList(), ActivityHost.controlFaults(screen.getWindow().getDecorView()));
    }
}
