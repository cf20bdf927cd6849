/*
 * Checks sign-in from the app's first screen. The student account reaches the student home with
 * its home fragment attached. A wrong password keeps the login screen, shows the server's message
 * in the toast and lets the eye button reveal the typed password.
 */
package com.bramevel.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.ui.fragment.studenthome.FragmentStudentHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(ActivityHost.Runner.class)
public class ActivityLoginTest {

    @Test
    public void aStudentSignsInToTheStudentHomeWithItsHomePage() throws Exception {
        Activity login = ActivityHost.startApp(30_000);
        assertEquals("ActivityLogin", login.getClass().getSimpleName());
        Activity home = ActivityHost.signIn(login, "student", "student123");
        assertEquals("ActivityHomeStudent", home.getClass().getSimpleName());
        // The home page fragment is looked up by a tag equal to its class name.
        assertNotNull(((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag(FragmentStudentHome.class.getName()));
    }

    @Test
    public void aWrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        Activity login = ActivityHost.startApp(30_000);
        // signIn handing back the login screen itself means no other screen opened.
        assertEquals(login, ActivityHost.signIn(login, "student", "wrong-password"));
        // The toast has its own layout, and its tv_toast holds the message text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("用户名或密码错误", toast.getText().toString());
        // The eye beside the password shows the typed text at the first tap.
        View password = login.findViewById(R.id.ll_pwd);
        password.findViewById(R.id.switch_pwd_show).performClick();
        assertFalse(((TextView) password.findViewById(R.id.et_content)).getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
