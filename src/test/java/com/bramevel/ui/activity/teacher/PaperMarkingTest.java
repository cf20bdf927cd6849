package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.ui.activity.PaperMarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Paper marking: the exam records of the class and the marking screen a record opens. */
@RunWith(TeacherRunner.class)
public class PaperMarkingTest {

    @Test
    public void examRecordOpensMarking() {
        ActivityHomeTeacherNew home = TeacherSession.home();
        ((ViewGroup) home.findViewById(R.id.hmv_menutea)).getChildAt(3).performClick();
        ActivityHost.follow(home, 5_000);

        ListView list = home.findViewById(R.id.fragment_homework_listview).findViewById(R.id.ptr_listview);
        int first = list.getHeaderViewsCount();
        TeacherSession.await(() -> list.getAdapter().getCount() > first);
        Activity next = TeacherSession.tap(home, list.getAdapter().getView(first, null, list).findViewById(R.id.btn_mark));
        assertEquals(PaperMarkActivity.class, next.getClass());
    }
}
