package com.bramevel.ui.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.ActivityHost;
import com.bramevel.ui.activity.login.ActivityLogin;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

import server.StandInServer;

/** Signs the stand-in's teacher in through the login screen and follows the screens a tap opens. */
final class TeacherSession {
    /** The first error a background thread threw since sign-in (the crash reporter would end the JVM). */
    private static volatile Throwable backgroundError;

    private TeacherSession() {
    }

    static ActivityHomeTeacherNew home() {
        // ActivityHost keeps the last test's screens, and the sign-in would destroy them after their
        // application and windows are gone: forget them.
        ReflectionHelpers.<List<?>>getStaticField(ActivityHost.class, "OPEN").clear();
        // EventBus's default instance outlives a test in the same sandbox: screens of earlier tests
        // would still answer this test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // A click bound by ButterKnife turns clicks off until a posted task turns them on again;
        // a test that ended before that task ran leaves them off for the next.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        backgroundError = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (backgroundError == null) {
                backgroundError = e;
            }
        });
        Activity login = ActivityHost.open(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
        return (ActivityHomeTeacherNew) ActivityHost.signIn(login, "teacher", "teacher123");
    }

    /** Taps the view and returns the screen that shows afterwards. */
    static Activity tap(Activity screen, int viewId) {
        return tap(screen, screen.findViewById(viewId));
    }

    static Activity tap(Activity screen, View view) {
        view.performClick();
        Activity next = ActivityHost.follow(screen, 10_000);
        if (backgroundError != null) {
            throw new AssertionError("a background task failed", backgroundError);
        }
        return next;
    }

    /** Sets one answer of the running stand-in (started in this sandbox by StandInServerSetting) for the rest of the run. */
    static void answer(String path, String json) {
        StandInServer.answer(path, json);
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The first row of a recycler list once the stand-in's answer fills it, bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View firstRow(RecyclerView list) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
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
