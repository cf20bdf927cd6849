/*
 * Checks a signed-in student's class screens: the class list and a class detail, leaving a class,
 * the history, search and join, scanning a class code, the drawer's announcement, and accepting a
 * parent's bind request from a message link. myClasses opens the class list from the home drawer,
 * and searchScreen continues from it to the search screen. The tests then tap rows, buttons and
 * confirm dialogs and check what the next screen or dialog shows. The one test that changes a
 * server answer puts back the standing answer in a finally block, so later tests still get the
 * usual class list.
 */
package com.bramevel.ui.activity.clspace;

import static com.bramevel.ActivityHost.studentHome;
import static com.bramevel.ActivityHost.assertShows;
import static com.bramevel.ActivityHost.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.MessageData;
import com.bramevel.ui.activity.ActivityMessage;
import com.bramevel.ui.activity.practsolonline.HomeworkJobsTest;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.ui.view.pulltorefresh.PtrFrameLayout;
import com.bramevel.util.LinkClickableSpan;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;


/** Class membership of a student (jobs 3.8): my classes, search and join, scan, announcements, a parent's bind request. */
@RunWith(ActivityHost.Runner.class)
public class ClassMembershipTest {

    /**
     * Opens the class list from the home drawer by its label and asserts that the list screen came
     * up.
     */
    private static Activity myClasses() throws Exception {
        Activity home = studentHome();
        ActivityHost.tapText(home.findViewById(R.id.fl_behind), "我的班级");
        Activity classes = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityClassList", classes.getClass().getSimpleName());
        return classes;
    }

    /**
     * Reaches the search screen through the list's last position, the adapter count minus one,
     * where this list keeps its entry to searching.
     */
    private static Activity searchScreen() throws Exception {
        Activity classes = myClasses();
        // The pull-to-refresh list inside lv_class is the AdapterView that holds the rows.
        AdapterView<?> list = classes.findViewById(R.id.lv_class).findViewById(R.id.ptr_listview);
        int last = list.getAdapter().getCount() - 1;
        // performItemClick passes the last position and that row's item id, as a tap on the row
        // would.
        list.performItemClick(null, last, list.getItemIdAtPosition(last));
        Activity search = ActivityHost.follow(classes, 10_000);
        assertEquals("ActivitySearchClass", search.getClass().getSimpleName());
        return search;
    }

    @Test
    public void aClassOpensItsDetailWithMembersAndTheStudentLeavesIt() throws Exception {
        Activity classes = myClasses();
        tapRow(classes.getWindow().getDecorView(), "初二(1)班");
        Activity detail = ActivityHost.follow(classes, 10_000);
        assertEquals("ActivityClassDetail", detail.getClass().getSimpleName());
        assertShows(detail, "初二(1)班（80201）");
        assertEquals("the header and three members", 4, ((ListView) detail.findViewById(R.id.lv_class_member)).getAdapter().getCount());
        // The detail's right header button starts leaving the class, and the confirm dialog's 确定
        // completes it.
        detail.findViewById(R.id.btn_right).performClick();
        ActivityHost.follow(detail, 1_000);
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ActivityHost.follow(detail, 3_000);
        assertTrue("the detail closes once the class is left", detail.isFinishing());
    }

    /** A student in no class: the answer holds no class list, and the list's refresh still ends. */
    @Test
    public void aStudentInNoClassSeesTheRefreshEnd() throws Exception {
        Activity home = studentHome();
        String path = "/android/classroom/GetClassRoomByUserId";
        // Set before the list opens, so its first load gets an answer with only ApiResultType and
        // no class list.
        StandInServer.answer(path, "{\"ApiResultType\":1}");
        try {
            ActivityHost.tapText(home.findViewById(R.id.fl_behind), "我的班级");
            Activity classes = ActivityHost.follow(home, 10_000);
            // Reads the private frameLayout of lv_class by reflection to check that the
            // pull-to-refresh is no longer running.
            assertFalse(((PtrFrameLayout) ReflectionHelpers.getField(classes.findViewById(R.id.lv_class), "frameLayout")).isRefreshing());
        } finally {
            // Puts back the stored answer for this path even when the check fails, so later tests
            // get the usual class list.
            StandInServer.answer(path, HomeworkJobsTest.standing("android", "/classroom/GetClassRoomByUserId"));
        }
    }

    @Test
    public void theHistoryListsFormerClasses() throws Exception {
        Activity classes = myClasses();
        // On the class list, the right header button opens the history.
        classes.findViewById(R.id.btn_right).performClick();
        Activity history = ActivityHost.follow(classes, 10_000);
        assertEquals("ActivityClassHistory", history.getClass().getSimpleName());
        assertShows(history, "初二(2)班");
    }

    @Test
    public void aSearchedClassIsJoined() throws Exception {
        Activity search = searchScreen();
        ((EditText) search.findViewById(R.id.et_search)).setText("80203");
        // Searches for the class number typed above; the results must hold that class and not a
        // neighbouring one.
        search.findViewById(R.id.tv_search).performClick();
        ActivityHost.follow(search, 3_000);
        assertShows(search, "初二(3)班（80203）");
        assertNull("only the class searched for", ActivityHost.findText(search.findViewById(R.id.lv_cls_push), "初二(2)班（80202）"));
        // Clicks the join button inside the results list, the first sbtn_jion found there.
        search.findViewById(R.id.lv_cls_push).findViewById(R.id.sbtn_jion).performClick();
        ActivityHost.follow(search, 1_000);
        assertNotNull("the join is confirmed", ActivityHost.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), search.getString(R.string.join_success)));
    }

    @Test
    public void aScannedClassCodeIsSearched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the camera permission, so the scan click can go on to the scanner.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        Activity search = searchScreen();
        search.findViewById(R.id.ll_scan).performClick();
        // Runs pending main-thread work, so any dialog from the scan click is shown before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A consent dialog may come first; when one shows, 同意 is tapped and the main thread is run
        // again.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity.IntentForResult scan = shadowOf(search).getNextStartedActivityForResult();
        assertNotNull("the scanner is opened", scan);
        // Compares only the simple class name, since the regex drops everything up to the last
        // dot.
        assertEquals("CaptureActivity", scan.intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Answers the scanner with the code text encrypted by TripleDesCipher.encryptDefault; the
        // screen must put 80203 in the search box and show that class.
        shadowOf(search).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("CODE_RESULT", TripleDesCipher.encryptDefault("MOTK:CLASSID:80203")));
        ActivityHost.follow(search, 3_000);
        assertEquals("80203", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertShows(search, "初二(3)班（80203）");
    }

    @Test
    public void theDrawerShowsTheClassAnnouncement() throws Exception {
        Activity home = studentHome();
        // Opens the announcement screen from the home drawer by its label.
        ActivityHost.tapText(home.findViewById(R.id.fl_behind), "班级通知");
        Activity notice = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityClassNotice", notice.getClass().getSimpleName());
        assertShows(notice, "本周五进行单元测验，请同学们认真复习。");
    }

    /**
     * The message list does not load on opening (its first load calls refreshComplete, see the report), so the message
     * opens from the intent the list builds for a tapped row.
     */
    @Test
    public void aParentsBindRequestIsAcceptedFromItsMessageLink() throws Exception {
        // Signs in first; the message screen is then opened directly with a parsed MessageData.
        studentHome();
        // The anchor's href is an action object with ActionType 3 and a ParentDetailId, and the
        // message screen must turn it into exactly one LinkClickableSpan.
        MessageData request = new Gson().fromJson("{\"Id\":4901,\"SendUser\":\"王芳\",\"Content\":"
                + "\"家长王芳请求绑定你，<a href=\\\"{'ActionType':3,'ParentDetailId':1003}\\\">接受</a>\","
                + "\"CreateTime\":\"2026/12/01 08:00:00\",\"MessageType\":1,\"MessageTypeEnum\":1}", MessageData.class);
        Activity message = ActivityHost.open(new Intent(RuntimeEnvironment.getApplication(), ActivityMessage.class)
                .putExtra("MESSAGE", (Parcelable) request));
        TextView content = message.findViewById(R.id.tv_content);
        LinkClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), LinkClickableSpan.class);
        assertEquals(1, links.length);
        // Clicks the span as a tap on the link text would; the latest dialog must then say the
        // bind was accepted.
        links[0].onClick(content);
        ActivityHost.follow(message, 3_000);
        assertNotNull("the acceptance is confirmed", ActivityHost.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已接受家长的绑定请求"));
    }
}
