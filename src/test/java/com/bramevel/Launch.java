package com.bramevel;

import java.io.IOException;
import java.io.UncheckedIOException;

import com.bramevel.domain.ApiEndpoints;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import server.StandInServer;

/**
 * The start command: runs the app under Robolectric as a phone starts it (ActivityHost.run) and
 * exits 0 when a screen was reached, 1 otherwise. The first argument is the screenshot path.
 */
public final class Launch {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (args.length > 0) {
            System.setProperty("bramevel.screenshot", args[0]);
        }
        try {
            System.setProperty(ApiEndpoints.SERVER_SETTING, StandInServer.start(0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Result result = new JUnitCore().run(Request.method(ActivityHost.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
