package com.bramevel.ui.fragment.practsolonline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.bramevel.ActivityHost;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.event.QuestionAnswerCache;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeAnswer;
import com.bramevel.ui.base.ActivityStack;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.StandInServer;

/** The answer card (ActivityPracticeAnswer with FragmentPracticeSubmit): answered cells and submit. */
@RunWith(RobolectricTestRunner.class)
public class FragmentPracticeSubmitTest {

    @Before
    public void freshBus() {
        // Clears EventBus's lazily built default instance, so getDefault() makes a new bus for
        // this test and subscribers registered by an earlier test's activities get none of its
        // events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Objective questions carry one answer per sub-question; subjective ones a written answer. */
    private static void questions(String... answers) {
        // Each answer string becomes one question with id 10+i and index i. Its sub-questions all
        // share id 100+i. A "text:" prefix makes a subjective question (display type 6) whose
        // written answer is the rest of the string. Otherwise the string is split on "|", one
        // sub-question per part, with display type 1.
        List<QuestionDetail> list = new ArrayList<>();
        for (int i = 0; i < answers.length; i++) {
            boolean subjective = answers[i].startsWith("text:");
            StringBuilder group = new StringBuilder();
            // The -1 limit keeps trailing empty parts, so "B|" gives ["B", ""]: two sub-questions,
            // the second unanswered. "" gives [""], one empty sub-question. A subjective question
            // gets a single sub-question with an empty answer.
            for (String part : subjective ? new String[]{""} : answers[i].split("\\|", -1)) {
                // A comma goes in only before the second and later entries, so the QuestionGroup
                // array stays valid JSON.
                group.append(group.length() == 0 ? "" : ",").append("{\"QuestionId\":").append(100 + i)
                        .append(",\"UserAnswer\":\"").append(part).append("\"}");
            }
            list.add(new Gson().fromJson("{\"QuestionId\":" + (10 + i) + ",\"QuestionIndex\":" + i
                    + ",\"QuestionDisplayTypeId\":" + (subjective ? 6 : 1) + ",\"IsSubjective\":" + subjective
                    + ",\"SubjectiveAnswerContent\":\"" + (subjective ? answers[i].substring(5) : "")
                    + "\",\"QuestionGroup\":[" + group + "]}", QuestionDetail.class));
        }
        QuestionAnswerCache.getInstance().setQuestions(list);
    }

    /**
     * The intent's ExamType extra picks the card's mode. The two seconds of follow let it lay out
     * its grid before cells are read.
     */
    private static Activity card(int examType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPracticeAnswer.class);
        intent.putExtra("ExamType", examType);
        Activity card = ActivityHost.open(intent);
        ActivityHost.follow(card, 2_000);
        return card;
    }

    /** true for each cell drawn as answered (the blue circle), false for an open (white) one. */
    public static boolean[] answered(Activity card) {
        // Each position gets a freshly inflated view (a null convertView), so cells scrolled out
        // of sight are read as well. A cell counts as answered only when the tv_answer background
        // was created from prac_result_circle_blue. Any other drawable reads as false.
        GridView grid = card.findViewById(R.id.gv_result);
        boolean[] cells = new boolean[grid.getAdapter().getCount()];
        for (int i = 0; i < cells.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_answer);
            cells[i] = shadowOf(cell.getBackground()).getCreatedFromResId() == R.drawable.prac_result_circle_blue;
        }
        return cells;
    }

    /** Taps the submit button: its label lies over a plain button that takes the touch. */
    private static void submit(Activity card, String label) {
        // The label check makes each test state which button text it expects, 提交 or 保存并返回. The
        // click then goes to every direct Button child of btn_submitres, because the label view
        // itself takes no touch.
        ViewGroup button = card.findViewById(R.id.btn_submitres);
        assertNotNull(ActivityHost.findText(button, label));
        for (int i = 0; i < button.getChildCount(); i++) {
            if (button.getChildAt(i) instanceof Button) {
                button.getChildAt(i).performClick();
            }
        }
        ActivityHost.follow(card, 1_500);
    }

    @Test
    public void aCardWithAnOpenQuestionAsksBeforeSubmitting() {
        // "A" is answered. "B|" has an empty second sub-question, so it is open. "text:x=2"
        // carries a written answer. The expected cells are therefore {true, false, true}.
        questions("A", "B|", "text:x=2");
        Activity card = card(1);
        assertArrayEquals(new boolean[]{true, false, true}, answered(card));

        submit(card, "提交");
        // The open second question makes the card prompt with 确定提交吗？ instead of finishing. The
        // card is still open while the prompt shows.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(ActivityHost.findText(prompt.getWindow().getDecorView(), "确定提交吗？"));
        assertFalse(card.isFinishing());
        // Only confirming the prompt submits, which finishes the card.
        ActivityHost.tapText(prompt.getWindow().getDecorView(), "确定");
        ActivityHost.follow(card, 1_500);
        assertTrue(card.isFinishing());
    }

    @Test
    public void aFullCardSubmitsWithoutAsking() {
        questions("A", "text:x=2");
        Activity card = card(1);
        // Made again (turned), the card holds one answer sheet, the one its saved state brings back.
        card.recreate();
        ActivityHost.follow(card, 1_000);
        // recreate() replaces the activity instance, so the card is looked up again from the top
        // of ActivityStack. The old reference would be a destroyed activity.
        card = ActivityStack.getInstance().getTopActivity();
        assertEquals(1, ((FragmentActivity) card).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentPracticeSubmit).count());
        submit(card, "提交");
        // With both questions answered no dialog is shown at all, and the card finishes straight
        // from the tap.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(card.isFinishing());
    }

    @Test
    public void aHomeworkCardComesFromTheServerAndNeverRemindSavesAtOnce() {
        // The server's states are the reverse of the cached ones. The cache alone, "A" and "",
        // would give {true, false}, so the final {false, true} shows the server's AnswerCard
        // replaced them.
        StandInServer.answer("/android/ExamOnline/GetAnswerCard", "{\"ApiResultType\":1,\"AnswerCard\":["
                + "{\"IsAnswer\":true,\"QuestionIndex\":1},{\"IsAnswer\":false,\"QuestionIndex\":0}]}");
        questions("A", "");
        Activity card = card(2);
        // Polls for at most 20 × 500 ms, stopping as soon as cell 1 turns answered.
        for (int wait = 0; wait < 20 && !answered(card)[1]; wait++) {
            ActivityHost.follow(card, 500); // the card is asked for 500 ms after the cached states show
        }
        assertArrayEquals(new boolean[]{false, true}, answered(card));

        submit(card, "保存并返回");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(ActivityHost.findText(prompt.getWindow().getDecorView(), "确定提交作业吗？"));
        // 不再提醒 both submits this card, which finishes it, and is remembered for the next homework
        // card.
        ActivityHost.tapText(prompt.getWindow().getDecorView(), "不再提醒");
        ActivityHost.follow(card, 2_000);
        assertTrue(card.isFinishing());

        Activity again = card(2);
        submit(again, "保存并返回");
        // The latest dialog is still the first card's prompt, so the second card opened no new one
        // and saved at once.
        assertEquals(prompt, ShadowDialog.getLatestDialog());
        ActivityHost.follow(again, 2_000);
        assertTrue(again.isFinishing());
    }
}
