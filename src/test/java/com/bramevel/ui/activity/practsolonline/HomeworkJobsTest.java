package com.bramevel.ui.activity.practsolonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.common.event.PicUploadEvent;
import com.bramevel.common.event.SensitiveWordsEvent;
import com.bramevel.ui.fragment.studenthome.FragmentTask;

import com.bramevel.domain.beans.jsonreceive.HomeWorkList;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.collect.LikeButton;
import com.bramevel.util.exam.ExamLauncher;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import server.StandInServer;

/** The student's online homework jobs (jobs.md 3.2), from the homework tab as a user taps through them. */
@RunWith(ActivityHost.Runner.class)
public class HomeworkJobsTest {

    /**
     * Set by homeworkTab and launch on each sign-in; static so that helpers can return another
     * screen while tests still reach the home.
     */
    private static Activity home;
    /**
     * Read once when the class loads; tests answer with altered copies and then put this back.
     */
    private static final String STANDING_LIST = standing("/ExamOnline/GetHomeworkList");

    /** The stand-in's own answer of a path from its data file, to put back after a test's change. */
    private static String standing(String path) {
        // The android data file's keys lack the /android prefix, while StandInServer.answer takes
        // the full path, so "/ExamOnline/GetHomeworkList" here matches
        // "/android/ExamOnline/GetHomeworkList" there.
        return standing("android", path);
    }

    /** The stand-in's own answer of a path of one host (its data file). */
    public static String standing(String host, String path) {
        try {
            // Parses the whole host file as a JSON object and returns the member under path as
            // compact JSON text; the file path is relative, so it resolves against the test run's
            // working directory.
            return com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                    java.nio.file.Paths.get("stubs/server/data/" + host + ".json")), "UTF-8")).getAsJsonObject().get(path).toString();
        } catch (java.io.IOException e) {
            // A file that cannot be read fails the test instead of being declared by every caller.
            throw new AssertionError(e);
        }
    }

    /** Signs the student in from the login screen and opens the homework tab; returns the tab's view. */
    private static View homeworkTab(Activity login) throws Exception {
        home = ActivityHost.signIn(login, "student", "student123");
        assertEquals("ActivityHomeStudent", home.getClass().getSimpleName());
        // hmv_menu holds the home's tab labels, and 作业 picks the homework tab.
        ActivityHost.tapText(home.findViewById(R.id.hmv_menu), "作业");
        ActivityHost.follow(home, 1_000);
        // The tab's fragment is looked up by the tag equal to FragmentTask's class name.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(FragmentTask.class.getName()).getView();
    }

    /** Runs the app until the view shows the text (the server's answer has arrived), at most ten seconds. */
    static View await(Activity screen, View root, String text) {
        // Looks first and only then runs the app for 200 ms, so text already shown returns at
        // once; the limit is wall-clock time, not a count of rounds.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            View found = ActivityHost.findText(root, text);
            if (found != null) {
                return found;
            }
            ActivityHost.follow(screen, 200);
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The view that shows the text, or a text that holds it (a question's text follows its number). */
    public static View shown(Activity screen, String text) {
        // Matches on contains, so a question shown after its number is found by its text alone.
        View view = containing(screen.getWindow().getDecorView(), text);
        assertNotNull(screen.getClass().getSimpleName() + " shows no " + text, view);
        return view;
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text contains the
     * given text, or null; visibility is not checked, so hidden views can match.
     */
    private static View containing(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = containing(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aHomeworkTabListsTheClassHomework() throws Exception {
        // Signed in without a class, the student joins one from the tab's prompt.
        StandInServer.answer("/android/classroom/GetClassRoomByUserId", "{\"ApiResultType\":1,\"ClassRoomSchoolPersonModel\":[]}");
        // With no class, the tab shows the join prompt; the answer is put back before joining so
        // the reload after joining finds the class.
        View tab = homeworkTab(ActivityHost.startApp(30_000));
        StandInServer.answer("/android/classroom/GetClassRoomByUserId", standing("/classroom/GetClassRoomByUserId"));
        ActivityHost.shown(tab.findViewById(R.id.btn_myClass)).performClick();
        Activity search = ActivityHost.follow(home, 3_000);
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("80201");
        search.findViewById(R.id.tv_search).performClick();
        ActivityHost.follow(search, 3_000);
        // findViewById returns the first join button (sbtn_jion) in the search results.
        search.findViewById(R.id.lv_cls_push).findViewById(R.id.sbtn_jion).performClick();
        ActivityHost.follow(search, 2_000);
        // Finishing the search screen returns to the home, whose tab then loads the class homework
        // awaited next.
        search.finish();
        await(home, tab, "几何初步作业");
        assertNotNull(ActivityHost.findText(tab, "开始作业"));
        // A positive height shows the list was laid out, not merely filled.
        assertTrue("the list shows", tab.findViewById(R.id.lv_homeworklist).getHeight() > 0);

        // Signed out from the settings and in again, the tab lists the homework again.
        home.findViewById(R.id.ll_setting).performClick();
        Activity setting = ActivityHost.follow(home, 10_000);
        setting.findViewById(R.id.tv_Out_User).performClick();
        ActivityHost.follow(setting, 1_000);
        // Confirming the dialog signs out; the follow below returns the login screen, which
        // homeworkTab signs in from and which resets home.
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tab = homeworkTab(ActivityHost.follow(setting, 10_000));
        await(home, tab, "几何初步作业");
        assertTrue("the list shows", tab.findViewById(R.id.lv_homeworklist).getHeight() > 0);
    }

    /** Signs in and opens the first homework of the stand-in's list as the list item does, with the given status. */
    static Activity launch(int status) throws Exception {
        home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        // The item is the first entry of the standing list's HomeWorkList, so the launch gets the
        // same data a tap on that row would.
        HomeWorkList item = new Gson().fromJson(JsonParser.parseString(STANDING_LIST).getAsJsonObject()
                .getAsJsonArray("HomeWorkList").get(0), HomeWorkList.class);
        // The status chooses the screen: the tests open ActivityPracticeSmart with 1 and the
        // result screen with 5.
        item.setHomeWorkStatus(status);
        ExamLauncher.startHomework((BaseFragmentActivity) home, item, 201, false);
        return ActivityHost.follow(home, 10_000);
    }

    /** Opens the homework as launch(1) does, its second question a complex one, shown by its own page (FragmentMultply), whose part is a fill-in-the-blank. */
    private static Activity launchWithABlankPart() throws Exception {
        com.google.gson.JsonObject questions = JsonParser.parseString(standing("/ExamOnline/GetHomeworkQuestions")).getAsJsonObject();
        // Index 1 is the second question; QuestionTypeEnum 2 and the first group part's
        // QuestionDisplayTypeId 5 give it the shape this method's comment describes.
        questions.getAsJsonArray("QuestionDetails").get(1).getAsJsonObject().addProperty("QuestionTypeEnum", 2);
        questions.getAsJsonArray("QuestionDetails").get(1).getAsJsonObject().getAsJsonArray("QuestionGroup").get(0).getAsJsonObject().addProperty("QuestionDisplayTypeId", 5);
        StandInServer.answer("/android/ExamOnline/GetHomeworkQuestions", questions.toString());
        try {
            return launch(1);
        } finally {
            // Runs once launch has returned, so only this launch sees the altered questions.
            StandInServer.answer("/android/ExamOnline/GetHomeworkQuestions", standing("/ExamOnline/GetHomeworkQuestions"));
        }
    }

    /**
     * A fixed phone-size screen and native graphics give the views real sizes and pixels, which
     * the height checks and the drawing's save rely on.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doHomeworkAnswersAQuestionAndTheAnswerCardSubmitsIt() throws Exception {
        Activity practice = launchWithABlankPart();
        assertEquals("ActivityPracticeSmart", practice.getClass().getSimpleName());
        assertTrue("the questions show", practice.findViewById(R.id.vp_pager).getHeight() > 0);
        // The parent is taken because the question's options are views beside its text, not inside
        // it.
        View question = (View) shown(practice, "计算：(-3)+5 的结果是（ ）").getParent();
        ActivityHost.shownText(question, "-8");
        // -8 must be shown among the options, and tapping 2, the value of (-3)+5, answers the
        // question.
        ActivityHost.tapShown(question, "2");
        android.support.v4.view.ViewPager pages = practice.findViewById(R.id.vp_pager);
        // Page 1 is the complex question with the fill-in-the-blank part.
        pages.setCurrentItem(1);
        ActivityHost.follow(practice, 2_000);
        // The part is answered by hand with a photo; the answer shows above 修改答案.
        View part = practice.findViewById(R.id.pager_answer);
        ActivityHost.tapShown(part, "全部作答");
        Activity note = ActivityHost.follow(practice, 2_000);
        assertEquals(ActivityHandleNoteBook.class, note.getClass());
        // Camera and storage permissions are granted on the application shadow so the camera tap
        // goes straight to taking the picture.
        org.robolectric.Shadows.shadowOf(note.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        note.findViewById(R.id.camera).performClick();
        ActivityHost.takePicture(note);
        ActivityHost.follow(note, 1_000);
        // 手写 opens the drawing (a blank page); a stroke saved comes back into the answer as a picture. The save crops to
        // the ink it finds in the drawn pixels, so this test draws with native graphics.
        ActivityHost.shown(note.findViewById(R.id.handle)).performClick();
        Activity drawing = ActivityHost.follow(note, 2_000);
        assertEquals(ActivityHandWrittenComments.class, drawing.getClass());
        View canvas = ActivityHost.shown(drawing.findViewById(R.id.canvas));
        // DOWN, MOVE and UP are 0, 2 and 1, so the points are (40,60), (100,100) and (70,80): a
        // stroke with ink for the save to crop to.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 40 + action * 30, 60 + action * 20, 0));
        }
        ActivityHost.shown(drawing.findViewById(R.id.save)).performClick();
        ActivityHost.follow(note, 3_000);
        assertTrue(drawing.isFinishing());
        // The saved drawing's file path travels back in the drawing screen's result intent.
        String drawn = shadowOf(drawing).getResultIntent().getStringExtra(ActivityHandWrittenComments.FILE_PATH);
        assertNotNull("the drawing is saved", drawn);
        // returnResult hands that result intent to the note screen as an activity result.
        ActivityHost.returnResult(note, drawing);
        // The note's rich text editor must now hold an image entry with the saved path.
        assertTrue(((ActivityHandleNoteBook) note).richTextEditor.getEditData().stream().anyMatch(d -> drawn.equals(d.imagePath)));
        // Tapped, the drawn picture opens again in the drawing.
        android.view.ViewGroup items = (android.view.ViewGroup) ((ActivityHandleNoteBook) note).richTextEditor.getChildAt(0);
        // Scans the editor's items for the picture with the saved path and taps it.
        for (int i = 0; i < items.getChildCount(); i++) {
            com.bramevel.ui.view.richedittext.DataImageView picture = items.getChildAt(i).findViewById(R.id.edit_imageView);
            if (picture != null && drawn.equals(picture.getAbsolutePath())) {
                ActivityHost.shown(picture).performClick();
            }
        }
        Activity redrawing = ActivityHost.follow(note, 2_000);
        assertEquals(ActivityHandWrittenComments.class, redrawing.getClass());
        // The reopened drawing starts from the same file.
        assertEquals(drawn, redrawing.getIntent().getStringExtra(ActivityHandWrittenComments.FILE_PATH));
        redrawing.finish();
        ActivityHost.follow(note, 1_000);
        // btn_right saves the answer, which reports its input types to InputTypeUpdate.
        note.findViewById(R.id.btn_right).performClick();
        ActivityHost.follow(note, 5_000);
        // The saved answer reports a photo and a drawing.
        String inputs = StandInServer.lastBody("/android/ExamOnline/InputTypeUpdate");
        // Both flags must be 1 because the answer holds a camera photo and a hand drawing.
        assertTrue(inputs, inputs.contains("\"HandwrittenInput\":1") && inputs.contains("\"PhoneInput\":1"));
        // Once answered, the part offers 修改答案, which reopens the note screen.
        ActivityHost.tapShown(part, "修改答案");
        assertEquals(ActivityHandleNoteBook.class, ActivityHost.follow(practice, 2_000).getClass());
        ActivityHost.tapShown(pages, "答题卡");
        ActivityHost.follow(practice, 500);
        // The answer card opened inside the pages shows a 返回 button there.
        ActivityHost.shownText(pages, "返回");
        pages.setCurrentItem(2); // swiped on to the written question, whose saved answer is asked for
        ActivityHost.follow(practice, 2_000);
        View page = shown(practice, "分式 1/(x-2) 有意义时，x 应满足什么条件？");
        // Climbs from the question text to the ancestor that holds btn_answer, the page's answer
        // button.
        while (page.findViewById(R.id.btn_answer) == null) {
            page = (View) page.getParent();
        }
        assertTrue("the written question can be answered", page.findViewById(R.id.btn_answer).isEnabled());
        pages.setCurrentItem(0);
        ActivityHost.tapShown(practice.getWindow().getDecorView(), "答题卡");
        Activity card = ActivityHost.follow(practice, 5_000);
        assertEquals("ActivityPracticeAnswer", card.getClass().getSimpleName());
        android.widget.GridView sheet = card.findViewById(R.id.gv_result);
        // The grid fills after the screen opens, so it is polled for up to 5 seconds until it
        // shows all 3 questions.
        for (long end = System.currentTimeMillis() + 5_000; sheet.getChildCount() < 3 && System.currentTimeMillis() < end; ) {
            ActivityHost.follow(card, 200);
        }
        assertEquals("the answer card's questions", 3, sheet.getChildCount());
        ((android.view.ViewGroup) card.findViewById(R.id.btn_submitres)).getChildAt(0).performClick();
        ActivityHost.follow(card, 1_000);
        // 知道了 dismisses the submission notice, after which the practice screen must be finishing.
        ActivityHost.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了");
        ActivityHost.follow(card, 3_000);
        assertTrue(practice.isFinishing());
    }

    @Test
    public void aClosedHomeworkLeavesNoPartOfItsComplexQuestionOnTheEventBus() throws Exception {
        Activity practice = launchWithABlankPart();
        ((android.support.v4.view.ViewPager) practice.findViewById(R.id.vp_pager)).setCurrentItem(1);
        ActivityHost.follow(practice, 2_000);
        // The inner parts pager's adapter is kept so its EventBus registration can be checked
        // after the screen is gone.
        Object parts = ((android.support.v4.view.ViewPager) practice.findViewById(R.id.pager_answer)).getAdapter();
        assertNotNull(parts);
        practice.finish();
        // Runs the app from the home so the finished screen and its fragments are destroyed before
        // the checks.
        ActivityHost.follow(home, 2_000);
        // EventBus holds its subscribers strongly, so any holder, part or adapter left registered
        // would keep the closed screen's objects reachable.
        assertFalse("a part's holder", EventBus.getDefault().hasSubscriberForEvent(SensitiveWordsEvent.class));
        assertFalse("the fill-in-the-blank part", EventBus.getDefault().hasSubscriberForEvent(PicUploadEvent.class));
        assertFalse("the parts' pager adapter", EventBus.getDefault().isRegistered(parts));
    }

    @Test
    public void resultOfAGradedHomeworkShowsScoreAndAnswerSheet() throws Exception {
        // replaceFirst changes only the first item's status from 1 to 5, the graded status, so
        // tapping it opens the result screen.
        StandInServer.answer("/android/ExamOnline/GetHomeworkList", STANDING_LIST.replaceFirst("\"HomeWorkStatus\":1", "\"HomeWorkStatus\":5"));
        View tab;
        try {
            tab = homeworkTab(ActivityHost.startApp(30_000));
            await(home, tab, "几何初步作业");
        } finally {
            StandInServer.answer("/android/ExamOnline/GetHomeworkList", STANDING_LIST);
        }
        ActivityHost.tapShown(tab, "几何初步作业");
        Activity result = ActivityHost.follow(home, 10_000);
        assertEquals("ActivityEvaluation", result.getClass().getSimpleName());
        assertEquals("02", ((android.widget.TextView) result.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("/ 3", ((android.widget.TextView) result.findViewById(R.id.tv_score_total)).getText().toString());
        // The result of a paper (offline) homework also offers its cut correction.
        Activity offline = ActivityHost.open(new android.content.Intent(result.getIntent()).putExtra("IS_OFFLINE", true));
        ActivityHost.follow(offline, 3_000);
        assertNotNull(ActivityHost.findText(offline.findViewById(R.id.eva_menu), offline.getString(R.string.cut_correction)));
    }

    @Test
    public void reviewAnalysisOfAQuestionAndCollectIt() throws Exception {
        // launch(5) opens the result screen directly, without going through the tab.
        Activity result = launch(5);
        ActivityHost.tapText(result.findViewById(R.id.eva_menu), "全部解析");
        Activity analysis = ActivityHost.follow(result, 10_000);
        assertEquals("ActivityPracticeAnalysis", analysis.getClass().getSimpleName());
        assertTrue("the analysis pages show", analysis.findViewById(R.id.vp_pager).getHeight() > 0);
        View page = analysis.findViewById(R.id.vp_pager);
        ActivityHost.shownText(page, "依据定义判断。");
        ActivityHost.shownText(page, "轴对称");
        // The lecture link opens ActivityVideo on top; the analysis screen stays, so its collect
        // button is still reachable.
        ActivityHost.tapShown(page, "LectureName 4395");
        assertEquals("ActivityVideo", ActivityHost.follow(analysis, 3_000).getClass().getSimpleName());
        LikeButton collect = analysis.findViewById(R.id.btn_correct);
        collect.performClick();
        ActivityHost.follow(analysis, 2_000);
        // isLiked becomes true once the collect request has completed during the follow.
        assertTrue("collected", collect.isLiked());

        // An exam with no questions has no pages: back with the draft open closes the draft, not the screen.
        Activity empty = ActivityHost.open(new android.content.Intent(analysis, ActivityPracticeAnalysis.class).putExtra("StudentExamId", -1));
        // tv_draft opens the draft panel, cuoti_draft, so that back has it to close.
        empty.findViewById(R.id.tv_draft).performClick();
        empty.onBackPressed();
        ActivityHost.follow(empty, 1_000);
        // Back must hide the draft and leave the screen open, even though the screen has no pages.
        assertTrue(!empty.isFinishing() && empty.findViewById(R.id.cuoti_draft).getVisibility() != View.VISIBLE);
    }
}
