/*
 * Drives the student's practice flows from the student home through real taps, then checks the
 * screens, server requests and stored rows that result. practicePage and handIn are shared steps.
 * practicePage clicks the AI entry and returns the view of the FragmentPractice found by its
 * class-name tag. handIn carries an ActivityPracticeSmart screen through one answer, the answer
 * card and the confirm dialog to the result screen. Some tests change the StandInServer answer for
 * one path and set it back, so the order of answer, tap and follow calls matters.
 */
package com.bramevel.ui.fragment.studenthome;

import static com.bramevel.ActivityHost.studentHome;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;
import com.bramevel.db.DatabaseHelper;
import com.bramevel.ui.activity.practsolonline.HomeworkJobsTest;
import com.bramevel.ui.fragment.practsolonline.FragmentPracticeSubmitTest;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The student's practice jobs (jobs.md 3.4), from the home page as a user taps them. */
@RunWith(ActivityHost.Runner.class)
public class PracticeJobsTest {
    /**
     * Path of the report-document request; the offline-collection test polls
     * StandInServer.lastBody on it until a body arrives.
     */
    private static final String REPORT = "/tfcx/api/Document/CreateReportDocument";

    /** The practice page, opened by the home page's AI entry. */
    private static View practicePage(Activity home) {
        home.findViewById(R.id.ll_stu_home_ai).performClick();
        ActivityHost.follow(home, 3_000);
        // The fragment is looked up with its class name as tag, so it is only found once the
        // follow call has let the click's fragment transaction run; assertNotNull fails the test
        // otherwise.
        FragmentPractice practice = (FragmentPractice) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag(FragmentPractice.class.getName());
        assertNotNull(practice);
        return practice.getView();
    }

    /**
     * Returns only the simple class name of the screen that follow ends on, which callers compare
     * with an expected name such as ActivityPracticeSmart.
     */
    private static String opened(Activity from) {
        return ActivityHost.follow(from, 10_000).getClass().getSimpleName();
    }

    /** Answers the first question (-3)+5 with 2, hands the practice in from its answer card and returns the result page. */
    public static Activity handIn(Activity practice) {
        assertEquals("ActivityPracticeSmart", practice.getClass().getSimpleName());
        // The option 2 is searched for within the parent of the question text's view, so only that
        // question's options are matched.
        ActivityHost.tapText((View) HomeworkJobsTest.shown(practice, "计算：(-3)+5 的结果是（ ）").getParent(), "2");
        practice.findViewById(R.id.iv_card).performClick();
        Activity card = ActivityHost.follow(practice, 5_000);
        // Only the first of the card's three questions is marked answered, which the score check
        // in aiPracticeHandedInShowsItsResult builds on.
        assertArrayEquals("the card's answered questions", new boolean[]{true, false, false}, FragmentPracticeSubmitTest.answered(card));
        ((ViewGroup) card.findViewById(R.id.btn_submitres)).getChildAt(0).performClick();
        ActivityHost.follow(card, 1_000);
        // Handing in asks for confirmation in a dialog; 确定 is tapped in the latest dialog's
        // window, and the final follow returns the result screen.
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        return ActivityHost.follow(card, 10_000);
    }

    @Test
    public void aiPracticeHandedInShowsItsResult() throws Exception {
        Activity home = studentHome();
        View page = practicePage(home);
        // The begin layout must be visible before btn_begin is pressed; the practice screen is
        // then followed from the home activity, not from the page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_begin).getVisibility());
        page.findViewById(R.id.btn_begin).performClick();
        Activity result = handIn(ActivityHost.follow(home, 10_000));
        assertEquals("ActivityEvaluation", result.getClass().getSimpleName());
        // With one of three questions answered, the score reads 01 and the total reads / 3.
        assertEquals("01", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("/ 3", ((TextView) result.findViewById(R.id.tv_score_total)).getText().toString());
    }

    @Test
    public void knowledgeAndChapterTabsStartAPracticeWhoseResultLeadsToAFollowUp() throws Exception {
        Activity home = studentHome();
        View page = practicePage(home);
        // Each tab tap is followed by a short follow so the tab's list is loaded before a node
        // name is tapped.
        ActivityHost.tapText(page, home.getString(R.string.practice_knowledge));
        ActivityHost.follow(home, 1_000);
        ActivityHost.tapText(page, "NodeName 1782");
        Activity result = handIn(ActivityHost.follow(home, 10_000));
        // The promote entry in the result's menu starts a follow-up practice that must show the
        // same first question.
        ActivityHost.tapText(result.findViewById(R.id.eva_menu), result.getString(R.string.promote_practice));
        Activity followUp = ActivityHost.follow(result, 10_000);
        assertEquals("ActivityPracticeSmart", followUp.getClass().getSimpleName());
        HomeworkJobsTest.shown(followUp, "计算：(-3)+5 的结果是（ ）");
        // The practice page view fetched at the start is used again after the follow-up screen
        // opened, so the chapter tab is tapped on the home activity's page.
        ActivityHost.tapText(page, home.getString(R.string.practice_chapter));
        ActivityHost.follow(home, 1_000);
        ActivityHost.tapText(page, "NodeName 1795");
        assertEquals("ActivityPracticeSmart", opened(home));
    }

    @Test
    public void collectOfflineWorkIsLockedForANonVipStudentAndKeptForAMember() throws Exception {
        Activity home = studentHome();
        View page = practicePage(home);
        ActivityHost.tapText(page, home.getString(R.string.collect_offline));
        ActivityHost.follow(home, 1_000);
        page.findViewById(R.id.layout_take_picture).performClick();
        // Without VIP the tap opens no new screen: the home activity stays on top and the notice
        // appears in a dialog.
        assertEquals("ActivityHomeStudent", opened(home));
        boolean locked = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Any one showing dialog with the expired-VIP text is enough, and |= keeps the flag
            // true once it is found.
            locked |= dialog.isShowing() && ActivityHost.findText(dialog.getWindow().getDecorView(), "您的VIP已过期，请及时续费") != null;
        }
        assertTrue("no VIP notice", locked);

        // A member collects a page: the photo is kept in the stand-in's object storage and the report document carries its address
        StandInServer.answer("/tfcx/api/Common/CheckVipPermission",
                "{\"ApiResultType\":1,\"Value\":{\"CheckList\":[{\"CheckItemId\":1,\"IsUnLimit\":1},{\"CheckItemId\":2,\"IsUnLimit\":1}],\"UseTimes\":0}}");
        page.findViewById(R.id.layout_take_picture).performClick();
        Activity courses = ActivityHost.follow(home, 5_000);
        // The permission answer is set to an empty check list right after the course screen opens,
        // so later requests on that path in this test get no items.
        StandInServer.answer("/tfcx/api/Common/CheckVipPermission", "{\"ApiResultType\":1,\"ResultMessage\":\"\",\"Value\":{\"CheckList\":[],\"UseTimes\":0}}");
        ActivityHost.tapRow(courses.findViewById(R.id.grid_view), "数学");
        // Camera and storage permissions are granted before the photo screen is followed to, so
        // that screen finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity photos = ActivityHost.follow(courses, 5_000);
        ActivityHost.takePicture(photos);
        photos.findViewById(R.id.layout_done).performClick();
        // Polls in follow steps of 200 until a report body is recorded or 15 seconds of wall time
        // pass; if none arrives, lastBody stays null and the parse below fails.
        for (long end = System.currentTimeMillis() + 15_000; StandInServer.lastBody(REPORT) == null && System.currentTimeMillis() < end; ) {
            ActivityHost.follow(photos, 200);
        }
        // Takes Images[0].Url from the report body's JSON, the address of the first collected
        // page.
        String page1 = JsonParser.parseString(StandInServer.lastBody(REPORT)).getAsJsonObject().getAsJsonArray("Images").get(0).getAsJsonObject().get("Url").getAsString();
        // Every JPEG file starts with the byte 0xFF, so reading that byte first shows the stored
        // page came back as a picture.
        assertEquals("a JPEG picture", 0xFF, new URL(page1).openStream().read());
    }

    @Test
    public void dailyPracticeStartsAPromotePractice() throws Exception {
        Activity home = studentHome();
        View list = home.findViewById(R.id.rv_stu_home_daily_practice);
        assertNotNull(ActivityHost.findText(list, "一元一次方程"));
        // The first promote button found in the daily-practice list is the one clicked.
        list.findViewById(R.id.btn_stu_promote).performClick();
        assertEquals("ActivityPracticeSmart", opened(home));
    }

    @Test
    public void aPracticeRecreatedByTheSystemCloses() throws Exception {
        Activity home = studentHome();
        home.findViewById(R.id.rv_stu_home_daily_practice).findViewById(R.id.btn_stu_promote).performClick();
        Activity practice = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityPracticeSmart", practice.getClass().getSimpleName());
        // Recreated as after a rotation or the process's death, it is not rebuilt: it hands over to the start screen and closes.
        practice.recreate();
        // Idling the main looper runs the queued recreation; the top of ActivityStack must then be
        // a new instance that is already finishing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity recreated = com.bramevel.ui.base.ActivityStack.getInstance().getTopActivity();
        assertTrue(recreated != practice && recreated.isFinishing());
    }

    @Test
    public void practiceRecordsOpenAPracticeResult() throws Exception {
        // A result without knowledge rates is fetched again on each opening.
        String path = "/android/ExamOnline/GetHomeworkResult";
        // The normal homework-result answer comes from the fixture file, under the key without the
        // /android prefix that path carries.
        JsonObject result = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/android.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("/ExamOnline/GetHomeworkResult");
        // original keeps the unchanged answer so it can be served again at the end.
        String original = result.toString();
        // An empty KnowledgeCorrectRateStatisticses array gives a result without knowledge rates,
        // which is fetched again on each opening.
        result.add("KnowledgeCorrectRateStatisticses", new JsonArray());
        StandInServer.answer(path, result.toString());
        Activity home = studentHome();
        home.findViewById(R.id.ll_stu_home_daily_practice).performClick();
        Activity records = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityPracticeRecord", records.getClass().getSimpleName());
        ListView list = records.findViewById(R.id.ptr_listview);
        View row = ActivityHost.findText(list, "数学" + records.getString(R.string.practice));
        assertNotNull(row);
        int position = list.getPositionForView(row);
        // The row is opened through performItemClick with its position and id, as a list tap does,
        // so the list's item listener runs.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Activity evaluation = ActivityHost.follow(records, 10_000);
        assertEquals("ActivityEvaluation", evaluation.getClass().getSimpleName());
        // Opened again, the result replaces the rate statistics it stored the first time.
        long rates = rateRows();
        evaluation.onBackPressed();
        ActivityHost.follow(evaluation, 1_000);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        String second = opened(records);
        // The original answer is served again before the asserts, so a failing assert still leaves
        // the path answered as it started.
        StandInServer.answer(path, original);
        assertEquals("ActivityEvaluation", second);
        // An equal count means the second opening replaced the stored rates instead of adding to
        // them.
        assertEquals(rates, rateRows());
    }

    /**
     * Counts every CorrectRateStatistics row in the app's database through the helper's DAO.
     */
    private static long rateRows() throws Exception {
        return DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getDao(CorrectRateStatistics.class).countOf();
    }
}
