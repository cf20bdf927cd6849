/*
 * Checks how QuestionAnswerCache turns the answers held in QuestionDetail beans into save
 * requests, conflict and disabled events, and local exam rows. setUp empties the cache and
 * database singletons by reflection and scripts a successful save reply. It also swaps System.out
 * for a stream that records every logged line carrying the save path, so each request the server
 * receives lands in saves. awaitSaves polls that list, and awaitIdle waits for the app's executor
 * and OkHttp dispatcher to go quiet. Events queues what EventBus delivers, so a test can wait on
 * it with a timeout.
 */
package com.bramevel.event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bramevel.common.MotkApplication;
import com.bramevel.common.event.HomeworkDisabledEvent;
import com.bramevel.db.DatabaseHelper;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.HttpClient;
import com.google.gson.Gson;
import com.j256.ormlite.dao.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.StandInServer;

/**
 * A student's answers are kept in QuestionAnswerCache while they work, sent to the server
 * (SaveExamQuestionAnswer) when they leave a page, and stored in the local database on submit.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerCacheTest {
    /**
     * Used both to script the server's reply and to pick the save requests out of the console
     * output.
     */
    private static final String SAVE = "/android/ExamOnline/SaveExamQuestionAnswer";
    /**
     * Passed as the exam id to saveAnswer and cacheExam, and expected back in the request body and
     * in HomeworkDisabledEvent.
     */
    private static final int EXAM = 31;

    /** The stand-in logs each request it gets ("stand-in: POST path body"); this keeps the saves. */
    private final List<String> saves = new ArrayList<>();
    /**
     * The real System.out, kept so every line can still be printed and so tearDown can put it
     * back.
     */
    private PrintStream console;
    private final Events events = new Events();

    public static class Events {
        /**
         * A blocking queue, so a test thread can poll with a timeout for events posted from the
         * app's threads.
         */
        final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

        public void onEvent(AnswerConflictEvent event) {
            received.add(event);
        }

        public void onEvent(HomeworkDisabledEvent event) {
            received.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Both singletons are set to null so that the cache, with its record of what it already
        // sent, and the database helper start fresh in each test. DaoManager's cache is cleared
        // with them so no DAO bound to the old helper is reused.
        ReflectionHelpers.setStaticField(QuestionAnswerCache.class, "instance", null);
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        DaoManager.clearCache();
        // By default every save is accepted; tests that need a refusal script another reply.
        StandInServer.answer(SAVE, "{\"ApiResultType\":1}");
        console = System.out;
        System.setOut(new PrintStream(new ByteArrayOutputStream(), true) {
            @Override
            public void println(String line) {
                // Request threads print while the test thread reads, so saves is only touched
                // under its own lock; lines without the save path are only forwarded.
                if (line != null && line.contains(SAVE)) {
                    synchronized (saves) {
                        saves.add(line);
                    }
                }
                console.println(line);
            }
        });
        // Registered in setUp and unregistered in tearDown, so events from one test never reach
        // another test's queue.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        System.setOut(console);
        EventBus.getDefault().unregister(events);
    }

    private static QuestionDetail question(String json) {
        return new Gson().fromJson(json, QuestionDetail.class);
    }

    /**
     * Builds a one-part single-choice question: index 0 gives QuestionId 11, with one group entry
     * 110 holding userAnswer.
     */
    private static QuestionDetail single(int index, String userAnswer) {
        return question("{\"QuestionId\":" + (11 + index) + ",\"QuestionIndex\":" + index
                + ",\"QuestionDisplayTypeId\":1,\"QuestionTypeEnum\":1,\"QuestionGroup\":[{\"QuestionId\":"
                + (110 + index) + ",\"QuestionDisplayTypeId\":1,\"UserAnswer\":\"" + userAnswer + "\"}]}");
    }

    /**
     * Polls every 20 ms for up to 10 s and returns a copy, so later saves do not change the list
     * being asserted on. On timeout it fails with the lines seen so far.
     */
    private List<String> awaitSaves(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            synchronized (saves) {
                if (saves.size() >= count) {
                    return new ArrayList<>(saves);
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("expected " + count + " saves, got " + saves);
    }

    /** Waits until the app's request threads and the HTTP client have nothing left to do. */
    private static void awaitIdle() throws InterruptedException {
        // The cast needs the executor to be a ThreadPoolExecutor; the OkHttp client is read from
        // HttpClient's private field client by reflection.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) ExecutorManager.getInstance().getExecutor();
        Dispatcher http = ((OkHttpClient) ReflectionHelpers.getField(HttpClient.getInstance(), "client")).dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        // Idle must be seen on three checks in a row, 30 ms apart, since a task can leave the
        // executor just before its HTTP call is queued; any busy check resets the count. After 10
        // s it returns without failing, leaving the assertions to decide.
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(30);
            boolean idle = executor.getActiveCount() == 0 && executor.getQueue().isEmpty()
                    && http.runningCallsCount() == 0 && http.queuedCallsCount() == 0;
            quiet = idle ? quiet + 1 : 0;
        }
    }

    @Test
    public void anAnswerIsSentOnceUntilItChanges() throws Exception {
        QuestionDetail question = single(0, "A");
        QuestionAnswerCache cache = QuestionAnswerCache.getInstance();
        cache.setQuestions(Arrays.asList(question));

        // Each call passes question index 0, the exam id, and 1000 as the time of this visit.
        cache.saveAnswer(0, EXAM, 1000);
        assertTrue(awaitSaves(1).get(0).contains("\"StudentAnswer\":\"A\""));
        // Waiting for idle before and after the repeat call means that a second request, had one
        // been made, is already in saves when the count is checked.
        awaitIdle();
        cache.saveAnswer(0, EXAM, 1000);
        awaitIdle();
        assertEquals(1, saves.size());
        // The cache holds this same bean, so changing the answer on it is what the next saveAnswer
        // sees.
        question.getQuestionGroup().get(0).setUserAnswer("B");
        cache.saveAnswer(0, EXAM, 1000);

        List<String> sent = awaitSaves(2);
        assertTrue(sent.get(1).contains("\"StudentAnswer\":\"B\""));
        assertTrue(sent.get(1).contains("\"StudentExamId\":" + EXAM));
        // Three calls of 1000 give 3000 in the sent request, so time is added even for the call
        // that sent nothing.
        assertTrue("the time of every visit is added up", sent.get(1).contains("\"SovingTime\":3000"));
    }

    @Test
    public void aRefusedAnswerIsReportedAndSentAgain() throws Exception {
        QuestionAnswerCache cache = QuestionAnswerCache.getInstance();
        cache.setQuestions(Arrays.asList(single(0, "A")));

        // Result type 98 is reported as an AnswerConflictEvent whose id is the question's own 11,
        // not the group entry's 110.
        StandInServer.answer(SAVE, "{\"ApiResultType\":98,\"Value\":[\"坏\"]}");
        cache.saveAnswer(0, EXAM, 1000);
        Object conflict = events.received.poll(10, TimeUnit.SECONDS);
        assertEquals(11, ((AnswerConflictEvent) conflict).getQuestionId());

        // The unchanged answer is sent again after the refusal, and this time result type 105
        // yields a HomeworkDisabledEvent carrying the exam id.
        StandInServer.answer(SAVE, "{\"ApiResultType\":105}");
        cache.saveAnswer(0, EXAM, 1000);
        Object disabled = events.received.poll(10, TimeUnit.SECONDS);
        assertEquals(EXAM, ((HomeworkDisabledEvent) disabled).getId());
    }

    @Test
    public void aJudgementCorrectionIsSentOnlyOnceRightOrWrongIsChosen() throws Exception {
        // Display type 17, with an answer holding only Content and no UserOption.
        QuestionDetail question = question("{\"QuestionId\":12,\"QuestionIndex\":0,\"QuestionDisplayTypeId\":17,"
                + "\"QuestionGroup\":[{\"QuestionId\":120,\"QuestionDisplayTypeId\":17,"
                + "\"UserAnswer\":\"{\\\"Content\\\":\\\"改正\\\"}\"}]}");
        QuestionAnswerCache cache = QuestionAnswerCache.getInstance();
        cache.setQuestions(Arrays.asList(question));

        // This first save is not expected to send anything; only once UserOption is in the answer
        // does a save go out, and that is the one counted.
        cache.saveAnswer(0, EXAM, 1000);
        question.getQuestionGroup().get(0).setUserAnswer("{\"UserOption\":\"B\",\"Content\":\"改正\"}");
        cache.saveAnswer(0, EXAM, 1000);

        List<String> sent = awaitSaves(1);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).contains("UserOption"));
    }

    @Test
    public void submittedAnswersAreStoredLocallyInPlaceOfTheLastCopy() {
        MotkApplication app = (MotkApplication) RuntimeEnvironment.getApplication();
        // getUserCheckStatus is given the application, whose student exam id is set to EXAM first.
        app.setStudentExamId(EXAM);
        QuestionDetail subjective = question("{\"QuestionId\":13,\"QuestionIndex\":1,\"QuestionDisplayTypeId\":6,"
                + "\"IsSubjective\":true,\"QuestionGroup\":[{\"QuestionId\":130,\"QuestionDisplayTypeId\":6}]}");
        QuestionAnswerCache cache = QuestionAnswerCache.getInstance();
        cache.setQuestions(Arrays.asList(single(0, "A"), subjective));
        StudentExamDao exams = new StudentExamDao(app);

        cache.cacheExam(EXAM);
        // One flag per question, in order: the single choice has answer A, and the subjective
        // question has no content yet.
        assertArrayEquals(new boolean[]{true, false}, exams.getUserCheckStatus(app));

        subjective.setSubjectiveAnswerContent("解：x=2");
        // Caching the same exam again after the subjective answer is written flips its flag. The
        // exam row still has 2 option groups rather than 4, so the new copy replaced the old one.
        cache.cacheExam(EXAM);
        assertArrayEquals(new boolean[]{true, true}, exams.getUserCheckStatus(app));
        assertEquals(2, exams.queryExam(EXAM).getOptionGroups().size());
    }
}
