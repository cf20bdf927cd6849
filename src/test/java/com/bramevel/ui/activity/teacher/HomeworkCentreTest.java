package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bramevel.ActivityHost;
import com.bramevel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The homework centre's online list and the correcting it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkCentreTest {

    @Test
    public void homeworkAwaitingCorrectionOpensCorrecting() {
        TeacherSession.answer("/android/HomeworkExam/GetClassRoomExamList", "{\"ApiResultType\":1,\"ExamList\":[{\"ClassRoomId\":201,"
                + "\"ClassRoomName\":\"c\",\"AssignedCount\":3,\"FinishedCount\":3,\"ExamVirtualSetId\":3822,\"ExamName\":\"e\","
                + "\"StartDateTime\":\"2026/12/01 08:00:00\",\"EndDateTime\":\"2030/06/30 18:00:00\",\"Status\":4,\"SupportOnline\":1,"
                + "\"TeacherExamId\":3828,\"CreateDateTime\":\"2026/12/03 08:00:00\",\"LastTime\":1}]}");
        ActivityHomeTeacherNew home = TeacherSession.home();
        ((ViewGroup) home.findViewById(R.id.hmv_menutea)).getChildAt(1).performClick();
        ActivityHost.follow(home, 5_000);

        ListView list = home.findViewById(R.id.fragment_homework_listview).findViewById(R.id.ptr_listview);
        int first = list.getHeaderViewsCount();
        TeacherSession.await(() -> list.getAdapter().getCount() > first);
        View row = list.getAdapter().getView(first, null, list);
        Activity next = TeacherSession.tap(home, row.findViewById(R.id.btn_homeworklist_worktalk_two));
        assertEquals(ActivityCorrectHomework.class, next.getClass());
    }
}
