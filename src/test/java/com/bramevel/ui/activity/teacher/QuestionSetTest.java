/*
 * Robolectric tests of the question cart that MotkApplication keeps for building a question set,
 * the score-setting screen built from that cart, and the screens that pick a chapter's question
 * and choose a textbook version. The cart belongs to the application, not to one test, and is
 * mirrored in rows read through QuestionSelectDao, so the tests that fill it clear it first. The
 * screen tests start from TeacherSession.home(), move with TeacherSession.tap and
 * ActivityHost.follow, and poll loaded data with TeacherSession.await. handlerNear and
 * withListener find the view that takes a tap when only a label inside a row is known.
 */
package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import com.bramevel.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The question cart a set is built from, and the score setting of the set. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSetTest {

    /**
     * Only id and category are set; the name, "c" plus the category number, matches the names the
     * score test caches for categories 1 and 14.
     */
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
        // The application instance outlives a single test, so entries left by another test would
        // change the expected id list.
        app.clearCartQuestion();
        QuestionSelect first = question(30, 1);
        app.addQuestion2Cart(first);
        app.addQuestion2Cart(question(10, 1));
        // Adding the same entry (id 30) a second time leaves the cart unchanged, so three ids are
        // expected, in the order first picked.
        app.addQuestion2Cart(first);
        app.addQuestion2Cart(question(20, 14));
        assertArrayEquals(new int[]{30, 10, 20}, app.getCartQuestionIdList());
        // Each distinct question is also stored as one row, so the repeat adds no row either.
        assertEquals(3, new QuestionSelectDao(app).queryAll().size());

        // Clearing empties both the id list and the stored rows.
        app.clearCartQuestion();
        assertEquals(0, app.getCartQuestionIdList().length);
        assertTrue(new QuestionSelectDao(app).queryAll().isEmpty());
    }

    /**
     * A category-14 question is picked first, yet group 0 is category 1, the first entry of the
     * cached list; each group counts its own questions, two and one.
     */
    @Test
    public void scoreSettingGroupsCartByTypeAndGivesTheRestToTheLastEmptyType() {
        MotkApplication app = MotkApplication.getInstance();
        app.clearCartQuestion();
        // Caches the two categories, 1 and 14, that the picked questions belong to.
        UserSession.setCacheFileCategory(app, "{\"ApiResultType\":1,\"Value\":[{\"Id\":1,\"Name\":\"c1\"},{\"Id\":14,\"Name\":\"c14\"}]}");
        app.addQuestion2Cart(question(20, 14));
        app.addQuestion2Cart(question(30, 1));
        app.addQuestion2Cart(question(10, 1));
        Intent intent = new Intent(app, ActivitySettingScore.class);
        intent.putExtra("TEATYPE", 2);
        intent.putExtra("paperName", "set");
        // The screen gets the cart's ids in picking order: 20, 30, 10.
        intent.putExtra("idList", app.getCartQuestionIdList());
        ActivitySettingScore screen = (ActivitySettingScore) ActivityHost.open(intent);

        AdapterSettingScore adapter = (AdapterSettingScore) ((ListView) screen.findViewById(R.id.lv_set_score)).getAdapter();
        QuestionCategoryTypeGroup singles = adapter.getItem(0);
        QuestionCategoryTypeGroup judgements = adapter.getItem(1);
        assertEquals(2, adapter.getCount());
        assertEquals(1, singles.getCategoryId());
        assertEquals(2, singles.getQuestionCount());
        assertEquals(1, judgements.getQuestionCount());

        // After iv_add the total reads 120; no group has a score yet, and saving is off.
        screen.findViewById(R.id.iv_add).performClick();
        assertEquals("120", ((TextView) screen.findViewById(R.id.tv_score)).getText().toString());
        assertFalse(screen.findViewById(R.id.tv_save_paper).isEnabled());

        // Worked case: total 120, singles set to 70 and judgements still empty, so onInputFinished
        // gives judgements the rest, 120 − 70 = 50; the groups now add up and saving is on.
        singles.setCategoryTotalScore(70);
        adapter.onInputFinished(null);
        assertEquals(50, judgements.getCategoryTotalScore());
        assertTrue(screen.findViewById(R.id.tv_save_paper).isEnabled());

        // With judgements emptied again and singles set above the total, the rest is 120 − 130 =
        // −10, and saving is off again.
        judgements.setCategoryTotalScore(0);
        singles.setCategoryTotalScore(130);
        adapter.onInputFinished(null);
        assertEquals(-10, judgements.getCategoryTotalScore());
        assertFalse(screen.findViewById(R.id.tv_save_paper).isEnabled());
        // Leaves the cart empty for the tests that follow.
        app.clearCartQuestion();
    }

    /** The view whose click listener handles a tap on the given view: itself, or the nearest one in its row. */
    private static View handlerNear(View view) {
        // Climbs from the view through its parents; at each level withListener searches that whole
        // subtree, so a listener on a sibling in the same row is found before one higher up.
        for (View row = view; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            View handler = withListener(row);
            if (handler != null) {
                return handler;
            }
        }
        // Reaching the top with no listener fails the test here instead of tapping nothing.
        throw new AssertionError("nothing handles a tap on " + view);
    }

    /**
     * Depth-first search: the view itself, then each child's subtree in order; the first view with
     * a click listener is returned, or null if there is none.
     */
    private static View withListener(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        // The instanceof check in the loop condition gives a plain View no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withListener(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void questionPickedInAChapterIsPreviewedAnalysedAndSaved() {
        // Clears the cart so the single tick below is its only entry.
        MotkApplication.getInstance().clearCartQuestion();
        Activity builder = TeacherSession.tap(TeacherSession.home(), R.id.layout_question_bank);
        assertEquals(ActivityNewQuestionSet.class, builder.getClass());
        View root = builder.getWindow().getDecorView();
        // The chapter tree loads from the server; wait until the node's label is on screen.
        TeacherSession.await(() -> ActivityHost.findText(root, "NodeName 1000") != null);
        // The label itself may carry no listener, so the tap goes to the view in its row that
        // handles it.
        Activity search = TeacherSession.tap(builder, handlerNear(ActivityHost.findText(root, "NodeName 1000")));
        assertEquals(ActivitySearchSelectQuestion.class, search.getClass());

        ListView questions = search.findViewById(R.id.lv_preSet).findViewById(R.id.ptr_listview);
        TeacherSession.await(() -> questions.getAdapter().getCount() > questions.getHeaderViewsCount());
        // The first data row comes after the headers; building it from the adapter gives a row
        // whose tick control can be clicked without a layout pass.
        View first = questions.getAdapter().getView(questions.getHeaderViewsCount(), null, questions);
        first.findViewById(R.id.layout_checkquestion).performClick();
        assertEquals(1, MotkApplication.getInstance().getCartQuestionIdList().length);

        Activity preview = TeacherSession.tap(search, R.id.tv_arrange_preview);
        assertEquals(ActivityNewSetPreview.class, preview.getClass());
        Activity analysis = TeacherSession.tap(preview, R.id.btn_right);
        assertEquals(ActivityTeaSetAnalyze.class, analysis.getClass());
        // The analysis screen is closed and the preview is given time to settle before its save
        // button is awaited.
        analysis.finish();
        ActivityHost.follow(preview, 2_000);
        TeacherSession.await(() -> preview.findViewById(R.id.tv_save_newset).isEnabled());
        preview.findViewById(R.id.tv_save_newset).performClick();
        // Saving asks for confirmation in a dialog, answered with its 保存 button.
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存");
        // Saving leads on to ActivityArrangeOnline and empties the cart.
        assertEquals(ActivityArrangeOnline.class, ActivityHost.follow(preview, 10_000).getClass());
        assertEquals(0, MotkApplication.getInstance().getCartQuestionIdList().length);
    }

    @Test
    public void textbookVersionIsChosenAndSaved() {
        Activity builder = TeacherSession.tap(TeacherSession.home(), R.id.layout_question_bank);
        // Waits for the current-book label, whose row opens the version list.
        TeacherSession.await(() -> builder.findViewById(R.id.tv_current_book) != null);
        Activity versions = TeacherSession.tap(builder, handlerNear(builder.findViewById(R.id.tv_current_book)));
        assertEquals(ActivitySelectBookVersion.class, versions.getClass());

        versions.findViewById(R.id.ll_select_version).performClick();
        // The version is chosen in a popup window, which is closed with its complete button.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_complete).performClick();
        // The right-hand button is awaited until it is enabled, then tapped to save and close the
        // screen.
        TeacherSession.await(() -> versions.findViewById(R.id.btn_right).isEnabled());
        TeacherSession.tap(versions, R.id.btn_right);
        assertTrue(versions.isFinishing());
        // The saved version carries a non-zero course mapping id.
        assertTrue(SpUtil.getTeacherBookVersion(versions).getCourseMappingId() != 0);
    }
}
