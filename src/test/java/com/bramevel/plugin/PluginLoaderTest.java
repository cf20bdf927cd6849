/*
 * Checks that a downloaded practice plugin that cannot be loaded gives no fragment and is removed
 * after repeated errors. The patch reply points PatchUrl at the same server. The loader downloads
 * into plugins/.practice.jar and records plugin 1 in PluginInfoDao. Each failed
 * getPracticeFragment call raises the stored error count until the record and the file are gone.
 * The activity is pushed on ActivityStack for the run and finished in finally.
 */
package com.bramevel.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bramevel.db.PluginInfoDao;
import com.bramevel.domain.API;
import com.bramevel.ui.base.ActivityStack;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PluginLoaderTest {

    @Test
    public void aDownloadedPluginThatFailsToLoadGivesTheBuiltInFragmentAndIsRemovedAfterTwoErrors() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().pushActivity(screen);
        try {
            loadFailsTwiceThenFallsBack(screen);
        } finally {
            ActivityStack.getInstance().finishActivity(screen);
        }
    }

    private static void loadFailsTwiceThenFallsBack(Activity screen) {
        // PatchUrl is the patch endpoint's own URL with its path swapped for the jar, and the
        // validity window contains the time the test runs.
        StandInServer.answer("/android/Common/GetAppScenePatch", "{\"ApiResultType\":1,\"Value\":{\"Version\":3,"
                + "\"PatchUrl\":\"" + API.getAppScenePatch().replace("Common/GetAppScenePatch", "patch/practice.jar")
                + "\",\"PatchSize\":\"1\","
                + "\"StartDateTime\":\"2020-01-01 00:00:00\",\"EndDateTime\":\"2099-01-01 00:00:00\"}}");
        // Cleared first, so no plugin loaded by an earlier test answers getPracticeFragment.
        PluginLoader.clearPluginCache();
        PluginLoader.reloadPlugin(1, screen);
        PluginInfoDao dao = new PluginInfoDao(screen);
        waitFor(() -> dao.getPluginInfo(1) != null && dao.getPluginInfo(1).isDownloadFinish());
        File jar = new File(screen.getFilesDir(), "plugins/.practice.jar");
        assertTrue(jar.exists());

        assertNull(PluginLoader.getPracticeFragment(screen));
        assertNull(PluginLoader.getPracticeFragment(screen));
        // Two failed loads leave the count at 2. The third call still returns null and leads to
        // the record and the jar being deleted, which waitFor gives time to finish.
        assertEquals(2, dao.getPluginInfo(1).getErrorCount());
        assertNull(PluginLoader.getPracticeFragment(screen));
        waitFor(() -> dao.getPluginInfo(1) == null);
        assertFalse(jar.exists());
    }

    /**
     * Runs the main looper between checks and fails after 10 s; an interrupt is kept as the
     * thread's flag.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
