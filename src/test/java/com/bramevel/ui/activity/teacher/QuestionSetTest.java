package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.QuestionCategoryTypeGroup;
import com.bramevel.common.beans.QuestionSelect;
import com.bramevel.db.QuestionSelectDao;
import com.bramevel.session.UserSession;
import com.bramevel.ui.adapter.AdapterSettingScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The question cart a set is built from, and the score setting of the set. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSetTest {

    private static QuestionSelect question(int id, int category) {
        QuestionSelect q = new QuestionSelect();
        q.setQuestionID(id);
        q.setQuestionCategoryId(category);
        q.setQuestionCategoryName("c" + category);
        return q;
    }

    @Test
    public void cartKeepsPickingOrderSkipsRepeatsAndClearsItsRows() {
        MotkApplication app = MotkApplication.getInstance();
        QuestionSelect first = question(30, 1);
        app.addQuestion2Cart(first);
        app.addQuestion2Cart(question(10, 1));
        app.addQuestion2Cart(first);
        app.addQuestion2Cart(question(20, 14));
        assertArrayEquals(new int[]{30, 10, 20}, app.getCartQuestionIdList());
        assertEquals(3, new QuestionSelectDao(app).queryAll().size());

        app.clearCartQuestion();
        assertEquals(0, app.getCartQuestionIdList().length);
        assertTrue(new QuestionSelectDao(app).queryAll().isEmpty());
    }

    @Test
    public void scoreSettingGroupsCartByTypeAndGivesTheRestToTheLastEmptyType() {
        MotkApplication app = MotkApplication.getInstance();
        UserSession.setCacheFileCategory(app, "{\"ApiResultType\":1,\"Value\":[{\"Id\":1,\"Name\":\"c1\"},{\"Id\":14,\"Name\":\"c14\"}]}");
        app.addQuestion2Cart(question(20, 14));
        app.addQuestion2Cart(question(30, 1));
        app.addQuestion2Cart(question(10, 1));
        Intent intent = new Intent(app, ActivitySettingScore.class);
        intent.putExtra("TEATYPE", 2);
        intent.putExtra("paperName", "set");
        intent.putExtra("idList", app.getCartQuestionIdList());
        ActivitySettingScore screen = (ActivitySettingScore) ActivityHost.open(intent);

        AdapterSettingScore adapter = (AdapterSettingScore) ((ListView) screen.findViewById(R.id.lv_set_score)).getAdapter();
        QuestionCategoryTypeGroup singles = adapter.getItem(0);
        QuestionCategoryTypeGroup judgements = adapter.getItem(1);
        assertEquals(2, adapter.getCount());
        assertEquals(1, singles.getCategoryId());
        assertEquals(2, singles.getQuestionCount());
        assertEquals(1, judgements.getQuestionCount());

        screen.findViewById(R.id.iv_add).performClick();
        assertEquals("120", ((TextView) screen.findViewById(R.id.tv_score)).getText().toString());
        assertFalse(screen.findViewById(R.id.tv_save_paper).isEnabled());

        singles.setCategoryTotalScore(70);
        adapter.onInputFinished(null);
        assertEquals(50, judgements.getCategoryTotalScore());
        assertTrue(screen.findViewById(R.id.tv_save_paper).isEnabled());

        judgements.setCategoryTotalScore(0);
        singles.setCategoryTotalScore(130);
        adapter.onInputFinished(null);
        assertEquals(-10, judgements.getCategoryTotalScore());
        assertFalse(screen.findViewById(R.id.tv_save_paper).isEnabled());
        app.clearCartQuestion();
    }
}
