/*
 * Walks a teacher through assigning homework: an online question set to classes, tiered homework
 * to a knowledge point's groups, the class evaluation's merit pages and the group setting list.
 * TeacherSession moves between screens: tap returns the activity a view leads to and await waits
 * for a condition. Tests that need particular data first call TeacherSession.answer with an API
 * path and a JSON reply, then drive the screens that load it. Checks use activity classes, enabled
 * states, adapter counts and the request bodies StandInServer.lastBody returns.
 */
package com.bramevel.ui.activity.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.ui.fragment.teacher.FragmentClassEvaluation;
import com.bramevel.ui.fragment.teacher.FragmentEvaluation;
import com.bramevel.ui.fragment.teacher.group.FragmentIntelligentGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Assigning homework: an online question set to classes, tiered homework to groups, and the student groups. */
@RunWith(RobolectricTestRunner.class)
public class ArrangeWorkTest {

    @Test
    public void onlineSetIsAssignedToAClass() {
        // The flow goes from arrange work to online sets, the first set's preview and then the
        // assign screen.
        Activity arrange = TeacherSession.tap(TeacherSession.home(), R.id.layout_arrange_work);
        Activity sets = TeacherSession.tap(arrange, R.id.ll_arr_online_work);
        assertEquals(ActivityArrangeOnline.class, sets.getClass());
        View set = TeacherSession.firstRow(sets.findViewById(R.id.ptr_recycler_view).findViewById(R.id.recycler_view));
        Activity preview = TeacherSession.tap(sets, set.findViewById(R.id.root));
        assertEquals(ActivityWESetPreView.class, preview.getClass());
        Activity assign = TeacherSession.tap(preview, R.id.tv_arrange);
        assertEquals(ActivityArrangeWE.class, assign.getClass());

        // The class popup is taken as the newest PopupWindow. All its classes are selected and
        // confirmed, after which finish must be enabled.
        assign.findViewById(R.id.tv_add_class).performClick();
        PopupWindow classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        classes.getContentView().findViewById(R.id.tv_select_all).performClick();
        classes.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(assign.findViewById(R.id.tv_arrange_finish).isEnabled());
        assign.findViewById(R.id.tv_arrange_finish).performClick();
        // The assign screen must finish before the share dialog is looked for.
        TeacherSession.await(assign::isFinishing);
        // The homework centre then offers to share the assigned homework.
        ActivityHost.follow(assign, 3_000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Its friend-circle button shares there, which the app records as a share to platform 4.
        ShadowDialog.getLatestDialog().findViewById(R.id.itb_wx_friend_circle).performClick();
        // The Java literal matches \"SharePlatformId\":4 with its quotes escaped, meaning the
        // behaviour data sits inside the request body as a JSON string that holds another JSON
        // document. The await repeats until the last body sent to that path carries it.
        TeacherSession.await(() -> String.valueOf(StandInServer.lastBody("/android/Common/SaveUserBehaviorData"))
                .contains("\\\"SharePlatformId\\\":4"));
    }

    /** After a set is deleted, tapping the set below it opens that set. */
    @Test
    public void aSetBelowADeletedOneOpensItself() {
        // Three sets, a, b and c, each with its own id, so the deletion and the following tap can
        // be told apart by name.
        TeacherSession.answer("/android/TeacherExam/GetExamPaperList", "{\"ApiResultType\":1,\"ExamPaperList\":["
                + "{\"CreateDateTime\":\"2026/12/05 08:00:00\",\"QuestionCount\":3,\"TeacherExamId\":5226,\"TeacherExamName\":\"a\",\"UseCount\":0},"
                + "{\"CreateDateTime\":\"2026/12/06 08:00:00\",\"QuestionCount\":3,\"TeacherExamId\":5231,\"TeacherExamName\":\"b\",\"UseCount\":0},"
                + "{\"CreateDateTime\":\"2026/12/07 08:00:00\",\"QuestionCount\":3,\"TeacherExamId\":5236,\"TeacherExamName\":\"c\",\"UseCount\":0}]}");
        Activity arrange = TeacherSession.tap(TeacherSession.home(), R.id.layout_arrange_work);
        Activity sets = TeacherSession.tap(arrange, R.id.ll_arr_online_work);
        View list = sets.findViewById(R.id.ptr_recycler_view).findViewById(R.id.recycler_view);
        TeacherSession.await(() -> ActivityHost.findText(list, "a") != null);
        View row = ActivityHost.findText(list, "a");
        // Climbs from the text view up to the recycler's direct child, the whole row, because
        // swipe_right belongs to the row layout rather than to the text.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TeacherSession.await(() -> ActivityHost.findText(list, "a") == null);
        // After a's row is gone, b is tapped by its text. The preview must carry paperName b, so a
        // tap that resolved to a's old row or to another set fails here.
        ActivityHost.tapText(list, "b");
        Activity preview = ActivityHost.follow(sets, 3_000);
        assertEquals(ActivityWESetPreView.class, preview.getClass());
        assertEquals("b", preview.getIntent().getStringExtra("paperName"));
    }

    /** The knowledge list of the tiered-homework tab that shows points once the stand-in answers, or null. */
    private static ListView knowledgePoints(Activity tiered) {
        // Only FragmentEvaluation pages are checked, and only one whose lv_knowledge adapter has
        // at least one row counts. A null result therefore means "not loaded yet", which is how
        // the test's await uses it.
        for (Fragment page : ((FragmentActivity) tiered).getSupportFragmentManager().getFragments()) {
            ListView points = page instanceof FragmentEvaluation ? page.getView().findViewById(R.id.lv_knowledge) : null;
            if (points != null && points.getAdapter() != null && points.getAdapter().getCount() > 0) {
                return points;
            }
        }
        return null;
    }

    @Test
    public void tieredHomeworkIsAssignedToTheGroupsOfAKnowledgePoint() {
        // The default selection reports a section with a class evaluation, and the knowledge
        // request returns a single point, so row 0 is that point.
        TeacherSession.answer("/android/ReviewSummary/GetClassRoomEvaluationDefaultSelected", "{\"ApiResultType\":1,\"Value\":{"
                + "\"BookVersionId\":4908,\"CourseMappingId\":4910,\"HasClassEval\":true,\"SectionId\":4912,\"SectionName\":\"s\"}}");
        TeacherSession.answer("/android/ReviewSummary/GetKnowledgePointBySectionId", "{\"ApiResultType\":1,\"Value\":{\"KnowledgePoints\":["
                + "{\"KnowledgePointGraspPercent\":0.5,\"KnowledgePointId\":5114,\"KnowledgePointName\":\"k\",\"MeritId\":5116,"
                + "\"MeritName\":\"m\",\"IsHasEvaluation\":true}]}}");
        Activity tiered = TeacherSession.tap(TeacherSession.home(), R.id.btn_intelligent_work);
        TeacherSession.await(() -> knowledgePoints(tiered) != null);
        ListView points = knowledgePoints(tiered);
        // The row is built straight from the adapter, and its ll_root is what TeacherSession taps.
        Activity groups = TeacherSession.tap(tiered, points.getAdapter().getView(0, null, points).findViewById(R.id.ll_root));
        assertEquals(ActivityIntelligentGroup.class, groups.getClass());
        // tv_arrange is tapped only after a click listener is on it, because a tap before then
        // would open nothing.
        TeacherSession.await(() -> groups.findViewById(R.id.tv_arrange).hasOnClickListeners());
        Activity assign = TeacherSession.tap(groups, R.id.tv_arrange);
        assertEquals(ActivityIntelligenceHomeWork.class, assign.getClass());
        assertTrue(assign.findViewById(R.id.tv_arrange_finish).isEnabled());
        TeacherSession.tap(assign, R.id.tv_arrange_finish);
        // Finish must be disabled right after the tap and then the screen must close.
        assertFalse("finish stays off once the homework is sent", assign.findViewById(R.id.tv_arrange_finish).isEnabled());
        TeacherSession.await(assign::isFinishing);
    }

    /** The class evaluation of tiered homework keeps a knowledge page for each merit tab, an empty one too. */
    @Test
    public void classEvaluationKeepsAPageForEachMerit() {
        // Three merit lists with the middle one empty. The pager must still hold three pages, one
        // for each list.
        TeacherSession.answer("/android/ReviewSummary/GetClassRoomReviewSummaryKnowledge", "{\"ApiResultType\":1,\"Value\":{"
                + "\"ReviewSummaryKnowledges\":[[{\"Id\":4950,\"Name\":\"a\"}],[],[{\"Id\":4958,\"Name\":\"b\"}]]}}");
        Activity tiered = TeacherSession.tap(TeacherSession.home(), R.id.btn_intelligent_work);
        TeacherSession.await(() -> TeacherSession.shown(tiered, FragmentClassEvaluation.class) != null);
        ViewPager pages = TeacherSession.shown(tiered, FragmentClassEvaluation.class).getView().findViewById(R.id.vp_tag);
        TeacherSession.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, pages.getVisibility());
    }

    @Test
    public void groupSettingListsTheClassGroups() {
        Activity arrange = TeacherSession.tap(TeacherSession.home(), R.id.layout_arrange_work);
        Activity groups = TeacherSession.tap(arrange, R.id.tv_level_setting);
        assertEquals(ActivityIntelligentGroup.class, groups.getClass());
        // The group setting screen is opened from arrange work, and its sticky_grid must fill with
        // at least one group.
        FragmentIntelligentGroup levels = TeacherSession.shown(groups, FragmentIntelligentGroup.class);
        AbsListView grid = levels.getView().findViewById(R.id.sticky_grid);
        TeacherSession.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
    }
}
