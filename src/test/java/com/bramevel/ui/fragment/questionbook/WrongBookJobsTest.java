/*
 * Runs the student's wrong-question book journeys end to end through ActivityHost's runner. Each
 * test starts the app, signs in as the test student, and reaches the 数学 book or a question from it
 * by tapping real views. It then checks the screens reached and the request bodies StandInServer
 * last received. The flows covered are browsing, collecting and hiding questions, search and its
 * paging, VIP-locked practice and export, printing, notes with pictures, and tags. Tests that swap
 * the search answer put the standing one back in a finally block, so later tests see the default
 * data.
 */
package com.bramevel.ui.fragment.questionbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.domain.beans.Tag;
import com.bramevel.ui.activity.practsolonline.HomeworkJobsTest;
import com.bramevel.ui.activity.practsolonline.ActivityAddTag;
import com.bramevel.ui.activity.practsolonline.ActivityNoteBook;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The student's wrong-question book jobs (jobs.md 3.6), from the home page's wrong-question tab. */
@RunWith(ActivityHost.Runner.class)
public class WrongBookJobsTest {

    /** The wrong-question book of 数学, opened from its card on the wrong-question page. */
    private static Activity wrongBook() throws Exception {
        // The app gets up to 30 s to start before signing in. The assertion pins the student home
        // as the landing screen.
        Activity home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        assertEquals("ActivityHomeStudent", home.getClass().getSimpleName());
        // The 错题本 tab is tapped in the home menu, then the 数学 card in its grid. Follow's result is
        // taken as the screen now on top, the book.
        ActivityHost.tapText(home.findViewById(R.id.hmv_menu), "错题本");
        ActivityHost.follow(home, 3_000);
        ActivityHost.tapText(home.findViewById(R.id.grid_view), "数学");
        Activity book = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityWrongHomeQus", book.getClass().getSimpleName());
        return book;
    }

    private static ListView questions(Activity book) {
        // The book's question list is the pull-to-refresh list inside the fl_newest container.
        return book.findViewById(R.id.fl_newest).findViewById(R.id.ptr_listview);
    }

    /** The second question of the book, opened from its row; its page shows it. */
    private static Activity secondQuestion(Activity book) {
        ListView list = questions(book);
        // The two-step reach is needed because ListView holds child views only for visible rows.
        list.setSelection(1); // scrolled to, as a row shows one question
        ActivityHost.follow(book, 1_000);
        // Children are indexed from the first visible row. Position 1 is child 1 -
        // firstVisiblePosition, which is child 0 once row 1 is scrolled to the top.
        list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.ll_content).performClick();
        Activity detail = ActivityHost.follow(book, 10_000);
        assertEquals("ActivityWrongQuestionDetail", detail.getClass().getSimpleName());
        // Confirms the detail page shows the second question's stem before it is returned.
        HomeworkJobsTest.shown(detail, "下列图形中，是轴对称图形的是（ ）");
        return detail;
    }

    private static boolean vipNoticeShown() {
        // Every dialog shown during the test is checked, but only one still showing with the
        // VIP-expired text counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ActivityHost.findText(dialog.getWindow().getDecorView(), "您的VIP已过期，请及时续费") != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void browseByCourseListsTheServersWrongQuestions() throws Exception {
        ListView list = questions(wrongBook());
        // The server's 数学 book holds three questions. A non-zero child count shows that rows were
        // actually laid out, not only counted.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void openAWrongQuestionAndHideIt() throws Exception {
        Activity detail = secondQuestion(wrongBook());
        // The fixed 360×640 dp screen gives real layout positions, so the header's bottom can be
        // checked against the drawer's top.
        assertTrue("the header is over the question", detail.findViewById(R.id.rl_head).getBottom() <= detail.findViewById(R.id.drawer_layout).getTop());
        ActivityHost.shown(detail.findViewById(R.id.rl_left));
        ActivityHost.shown(detail.findViewById(R.id.tv_error_correction));
        com.bramevel.ui.view.collect.LikeButton like = detail.findViewById(R.id.btn_correct);
        // Collecting the second question sends its id 5829 to SetQuestionCollectionStatus. The
        // button's image then switches to add_favdone.
        ActivityHost.shown(like).performClick(); // collect the 2nd
        ActivityHost.follow(detail, 1_000);
        assertTrue(StandInServer.lastBody("/android/WrongQuestionChain/SetQuestionCollectionStatus").contains("\"QuestionId\":5829"));
        assertEquals(R.drawable.add_favdone, shadowOf(((android.widget.ImageView) like.getChildAt(0)).getDrawable()).getCreatedFromResId());
        String[] hidden = {"[5829]", "[5908]"}; // the 2nd, then the 3rd swiped to
        // Pages 1 and 2 of the pager are the 2nd and 3rd questions. Each is hidden in turn through
        // the confirm dialog. After hiding, the remove button is gone and the id is sent as a
        // one-element array.
        for (int page = 1; page <= 2; page++) {
            ((android.support.v4.view.ViewPager) detail.findViewById(R.id.vp_pager)).setCurrentItem(page);
            ActivityHost.follow(detail, 2_000);
            ActivityHost.shown(detail.findViewById(R.id.btn_remove_wrong)).performClick();
            ActivityHost.follow(detail, 500);
            ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.confirm));
            ActivityHost.follow(detail, 1_000);
            assertEquals(View.GONE, detail.findViewById(R.id.btn_remove_wrong).getVisibility());
            assertTrue(StandInServer.lastBody("/android/WrongQuestionChain/SetWrongQuestionVisible").contains(hidden[page - 1]));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchFindsTheQuestionsThatHoldTheText() throws Exception {
        Activity book = wrongBook();
        // Search opens its own screen. One question holds 轴对称, so the count string formats with 1.
        book.findViewById(R.id.ll_search).performClick();
        Activity search = ActivityHost.follow(book, 10_000);
        assertEquals("ActivityToolBookSearch", search.getClass().getSimpleName());
        ((EditText) search.findViewById(R.id.et_search)).setText("轴对称");
        search.findViewById(R.id.tv_search).performClick();
        ActivityHost.follow(search, 3_000);
        ActivityHost.assertShows(search, search.getString(R.string.search_count, 1));
        HomeworkJobsTest.shown(search, "下列图形中，是轴对称图形的是（ ）");
        // The back arrow alone closes the search screen.
        ActivityHost.shown(search.findViewById(R.id.rl_left)).performClick();
        ActivityHost.follow(search, 1_000);
        assertTrue("the back closes the search", search.isFinishing());
    }

    /**
     * The path is used with an "/android" prefix for StandInServer and with platform "android"
     * when reading its standing answer.
     */
    private static final String SEARCH = "/Common/QuestionBooksSearchQuestions";

    /** Searches the book for 的, which eleven questions hold: a page of ten, then the last one given; returns the search. */
    private static Activity searchElevenFound(Activity book, int last) {
        // The first entry of the standing search answer is kept as a template. The Value array is
        // then refilled with eleven copies differing only in QuestionId: ten fixed ids and the
        // given last one. A last of 5750 puts the book's own first question on the second page.
        JsonObject answer = JsonParser.parseString(HomeworkJobsTest.standing("android", SEARCH)).getAsJsonObject();
        JsonObject entry = answer.getAsJsonArray("Value").get(0).getAsJsonObject();
        answer.add("Value", new JsonArray());
        for (int id : new int[]{692, 828, 964, 1160, 1239, 1318, 1529, 1608, 2299, 2378, last}) {
            // Each copy must be separate. Adding one object eleven times would let every
            // addProperty rewrite all entries to the last id.
            JsonObject found = entry.deepCopy();
            found.addProperty("QuestionId", id);
            answer.getAsJsonArray("Value").add(found);
        }
        // This answer stays until a caller restores it, which both callers do in a finally block.
        StandInServer.answer("/android" + SEARCH, answer.toString());
        book.findViewById(R.id.ll_search).performClick();
        Activity search = ActivityHost.follow(book, 10_000);
        ((EditText) search.findViewById(R.id.et_search)).setText("的");
        search.findViewById(R.id.tv_search).performClick();
        ActivityHost.follow(search, 3_000);
        return search;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSearchLoadsItsNextPageWholeAfterAQuestionIsHidden() throws Exception {
        // A note written on the book's first question (5750) leaves its stored copy to be brought up to date.
        Activity book = wrongBook();
        // The first row of the book is question 5750, the one the note is written on.
        questions(book).getChildAt(0).findViewById(R.id.ll_content).performClick();
        Activity detail = ActivityHost.follow(book, 10_000);
        ActivityHost.tapText(detail.findViewById(R.id.question_menu), "编辑笔记");
        Intent asked = shadowOf(detail).getNextStartedActivity();
        Activity note = ActivityHost.open(asked);
        firstEditText(note.findViewById(R.id.richEditor)).setText("移项要变号");
        note.findViewById(R.id.btn_right).performClick();
        ActivityHost.follow(note, 5_000);
        // The note screen's result is handed back to the detail screen as if it had returned
        // there, before the detail is closed.
        shadowOf(detail).receiveResult(asked, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        detail.finish();
        ActivityHost.follow(book, 1_000);
        try {
            // Passing 5750 makes the second page bring back the question whose stored copy the
            // note changed.
            Activity search = searchElevenFound(book, 5750);
            ListView list = search.findViewById(R.id.zlv_questions).findViewById(R.id.ptr_listview);
            android.widget.Adapter found = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            // The first found is hidden from its page; back on the list, scrolled to its last question, the next page loads.
            list.getChildAt(1).findViewById(R.id.ll_content).performClick();
            detail = ActivityHost.follow(search, 10_000);
            ActivityHost.shown(detail.findViewById(R.id.btn_remove_wrong)).performClick();
            ActivityHost.follow(detail, 500);
            ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.confirm));
            ActivityHost.follow(detail, 1_000);
            detail.onBackPressed();
            // The detail's result reaches the search screen, so the hidden question leaves its
            // list before paging.
            ActivityHost.returnResult(search, detail);
            // Scrolling to position found.getCount() reaches the end of the list, which starts
            // loading the next page.
            list.setSelection(found.getCount());
            ActivityHost.follow(search, 3_000);
            // The first page had ten questions and one was hidden, leaving nine. The next page
            // adds 5750 in full, so the count is 10. Had the hiding shifted the paging, the count
            // would differ.
            assertEquals("nine left and 5750", 10, found.getCount());
        } finally {
            // Restored even when an assertion fails, so later tests search the standing data.
            StandInServer.answer("/android" + SEARCH, HomeworkJobsTest.standing("android", SEARCH));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSearchsNextPageChangesTheListOnTheMainThread() throws Exception {
        try {
            // 2457 is an id outside the first page, so the second page adds a new question.
            Activity search = searchElevenFound(wrongBook(), 2457);
            ListView list = search.findViewById(R.id.zlv_questions).findViewById(R.id.ptr_listview);
            android.widget.Adapter found = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            list.setSelection(found.getCount()); // the last question: the next page loads
            // The main thread runs task by task; between two tasks the list's count stays its adapter's, as its layout demands.
            for (int task = 0; task < 500 && found.getCount() < 11; task++) {
                shadowOf(android.os.Looper.getMainLooper()).runOneTask();
                Thread.sleep(10);
                // After each task the ListView's count must equal its adapter's. A mismatch means
                // the data changed without the list being told.
                assertEquals(list.getAdapter().getCount(), list.getCount());
            }
            assertEquals(11, found.getCount());
        } finally {
            StandInServer.answer("/android" + SEARCH, HomeworkJobsTest.standing("android", SEARCH));
        }
    }

    @Test
    public void rePractiseIsLockedForANonVipStudent() throws Exception {
        Activity book = wrongBook();
        // ApiResultType 6 with the VIP-expired message stands for a student whose VIP has lapsed.
        // Tapping practice must then leave the book on top and show the VIP notice.
        StandInServer.answer("/android/ExamOnline/GetSmartPracticeQuestions", "{\"ApiResultType\":6,\"ResultMessage\":\"VIP已过期\"}");
        book.findViewById(R.id.btn_practice).performClick();
        assertEquals("ActivityWrongHomeQus", ActivityHost.follow(book, 5_000).getClass().getSimpleName());
        assertTrue("no VIP notice", vipNoticeShown());
    }

    @Test
    public void exportIsLockedForANonVipStudent() throws Exception {
        Activity book = wrongBook();
        // Export shows the VIP notice too, and its options panel stays hidden.
        book.findViewById(R.id.btn_export).performClick();
        ActivityHost.follow(book, 3_000);
        assertTrue("no VIP notice", vipNoticeShown());
        assertEquals(View.GONE, book.findViewById(R.id.layout_export).getVisibility());
    }

    @Test
    public void printOpensThePrinterScreenWithNoDevice() throws Exception {
        Activity detail = secondQuestion(wrongBook());
        // In the test there is no printer, so the print screen shows the question text with the
        // 未连接 connection status.
        detail.findViewById(R.id.iv_print).performClick();
        Activity print = ActivityHost.follow(detail, 5_000);
        assertEquals("ActivityPrint", print.getClass().getSimpleName());
        assertTrue(((android.widget.TextView) print.findViewById(R.id.tv_q_text)).getText().toString().contains("下列图形中，是轴对称图形的是"));
        assertEquals("未连接", ((android.widget.TextView) print.findViewById(R.id.tv_connection_status)).getText().toString());
    }

    /**
     * Signs in as wrongBook does, but stops on the student home.
     */
    private static Activity signedIn() throws Exception {
        Activity home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        assertEquals("ActivityHomeStudent", home.getClass().getSimpleName());
        return home;
    }

    /**
     * Returns the first EditText found depth-first, or null if there is none. The note editor is a
     * RichTextEditor whose text boxes are nested views.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void writeANoteOnAQuestion() throws Exception {
        Activity book = wrongBook();
        questions(book).getChildAt(0).findViewById(R.id.ll_content).performClick();
        Activity detail = ActivityHost.follow(book, 10_000);
        ActivityHost.tapText(detail.findViewById(R.id.question_menu), "编辑笔记");
        Intent asked = shadowOf(detail).getNextStartedActivity();
        Activity note = ActivityHost.open(asked);
        EditText text = firstEditText(note.findViewById(R.id.richEditor));
        text.setText("第二步移项忘了变号");
        // Granting camera and storage permission up front lets the picture and camera buttons go
        // straight to picking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 40×40 PNG in the cache directory stands for the picture chosen from the album.
        File picture = new File(note.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int cursor : new int[]{3, text.length()}) { // mid-line first, then after the typed text
            text.setSelection(cursor);
            note.findViewById(R.id.picture).performClick();
            // The picker's answer is fed back as an OK result, with the picture's path in the
            // IMGLIST string array.
            shadowOf(note).receiveResult(shadowOf(note).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("IMGLIST", new String[]{picture.getPath()}));
            ActivityHost.follow(note, 1_000); // the picture shows, and the buttons take a tap again
            if (cursor == 3) { // the picture split the line; deleting it joins the two parts again
                ActivityHost.shown(note.findViewById(R.id.tv_delete_img)).performClick();
                // "第二步移项忘了变号" is 9 characters. Joined back around the removed picture as
                // "第二步\n移项忘了变号", it counts 9 + 1 newline = 10, not the text twice.
                assertEquals("the joined text \"第二步\\n移项忘了变号\" counts once", "10/500字", ((TextView) note.findViewById(R.id.tv_textlengh)).getText().toString());
                // The line is reset so the second insertion goes after the whole text.
                text.setText("第二步移项忘了变号");
            }
        }
        // The camera adds a second picture after the album one.
        note.findViewById(R.id.camera).performClick();
        ActivityHost.takePicture(note);
        ActivityHost.follow(note, 1_000);
        note.findViewById(R.id.btn_right).performClick();
        ActivityHost.follow(note, 5_000);
        assertTrue("the note screen stayed open", note.isFinishing());
        JsonObject saved = JsonParser.parseString(StandInServer.lastBody("/android/WrongQuestionChain/SaveQuestionNote")).getAsJsonObject();
        JsonArray ids = saved.getAsJsonArray("AttachmentIds");
        // Both pictures must be uploaded as separate attachments: two positive ids that differ.
        assertTrue("ids " + ids, ids.size() == 2 && ids.get(0).getAsInt() > 0 && ids.get(0).getAsInt() != ids.get(1).getAsInt());
        // The saved note is the text followed by one [img id=N] marker per picture, album first,
        // then camera.
        assertEquals("第二步移项忘了变号[img id=" + ids.get(0) + "][img id=" + ids.get(1) + "]", saved.get("QuestionNote").getAsString());
        shadowOf(detail).receiveResult(asked, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        ActivityHost.tapText(detail.findViewById(R.id.question_menu), "编辑笔记");
        Activity again = ActivityHost.follow(detail, 3_000);
        // Reopening the note must start a new ActivityNoteBook that loads the saved note, not
        // bring back the closed screen.
        assertTrue("the note was not reopened", again != note && again instanceof ActivityNoteBook);
        StringBuilder shown = new StringBuilder();
        // Editor items of type 1 are pictures, written as [path]. Others add their text, so the
        // whole note reads as one string.
        for (EditData data : ((RichTextEditor) again.findViewById(R.id.richEditor)).getEditData()) {
            shown.append(data.getType() == 1 ? "[" + data.imagePath + "]" : data.getText());
        }
        // Expects the text, then the album picture's path, then the camera photo, a .jpg under
        // DCIM.
        assertTrue(shown.toString(), shown.toString().matches(Pattern.quote("第二步移项忘了变号[" + picture.getPath() + "]") + "\\[.*/DCIM/MoTK/IMG_.*\\.jpg]"));
    }

    @Test
    public void tagAQuestionWithANewTag() throws Exception {
        Activity home = signedIn();
        // The tag screen as a question's analysis opens it (FragmentBaseSingleAy).
        Intent intent = new Intent(home, ActivityAddTag.class);
        // qus_id and FROM are the extras the analysis passes when it opens the tag screen for
        // question 5750.
        intent.putExtra("qus_id", 5750);
        intent.putExtra("FROM", 1);
        Activity tags = ActivityHost.follow(ActivityHost.open(intent), 2_000);
        tags.findViewById(R.id.ll_add_tag).performClick();
        Activity create = ActivityHost.follow(tags, 5_000);
        assertEquals("ActivityCreateOrEditTag", create.getClass().getSimpleName());
        ((EditText) create.findViewById(R.id.et_input_tag)).setText("易错");
        // Saving the typed tag name closes the create screen.
        create.findViewById(R.id.btn_right).performClick();
        ActivityHost.follow(create, 3_000);
        assertTrue("the new tag was not saved", create.isFinishing());
        // The new tag comes back as a Parcelable Tag under tag_new_extra. It carries the typed
        // name and id 601.
        Tag created = shadowOf(create).getResultIntent().getParcelableExtra("tag_new_extra");
        assertEquals("易错", created.getTagName());
        assertEquals(601, created.getTagId());
    }
}
