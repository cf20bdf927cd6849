package com.bramevel.ui.activity.practsolonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.bramevel.ActivityHost;
import com.bramevel.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/**
 * The student's jobs on one question (jobs.md 3.2): answer a subjective question, report an error, see related
 * questions, ask the teacher. Each screen opens from the intent the question's page builds.
 */
@RunWith(ActivityHost.Runner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // Robolectric can't tear down the related-questions screen for a next sign-in
public class QuestionJobsTest {

    private static Activity home;

    private static android.view.View shown(Activity screen, String text) {
        return HomeworkJobsTest.shown(screen, text);
    }

    /** Signs in and opens a screen from the intent an analysis page builds for the question. */
    private static Activity openFromAnalysis(Class<? extends Activity> screen, String... extras) throws Exception {
        home = ActivityHost.signIn(ActivityHost.startApp(30_000), "student", "student123");
        Intent intent = new Intent(home, screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], Integer.parseInt(extras[i + 1]));
        }
        Activity opened = ActivityHost.open(intent);
        ActivityHost.follow(opened, 3_000);
        return opened;
    }

    /** From the analysis of a graded homework: the title bar's entry, then the page's own one. */
    @Test
    public void reportAnErrorInAQuestion() throws Exception {
        Activity result = HomeworkJobsTest.launch(5);
        ActivityHost.tapText(result.findViewById(R.id.eva_menu), "全部解析");
        Activity analysis = ActivityHost.follow(result, 10_000);
        ActivityHost.tapShown(analysis.findViewById(R.id.rl_head), "纠错");
        Activity correction = ActivityHost.follow(analysis, 3_000);
        assertEquals("ActivityQuestionCorrection", correction.getClass().getSimpleName());
        android.widget.GridView types = correction.findViewById(R.id.gv_option);
        assertEquals("the server's fault types", 3, types.getAdapter().getCount());
        types.performItemClick(types.getChildAt(0), 0, 0);
        ((android.widget.EditText) correction.findViewById(R.id.et_describe)).setText("选项有误");
        correction.findViewById(R.id.btn_commit).performClick();
        ActivityHost.follow(correction, 3_000);
        assertTrue("the report is sent and the screen closes", correction.isFinishing());
        ActivityHost.tapShown(analysis.findViewById(R.id.vp_pager), "纠错");
        assertEquals("ActivityQuestionCorrection", ActivityHost.follow(analysis, 3_000).getClass().getSimpleName());
    }

    @Test
    public void seeRelatedQuestions() throws Exception {
        Activity related = openFromAnalysis(ActivityPushQuestion.class, "QUESTION", "1529");
        shown(related, "计算：(-5)+8 的结果是（ ）");
        related.findViewById(R.id.tv_index_2).performClick();
        shown(related, "计算：(-2)+(-6) 的结果是（ ）");
        shown(related, "同号两数相加，取相同的符号。");
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void askTheTeacherByTextAndVoice() throws Exception {
        Activity ask = openFromAnalysis(ActivityVoiceNote.class, "QUESTION", "1529", "EXAMID", "1474", "TYPE", "1");
        ((android.widget.EditText) ask.findViewById(R.id.edit_user_comment)).setText("老师，这题为什么选A？");
        ask.findViewById(R.id.send).performClick();
        ActivityHost.follow(ask, 2_000);
        shown(ask, "老师，这题为什么选A？");
        // The teacher's reply, pushed while the conversation is open, joins the list.
        com.bramevel.domain.beans.jsonreceive.InteractionMessageModel reply = new com.bramevel.domain.beans.jsonreceive.InteractionMessageModel();
        reply.setInteractionConversationId(1085);
        reply.setUserId(2001);
        reply.setMessageContentTypeId(1);
        reply.setMessageContent("同号两数相加，取相同的符号。");
        de.greenrobot.event.EventBus.getDefault().post(reply);
        ActivityHost.follow(ask, 1_000);
        shown(ask, "同号两数相加，取相同的符号。");

        // A voice note: 按住说话 held past a second (shorter ones are refused), then let go.
        shadowOf(ask.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ask.findViewById(R.id.btn_chat_voice).performClick();
        android.view.View speak = ask.findViewById(R.id.btn_speak);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Thread.sleep(1_200);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 1_200, MotionEvent.ACTION_UP, 5, 5, 0));
        ActivityHost.follow(ask, 2_000);
        assertEquals("the voice note is sent", android.view.View.VISIBLE, shown(ask, "1\"").getVisibility());
        ActivityHost.shown(((android.view.View) shown(ask, "1\"").getParent()).findViewById(R.id.layout_voice)).performClick();
        assertEquals("it plays", android.view.View.VISIBLE, ask.findViewById(R.id.ll_play_sound_mode).getVisibility());
        ActivityHost.follow(ask, 500); // its pending layout runs before the next test tears the screen down
    }

    @Test
    public void answerASubjectiveQuestionByText() throws Exception {
        Activity answer = openFromAnalysis(ActivityHandleNoteBook.class, "QUESTION", "1529", "FROM", "7");
        android.view.ViewGroup editor = answer.findViewById(R.id.richEditor);
        ((EditText) ((android.view.ViewGroup) editor.getChildAt(0)).getChildAt(0)).setText("(-3)+5=2");
        answer.findViewById(R.id.btn_right).performClick();
        ActivityHost.follow(answer, 2_000);
        assertTrue("the answer is handed back and the screen closes", answer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());
    }
}
