package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Grading paper sheets: the submitted count, who can be graded, and the sheet grading opens on. */
@RunWith(TeacherRunner.class)
public class GradingProgressTest {

    @Test
    public void onlySubmittedSheetsCountAndOpenGrading() {
        TeacherSession.answer("/tfcx/api/TeacherExam/GetGradingInProgress", "{\"ApiResultType\":1,\"Value\":{\"StudentCount\":3,"
                + "\"TeacherExamId\":7,\"TeacherExamQuestionCount\":5,\"StudentExamResults\":["
                + "{\"UserId\":1,\"StudentExamId\":11,\"UserTrueName\":\"a\",\"SubmitExamStatus\":1,\"IsCorrected\":true,\"Questions\":[]},"
                + "{\"UserId\":2,\"StudentExamId\":12,\"UserTrueName\":\"b\",\"SubmitExamStatus\":0},"
                + "{\"UserId\":3,\"StudentExamId\":13,\"UserTrueName\":\"c\",\"SubmitExamStatus\":1,\"Questions\":[]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOfflineCorrectProgress.class);
        intent.putExtra("TEACHER_EXAM_ID", 7);
        ActivityOfflineCorrectProgress progress = (ActivityOfflineCorrectProgress) ActivityHost.open(intent);
        TeacherSession.await(() -> ((ListView) progress.findViewById(R.id.lv_stuGrade_details)).getAdapter().getCount() > 0);

        assertEquals("2/3", ((TextView) progress.findViewById(R.id.tv_submit_count)).getText().toString());
        ListView list = progress.findViewById(R.id.lv_stuGrade_details);
        list.performItemClick(null, 1, 0);
        assertNull(shadowOf(progress).getNextStartedActivity());

        list.performItemClick(null, 2, 0);
        Intent grading = shadowOf(progress).getNextStartedActivity();
        assertEquals(ActivityOfflineCorrect.class.getName(), grading.getComponent().getClassName());
        assertEquals(2, grading.getParcelableArrayListExtra("MODEL_LIST").size());
        assertEquals(1, grading.getIntExtra("INDEX", -1));
        assertEquals(5, grading.getIntExtra("QUS_TOTAL_COUNT", 0));
        assertEquals(2, grading.getIntExtra("SUBMIT_COUNT", 0));
        ActivityHost.open(grading);
    }
}
