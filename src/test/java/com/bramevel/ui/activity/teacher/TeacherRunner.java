package com.bramevel.ui.activity.teacher;

import java.io.IOException;

import com.bramevel.domain.ApiEndpoints;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Robolectric runner that points the app's server setting at the stand-in before the app is created. */
public class TeacherRunner extends RobolectricTestRunner {
    public TeacherRunner(Class<?> testClass) throws InitializationError, IOException {
        super(testClass);
        System.setProperty(ApiEndpoints.SERVER_SETTING, StandInServer.start(0));
    }
}
