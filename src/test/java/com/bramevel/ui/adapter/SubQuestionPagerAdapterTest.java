/*
 * Checks that once an OptionEvent(true) is posted on the default EventBus, restoreAnswers on an
 * adapter with no sub-questions returns without throwing.
 */
package com.bramevel.ui.adapter;

import android.app.Application;

import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.event.OptionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubQuestionPagerAdapterTest {

    @Test
    public void aChosenOptionKeepsStoredAnswersFromOverwritingTheSubQuestions() {
        SubQuestionPagerAdapter adapter = new SubQuestionPagerAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<SubQuestion>(), 0);
        // Unregistering in finally takes the adapter off the default bus even when restoreAnswers
        // throws, because that bus outlives the test.
        try {
            EventBus.getDefault().post(new OptionEvent(true));
            // Without the event the restore runs and needs the pager, which is not set here.
            adapter.restoreAnswers(new ArrayList<ExamQuestionDoingInfo>());
        } finally {
            EventBus.getDefault().unregister(adapter);
        }
    }
}
