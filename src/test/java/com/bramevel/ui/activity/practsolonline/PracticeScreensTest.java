package com.bramevel.ui.activity.practsolonline;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.domain.ApiEndpoints;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The homework screens open from the intents ExamLauncher sends, with the views their code looks up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PracticeScreensTest {

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        System.setProperty(ApiEndpoints.SERVER_SETTING, StandInServer.start(0));
    }

    private static Intent homework(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("StudentExamId", 1509);
        intent.putExtra("ExamType", 2);
        intent.putExtra("EXAMNAME", "几何初步作业");
        return intent;
    }

    @Test
    public void practiceScreenOpensForAHomework() {
        Activity practice = ActivityHost.open(homework(ActivityPracticeSmart.class));
        assertTrue(practice instanceof ActivityPracticeSmart);
        assertTrue(!practice.isFinishing());
    }

    @Test
    public void analysisScreenOpensWithItsHeader() {
        Activity analysis = ActivityHost.open(homework(ActivityPracticeAnalysis.class));
        assertNotNull(analysis.findViewById(R.id.rl_left));
        assertNotNull(analysis.findViewById(R.id.drawer_layout));
        assertTrue(!analysis.isFinishing());
    }
}
