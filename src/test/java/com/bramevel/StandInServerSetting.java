package com.bramevel;

import com.bramevel.domain.ApiEndpoints;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import server.StandInServer;

/**
 * Points the app's server setting at the stand-in server before each Robolectric test creates the
 * application, so API, which reads the host once per sandbox, never starts on the real hosts and
 * StandInServer.answer in a test reaches the server the app calls.
 */
public class StandInServerSetting implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            System.setProperty(ApiEndpoints.SERVER_SETTING, StandInServer.start(0));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the stand-in server did not start", e);
        }
    }
}
