package com.bramevel.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bramevel.ActivityHost;
import com.bramevel.ui.activity.login.ActivityLogin;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

/** Signs the stand-in's teacher in through the login screen and follows the screens a tap opens. */
final class TeacherSession {
    private TeacherSession() {
    }

    static ActivityHomeTeacherNew home() {
        // EventBus's default instance outlives a test in the same sandbox: screens of earlier tests
        // would still answer this test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Activity login = ActivityHost.open(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
        return (ActivityHomeTeacherNew) ActivityHost.signIn(login, "teacher", "teacher123");
    }

    /** Taps the view and returns the screen that shows afterwards. */
    static Activity tap(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        return ActivityHost.follow(screen, 10_000);
    }

    /** The shown, added fragment of the given type in the activity or its fragments, or null. */
    static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        return shown(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                T found = type.isInstance(f) ? type.cast(f) : shown(f.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
