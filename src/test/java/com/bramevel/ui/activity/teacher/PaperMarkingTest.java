package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.ui.activity.PaperMarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Paper marking: an exam record of the class opens marking, and a tapped score is sent and brings the next answer. */
@RunWith(RobolectricTestRunner.class)
public class PaperMarkingTest {

    @Test
    public void examRecordOpensMarking() {
        ActivityHomeTeacherNew home = TeacherSession.home();
        ((ViewGroup) home.findViewById(R.id.hmv_menutea)).getChildAt(3).performClick();
        ActivityHost.follow(home, 5_000);

        ListView list = home.findViewById(R.id.fragment_homework_listview).findViewById(R.id.ptr_listview);
        int first = list.getHeaderViewsCount();
        TeacherSession.await(() -> list.getAdapter().getCount() > first);
        Activity marking = TeacherSession.tap(home, list.getAdapter().getView(first, null, list).findViewById(R.id.btn_mark));
        assertEquals(PaperMarkActivity.class, marking.getClass());
        TextView question = marking.findViewById(R.id.tv_index);
        TeacherSession.await(() -> "3".contentEquals(question.getText()));

        // A score tapped in the list is sent at once; the server's reply is the next answer to mark.
        StandInServer.answer("/android/ExaminationCenter/CorrectQuestion", "{\"ApiResultType\":1,\"Value\":{\"CorrectQuestion\":"
                + "{\"FullScore\":\"10\",\"QuestionNumber\":\"4\",\"ReadCount\":1,\"StudentExamId\":2724,\"TotalCount\":3},"
                + "\"OperationStatus\":1,\"SaveStatus\":1}}");
        ListView scores = marking.findViewById(R.id.list_view);
        scores.performItemClick(null, 1, 0);
        TeacherSession.await(() -> "4".contentEquals(question.getText()));
    }
}
