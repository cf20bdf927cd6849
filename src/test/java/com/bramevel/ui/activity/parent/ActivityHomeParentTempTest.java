/*
 * Signs in as the parent, checks that the parent home opens, that tv_parent_help leads to
 * ActivityParentHelp and that rl_left on the home logs out back to ActivityLogin, with each follow
 * returning the screen now in front.
 */
package com.bramevel.ui.activity.parent;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bramevel.ActivityHost;
import com.bramevel.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(ActivityHost.Runner.class)
public class ActivityHomeParentTempTest {

    @Test
    public void aParentReachesTheParentHomeItsHelpAndLogsOut() throws Exception {
        Activity home = ActivityHost.signIn(ActivityHost.startApp(30_000), "parent", "parent123");
        assertEquals("ActivityHomeParentTemp", home.getClass().getSimpleName());
        home.findViewById(R.id.tv_parent_help).performClick();
        assertEquals("ActivityParentHelp", ActivityHost.follow(home, 10_000).getClass().getSimpleName());
        // The tap goes to the home again, whose views are still reachable while the help screen is
        // in front.
        home.findViewById(R.id.rl_left).performClick();
        assertEquals("ActivityLogin", ActivityHost.follow(home, 10_000).getClass().getSimpleName());
    }
}
