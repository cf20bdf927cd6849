package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.ui.activity.MarkSettingActivity;
import com.bramevel.ui.activity.PaperMarkActivity;
import com.bramevel.util.MathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Paper marking: an exam record of the class opens marking, and a tapped score is sent and brings the next answer. */
@RunWith(RobolectricTestRunner.class)
public class PaperMarkingTest {

    /** Opens marking from the class's first exam record and waits for its first answer (full score 10). */
    private static Activity marking() {
        ActivityHomeTeacherNew home = TeacherSession.home();
        ((ViewGroup) home.findViewById(R.id.hmv_menutea)).getChildAt(3).performClick();
        ActivityHost.follow(home, 5_000);

        ListView list = home.findViewById(R.id.fragment_homework_listview).findViewById(R.id.ptr_listview);
        int first = list.getHeaderViewsCount();
        TeacherSession.await(() -> list.getAdapter().getCount() > first);
        Activity marking = TeacherSession.tap(home, list.getAdapter().getView(first, null, list).findViewById(R.id.btn_mark));
        assertEquals(PaperMarkActivity.class, marking.getClass());
        TextView question = marking.findViewById(R.id.tv_index);
        TeacherSession.await(() -> question.getText().length() > 0);
        return marking;
    }

    @Test
    public void examRecordOpensMarking() {
        Activity marking = marking();
        TextView question = marking.findViewById(R.id.tv_index);
        assertEquals("3", question.getText().toString());

        // A score tapped in the list is sent at once; the server's reply is the next answer to mark.
        StandInServer.answer("/android/ExaminationCenter/CorrectQuestion", "{\"ApiResultType\":1,\"Value\":{\"CorrectQuestion\":"
                + "{\"FullScore\":\"10\",\"QuestionNumber\":\"4\",\"ReadCount\":1,\"StudentExamId\":2724,\"TotalCount\":3},"
                + "\"OperationStatus\":1,\"SaveStatus\":1}}");
        ListView scores = marking.findViewById(R.id.list_view);
        scores.performItemClick(null, 1, 0);
        TeacherSession.await(() -> "4".contentEquals(question.getText()));

        // A two-page answer whose first page can't be had shows the empty notice, not the last answer's picture.
        StandInServer.answer("/android/ExaminationCenter/CorrectQuestion", "{\"ApiResultType\":1,\"Value\":{\"CorrectQuestion\":"
                + "{\"FullScore\":\"10\",\"QuestionAnswerPath\":[\"{server}/files/none.png\",\"{server}/files/banner-1.png\"],"
                + "\"QuestionNumber\":\"5\",\"ReadCount\":2,\"StudentExamId\":2725,\"TotalCount\":3},\"OperationStatus\":1,\"SaveStatus\":1}}");
        scores.performItemClick(null, 1, 0);
        TeacherSession.await(() -> "5".contentEquals(question.getText()));
        TeacherSession.await(() -> marking.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, marking.findViewById(R.id.image_view).getVisibility());
    }

    /** A saved score brings the next answer, even when the reply's operation status is not 1. */
    @Test
    public void aSavedScoreShowsTheNextAnswer() {
        Activity marking = marking();
        TextView question = marking.findViewById(R.id.tv_index);
        StandInServer.answer("/android/ExaminationCenter/CorrectQuestion", "{\"ApiResultType\":1,\"Value\":{\"CorrectQuestion\":"
                + "{\"FullScore\":\"10\",\"QuestionNumber\":\"4\",\"ReadCount\":1,\"StudentExamId\":2724,\"TotalCount\":3},"
                + "\"OperationStatus\":0,\"SaveStatus\":1}}");
        ((ListView) marking.findViewById(R.id.list_view)).performItemClick(null, 1, 0);
        TeacherSession.await(() -> "4".contentEquals(question.getText()));
    }

    /** A score gap set in the marking settings is kept and gives the score list its steps. */
    @Test
    public void markingSettingsChangeTheScoreSteps() {
        Activity marking = marking();
        ListView scores = marking.findViewById(R.id.list_view);
        assertEquals(11, scores.getAdapter().getCount());
        Activity settings = TeacherSession.tap(marking, R.id.tv_mark_setting);
        assertEquals(MarkSettingActivity.class, settings.getClass());
        settings.findViewById(R.id.rb_gap_two).performClick();
        TeacherSession.tap(settings, R.id.btn_confirm);
        assertTrue(settings.isFinishing());
        shadowOf(marking).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals("0, 2, 4, 6, 8, 10", scoreList(scores));

        Activity again = TeacherSession.tap(marking, R.id.tv_mark_setting);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_gap_two)).isChecked());
    }

    private static String scoreList(ListView scores) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < scores.getAdapter().getCount(); i++) {
            shown.append(i == 0 ? "" : ", ").append(MathUtil.formatFloat((Float) scores.getAdapter().getItem(i)));
        }
        return shown.toString();
    }
}
