/*
 * Runs a timed, paged question session: the screen reads its settings from the launch Intent on a
 * worker thread, builds a question pager adapter, then moves to the main thread to set up the
 * pager and start a one-second timer. Answers and time per question are kept in the shared
 * QuestionAnswerCache. EventBus events (finished answers, saved question, page jumps, forced
 * submit, disabled homework) drive submission and closing. Submission goes one of two ways: exam
 * types 2 and 4 use the homework submit call, and other types use the smart-practice result call
 * with answers gathered from the cache. The paused, finishOnResume and pendingForcedSubmit flags
 * put off closing or the time-up dialog until the screen is in the foreground again.
 */
package com.bramevel.ui.activity.practsolonline;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.QuestionDetailRq;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.SubQuestionExamInfo;
import com.bramevel.common.beans.jsonsend.UserExamInfo;
import com.bramevel.common.event.DestroyAllPractice;
import com.bramevel.common.event.ExamSubmitEvent;
import com.bramevel.common.event.ForcedSubmitWork;
import com.bramevel.common.event.HomeworkDisabledEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.PostAnser;
import com.bramevel.common.event.QuesTionSwith;
import com.bramevel.common.event.SaveQuesTionOK;
import com.bramevel.common.event.ShowDraft;
import com.bramevel.common.event.SmartHidden;
import com.bramevel.data.exception.ApiResponseException;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.jsonreceive.ExamResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.ExamInfoModel;
import com.bramevel.domain.beans.jsonsend.SubmitHomeworkModel;
import com.bramevel.event.QuestionAnswerCache;
import com.bramevel.ui.activity.ActivityMain;
import com.bramevel.ui.adapter.QuestionPagerAdapter2;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.base.ViewPagerHeader;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.DraftViewWithAction;
import com.bramevel.ui.view.ImagePopupWindow;
import com.bramevel.ui.view.OptionView;
import com.bramevel.ui.view.SwitchButton;
import com.bramevel.util.ExamResultHelper;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivityPracticeSmart extends BaseFragmentActivity implements ViewPagerHeader{


        /**
         * Opens the draft pad, shows the one-time draft tip and posts ShowDraft so other parts can
         * react.
         */
        View.OnClickListener draftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                draftView.show();
                showDraftTip();
                EventBus.getDefault().post(new ShowDraft());
            }
        };

        /**
         * The countTime value, in seconds, at which the timer forces submission; Integer.MAX_VALUE
         * when no post date is given.
         */
        private int endCountdown = 0;
        private void startCountdown() {
            // Without POSTDATE the limit stays at Integer.MAX_VALUE, so the time-up checks in
            // tickCountdown never fire and only the 100-minute display stop ends the timer.
            int totalSecord = Integer.MAX_VALUE;
            if(postDate != null && !postDate.equals("")){
                // The post date is parsed with the legacy Date(String) constructor, and "now" is
                // shifted by the stored clock offset timeAdjust.
                Date startTime = new Date(postDate);
                Date currDate = new Date(new Date().getTime() + timeAdjust);
                long newSencod = startTime.getTime() - currDate.getTime();
                // Example: post date 600 s after the adjusted now and countTime 120 give
                // endCountdown 720, so ticking from 120 posts ForcedSubmitWork at 715 and shows
                // the time-up dialog at 720. A post date already past makes the first part
                // negative, and the dialog shows on the first tick.
                totalSecord = (int)(newSencod / 1000) +  countTime;
            }
            endCountdown = totalSecord;
            mainHandler.post(countdownTask);
        }

        /**
         * For exam type 4 this submits with operation 1 on the UI thread. For other types it
         * closes the screen through the base back handling and skips this class's exit prompt.
         */
        private void finishAfterPractice() {
            if (examType == 4) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitExam(1);
                    }
                });
            } else {
                super.onBackPressed();
            }
        }

        /**
         * The application object; ensureExamRecord uses it for the question count and stores the
         * current student exam id in it.
         */
        private MotkApplication app;

        /**
         * Sends the title bar's left button through onBackPressed, so it gets the same draft
         * handling and exit prompt as the hardware back key.
         */
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };

        /**
         * Index of the page shown last. It comes from the LASTINDEX extra and is set again on
         * every page change, after the time spent on the page being left has been saved.
         */
        private int lastIndex;
        /**
         * Milliseconds added to the device clock before it is compared with the post date; read
         * from preferences and 0 if not stored.
         */
        private long timeAdjust;
        /**
         * Elapsed seconds. It starts at the COUNT_TIME extra, and tickCountdown shows it and adds
         * one each tick.
         */
        private int countTime;
        private boolean timerHidden;
        /**
         * Filled on a worker thread by submitAnswersAsync and read by the smart-practice branch of
         * submitExam.
         */
        private ExamInfoModel examInfo;
        private StudentExamDao studentExamDao;
        private Handler mainHandler;
        /**
         * Set when onCreate gives up on a restored instance. onDestroy then skips removing
         * callbacks, because mainHandler was never created on that path.
         */
        private boolean restoredFromState = false;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // onSaveInstanceState always writes this flag, so any instance rebuilt from saved
            // state opens ActivityMain and finishes instead of rebuilding the session.
            if (savedInstanceState != null && savedInstanceState.getBoolean(BUG_BUNDLE_KEY, false)) {
                // Recreated from a saved state: the practice is not rebuilt, the screen closes
                restoredFromState = true;
                com.blankj.utilcode.util.ActivityUtils.startActivity(ActivityMain.class);
                finish();
                return;
            }
            countTime = getIntent().getIntExtra("COUNT_TIME", 0);
            setContentView(R.layout.activity_practice_smart);
            int i = DisplayUtil.dpToPx(50.0F, getResources());
            setTopPadding(i);
            draftView = (DraftViewWithAction) findViewById(R.id.cuoti_draft);
            app = (MotkApplication) getApplication();
            // Reads the clock offset before the countdown can run; startCountdown depends on it.
            timeAdjust = SpUtil.getPreferences(this, "motk_sp_info", MODE_PRIVATE).getLong("TIMEADJUST", 0L);
            initView();
            // The handler must exist before the worker task below starts, because loadPractice
            // posts initPager to it.
            mainHandler = new Handler(getMainLooper());
            showLoading();
            // The stored flag is the inverse of the switch state. The listener is attached after
            // setChecked, so restoring the state neither writes the preference back nor changes
            // the time text's visibility.
            timerHidden = SpUtil.getInstance(this, "motk_sp_info", 0).isPracticeShowTimer();
            timerSwitch.setChecked(!timerHidden);
            // Intent parsing, the database check and adapter creation run off the main thread. The
            // view work continues in initPager on the main thread.
            ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    loadPractice();
                }
            });
            timerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A checked switch stores false and hides the elapsed-time text; unchecked
                    // stores true and shows it.
                    SpUtil.getInstance(ActivityPracticeSmart.this, "motk_sp_info", 0).setPracticeShowTimer(!isChecked);
                    nowTimeText.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                }
            });
        }

        private static final String BUG_BUNDLE_KEY = "recycle_state";

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Marks every saved state so that onCreate can tell a recreated instance from a new
            // launch.
            outState.putBoolean(BUG_BUNDLE_KEY, true);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Posts DestroyAllPractice and clears the static OptionView exclude state, so nothing
            // from this session carries into the next one.
            EventBus.getDefault().post(new DestroyAllPractice());
            OptionView.ExcludeStateManager.clearInstance();
            if (!restoredFromState) {
                mainHandler.removeCallbacks(countdownTask);
            }
        }

        @Override
        public void setTitle(CharSequence title) {
            // Looks up the title view on demand, since this can be called before initView has run.
            if (titleView4 == null) {
                titleView4 = (TextView) findViewById(R.id.tv_title);
            }
            titleView4.setText(title);
        }

        @Override
        protected String getActionTitle() {
            String practice = getString(R.string.practice_smart);
            if(examType == 2){
                practice = getString(R.string.practice_work);
            }
            if(examType == 4){
                practice = getString(R.string.assignment_test);
            }
            return practice;
        }

        private void initView() {
            answerLayout = (LinearLayout) findViewById(R.id.ll_answer);
            titleView4 = (TextView) findViewById(R.id.tv_title);
            submitTitleView = (TextView) findViewById(R.id.btn_submittitle);
            cardButton = (TextView) findViewById(R.id.iv_card);
            // The card button opens the answer sheet screen and passes the exam type.
            cardButton.setOnClickListener(new OpenAnswerSheetListener());
            leftButton2 = (TextView) findViewById(R.id.btn_left);
            viewPager = (ViewPager) findViewById(R.id.vp_pager);
            timerSwitch = (SwitchButton) findViewById(R.id.sb_timer);
            nowTimeText = (TextView) findViewById(R.id.tx_nowtime);

            questionTypeText = (TextView) findViewById(R.id.tv_q_type);
            pageNowText = (TextView) findViewById(R.id.tv_nowpage);
            pageAllText = (TextView) findViewById(R.id.tv_allpage);
            questionHeadLayout = findViewById(R.id.layout_questionhead);
            contentView = findViewById(android.R.id.content);
            // The title view is used as a button: its text is replaced by the draft drawable, and
            // a tap opens the draft pad.
            setLeftOnClickListener(backClickListener);
            setTitleBackground(R.drawable.draft_selector);
            setTitleClickListener(draftClickListener);
        }

        private DraftViewWithAction draftView;

        /**
         * Opens the answer sheet with its own zoom-in animation; this screen stays underneath, so
         * the onPause and onResume flags come into play.
         */
        private class OpenAnswerSheetListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityPracticeSmart.this, ActivityPracticeAnswer.class);
                intent.putExtra("ExamType", examType);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin_ansersheet, R.anim.zoom_none);
            }
        }


        /**
         * True only after initPager has run. Until then onBackPressed does not read answered
         * states from the cache.
         */
        private boolean pageLoaded;
        private View contentView;
        private QuestionPagerAdapter2 pagerAdapter;

        private ViewPager viewPager;
        private int examType;
        private String postDate;
        private String examName;
        private int courseId;
        private int studentExamId;
        private int classRoomId;

        private LinearLayout answerLayout;
        private TextView titleView4;
        private TextView submitTitleView;
        private TextView cardButton;
        private TextView leftButton2;
        private SwitchButton timerSwitch;
        private TextView nowTimeText;
        private View questionHeadLayout;
        private TextView questionTypeText;
        private TextView pageNowText;
        private TextView pageAllText;
        /**
         * When the current page was shown. saveAnswerTime uses it to work out how long was spent
         * on the page being left.
         */
        private long lastPageTime;
        private boolean isReviewSummary = false;

        /**
         * Set when answers were posted for exam types 2 and 4, so that the next onResume closes
         * the screen if it could not be closed at once.
         */
        private boolean finishOnResume = false;
        /**
         * True between onPause and onResume; used to put off dialogs and closing until the screen
         * is visible.
         */
        private boolean paused = false;
        /**
         * Records that the time-up dialog was requested while paused; onResume then shows it.
         */
        private boolean pendingForcedSubmit = false;

        /**
         * Turns one cached question into the send model: question id, solving time and index, plus
         * one entry per sub-question with its user answer and display type. If the question has no
         * group, no sub-question list is set.
         */
        private UserExamInfo buildUserExamInfo(QuestionDetail questionDetail) {
            UserExamInfo info = new UserExamInfo();
            int questionId = questionDetail.getQuestionId();
            info.setQuestionId(questionId);
            info.setSovingTime(questionDetail.getSovingTime());
            info.setQuestionIndex(questionDetail.getQuestionIndex());
            Collection<SubQuestion> subQuestions = questionDetail.getQuestionGroup();
            if (subQuestions != null) {
                List<SubQuestionExamInfo> subs = new ArrayList<SubQuestionExamInfo>();

                for (SubQuestion subQuestion : subQuestions) {
                    SubQuestionExamInfo subQuestionExamInfo = new SubQuestionExamInfo();
                    subQuestionExamInfo.setQuestionId((int) subQuestion.getQuestionId());
                    subQuestionExamInfo.setUserSelections(subQuestion.getUserAnswer());
                    subQuestionExamInfo.setQuestionDisplayId(subQuestion.getQuestionDisplayTypeId());
                    subs.add(subQuestionExamInfo);
                }
                info.setSubQuestionExamInfos(subs);
            }
            return info;
        }

        /**
         * Returns the incomplete prompt when any answered flag is false and the complete prompt
         * otherwise. A null array (page not loaded yet) counts as complete. Example: {true, false,
         * true} for type 2 gives the incomplete homework prompt.
         */
        private String getExitPrompt(boolean[] answered) {
            switch (examType) {
                case 2:
                    String completePrompt1 = getString(R.string.exit_prompt_complete_work);
                    if (answered == null) {
                        return completePrompt1;
                    }
                    for (boolean aBoolean : answered) {
                        if (!aBoolean) {
                            return getString(R.string.exit_prompt_work);
                        }
                    }
                    return completePrompt1;
                case 4:
                    // No exit prompt: back is ignored for this exam type
                    return null;
                default:
                    String completePrompt2 = getString(R.string.exit_prompt_complete);
                    if (answered != null) {
                        for (boolean aBoolean : answered) {
                            if (!aBoolean) {
                                return getString(R.string.exit_prompt);
                            }
                        }
                    }
                    return completePrompt2;
            }
        }

        /**
         * When paused, this only records the request. onResume calls it again with fromEvent true,
         * which also posts ForcedSubmitWork(true) at that point.
         */
        private void showForcedSubmitDialog(final boolean fromEvent) {
            if (paused) {
                pendingForcedSubmit = true;
                return;
            }
            pendingForcedSubmit = false;
            if (fromEvent) {
                EventBus.getDefault().post(new ForcedSubmitWork(true));
            }
            final CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(ActivityPracticeSmart.this);
            dialogBuilder.setMessage(getString(R.string.submit_timeofarrival));
            // The dialog cannot be cancelled, and confirm closes through the base back handling,
            // so the exit prompt in onBackPressed is not shown again.
            dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ActivityPracticeSmart.super.onBackPressed();
                }
            });
            final Dialog dialog = dialogBuilder.create();
            dialog.setCancelable(false);
            dialog.show();
        }

        private void loadPractice() {
            // Cleared first so that a back press during loading shows the prompt without answered
            // states.
            pageLoaded = false;
            // The exam record check touches the database, which is why it runs here on the worker
            // thread.
            if (getIntent().hasExtra("StudentExamId")) {
                studentExamId = getIntent().getIntExtra("StudentExamId", 0);
                ensureExamRecord();
            }
            if (getIntent().hasExtra("ExamType")) {
                // The exam type defaults to 1 only when the extra is present without an int value.
                // Without the extra the field keeps its default of 0.
                examType = getIntent().getIntExtra("ExamType", 1);
            }
            if (getIntent().hasExtra("LASTINDEX")) {
                lastIndex = getIntent().getIntExtra("LASTINDEX", 0);
            }
            if (getIntent().hasExtra("POSTDATE")) {
                postDate = getIntent().getStringExtra("POSTDATE");
            }
            if (getIntent().hasExtra("EXAMNAME")) {
                examName = getIntent().getStringExtra("EXAMNAME");
            }
            if (getIntent().hasExtra("CLASSROOMID")) {
                classRoomId = getIntent().getIntExtra("CLASSROOMID", 0);
            }
            if (getIntent().hasExtra("COURSE_ID")) {
                courseId = getIntent().getIntExtra("COURSE_ID", 0);
            }
            if (getIntent().hasExtra("IsReviewSummary")) {
                isReviewSummary = getIntent().getBooleanExtra("IsReviewSummary", false);
            }
            // The adapter is created here off the main thread, but it is attached to the pager
            // only in initPager on the main thread.
            pagerAdapter = new QuestionPagerAdapter2(getSupportFragmentManager(), ActivityPracticeSmart.this
                    .getApplicationContext(), studentExamId, examType, isShowPadding);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    initPager();
                }
            });
        }


        /**
         * Runs once a second on the main handler and posts itself again only while tickCountdown
         * returns true.
         */
        Runnable countdownTask = new Runnable() {
            @Override
            public void run() {
                if (tickCountdown()) {
                    mainHandler.postDelayed(countdownTask, 1000);
                }
            }
        };

        // Shows the elapsed time and advances it by one second; returns whether to keep ticking
        private boolean tickCountdown() {
            // Minutes and seconds are taken before the increment, so the text shows the value the
            // tick started with. Example: countTime 125 shows 02:05, then becomes 126.
            int minuts = countTime / 60;
            int seconds = countTime % 60;
            String nowTextString = String.format(Locale.getDefault(), "%02d", minuts) + ":" + String.format(Locale.getDefault(), "%02d", seconds);
            nowTimeText.setText(nowTextString);
            countTime++;
            if (endCountdown - countTime == 300) {
            } else if (endCountdown - countTime == 5) {
                EventBus.getDefault().post(new ForcedSubmitWork(true));
            } else if (countTime>= endCountdown) {
                showForcedSubmitDialog(false);
                return false;
            }
            // The timer also stops once 100 minutes have been shown; countTime 6000 displays
            // 100:00 and is the last tick.
            if (minuts >= 100) {
                return false;
            }
            return true;
        }

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The last pager page is counted as an extra page (see the page total in
                // initPager). Moving to it leaves the number and question type showing the
                // previous question, and hides the keyboard.
                if (position != pagerAdapter.getCount() - 1) {
                    pageNowText.setText(String.format(Locale.getDefault(), "%d", position + 1));
                    questionTypeText.setText(pagerAdapter.getQuestionType(position));
                }
                questionHeadLayout.setVisibility(View.VISIBLE);
                if (position == pagerAdapter.getCount() - 1) {
                    KeyboardUtil.hide(viewPager);
                }
                // saveAnswerTime runs before lastIndex and lastPageTime are updated, so the
                // elapsed time goes to the page being left. Swapping the order would give it to
                // the new page with near-zero time.
                if (lastIndex != position) {
                    saveAnswerTime();
                }
                lastIndex = position;
                lastPageTime = System.currentTimeMillis();
            }
        };

        private void initPager() {
            // For exam type 4 the left button is hidden, which goes with the missing exit prompt
            // for that type.
            if (examType == 4) {
                getBtnleft().setVisibility(View.GONE);
            }
            viewPager.setAdapter(pagerAdapter);
            // The listener is set before the starting item is chosen. The header text below is set
            // directly for lastIndex.
            viewPager.setOnPageChangeListener(pageChangeListener);
            viewPager.setCurrentItem(lastIndex);

            pageNowText.setText(String.format(Locale.getDefault(), "%d", lastIndex + 1));
            // The total is the adapter count minus one, which leaves out the extra last page.
            // Example: 11 pages show "/10".
            pageAllText.setText(String.format(Locale.getDefault(), "/%d", pagerAdapter.getCount() - 1));
            questionTypeText.setText(pagerAdapter.getQuestionType(lastIndex));

            dismissLoading();
            pageLoaded = true;
            // The timer and the page clock start only once the pager is ready, so loading time is
            // not counted.
            startCountdown();
            lastPageTime = System.currentTimeMillis();
        }

        @Override
        public void onBackPressed() {
            // An open draft pad is cleared and closed instead of leaving the screen.
            if (draftView.getVisibility() == View.VISIBLE) {
                draftView.deleteDraft();
                draftView.close();
            } else {
                final CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(ActivityPracticeSmart.this);
                boolean[] allAnswered = null;
                if (pageLoaded) {
                    allAnswered = QuestionAnswerCache.getInstance().getAnsweredStates();
                }
                final String exitPrompt = getExitPrompt(allAnswered);
                // No prompt means the back press is ignored (exam type 4).
                if (exitPrompt == null) {
                    return;
                }
                dialogBuilder.setMessage(exitPrompt);
                dialogBuilder.setTitleRes(R.string.tip);
                dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Apart from type 1, confirming first posts ForcedSubmitWork(false) so
                        // that listeners can save. The countdown is removed after the base back
                        // handling has started to close the screen.
                        if (examType != 1) {
                            EventBus.getDefault().post(new ForcedSubmitWork(false));
                        }
                        ActivityPracticeSmart.super.onBackPressed();
                        mainHandler.removeCallbacks(countdownTask);
                    }
                });
                dialogBuilder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Dialog dialog = dialogBuilder.create();
                dialog.show();
            }
        }

        @Override
        public ViewPager getViewPager() {
            return viewPager;
        }

        @Override
        public View getQuickHeader() {
            return questionHeadLayout;
        }


        /**
         * Builds the request from every cached question on a worker thread, then calls submitExam
         * on that same thread.
         */
        private void submitAnswersAsync(final int operation) {
            ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // A new model replaces the field on each call; if the cache has no questions,
                    // the answer list is left unset.
                    examInfo = new ExamInfoModel();
                    examInfo.setStudentExamId(studentExamId);
                    Collection<QuestionDetail> questionDetails = QuestionAnswerCache.getInstance().getQuestions();
                    if (questionDetails != null) {
                        List<UserExamInfo> examInfos = new ArrayList<UserExamInfo>();
                        for (QuestionDetail questionDetail : questionDetails) {
                            UserExamInfo userExamInfo = buildUserExamInfo(questionDetail);
                            examInfos.add(userExamInfo);
                        }
                        examInfo.setUserExamInfos(examInfos);
                    }
                    submitExam(operation);
                }
            });
        }

        /**
         * Adds the time spent on lastIndex to the cache for exam types 2, 4 and 5; every other
         * type records no time.
         */
        private void saveAnswerTime() {
            switch (examType) {
                case 2:
                case 4:
                case 5:
                    QuestionAnswerCache.getInstance().saveAnswer(lastIndex, studentExamId, System.currentTimeMillis() - lastPageTime);
                    break;

            }
        }

        private void submitExam(final int operation) {
            // Exam types 4 and 2 go through the homework submit call, where operation is the
            // operator value sent to the server; other types send examInfo to the smart-practice
            // result call.
            if (examType == 4 || examType == 2) {
                SubmitHomeworkModel submitHomeworkModel = new SubmitHomeworkModel();
                submitHomeworkModel.setStudentExamId(studentExamId);
                submitHomeworkModel.setUserId(Integer.parseInt(UserId));
                submitHomeworkModel.setHomeworkOperatorEnum(operation);
                submitHomeworkModel.setClassRoomId(classRoomId);
                // Results are observed on the Android main thread, so the success and failure code
                // below can touch views and close the screen.
                ApiClient.createApi(ExamOnlineApi.class).getSubmitHomework(this, submitHomeworkModel).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<ExamResultModel>() {
                            @Override
                            protected void onSuccess(ExamResultModel examResultModel) {
                                // Operation 2 or exam type 4 goes on to result handling. Other
                                // homework submissions just close the screen through the base back
                                // handling.
                                if (operation == 2 || examType == 4) {
                                    onExamResult(examResultModel);
                                } else {
                                    ActivityPracticeSmart.super.onBackPressed();
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                // doErro runs before the error event; with operation 3 it closes
                                // the screen.
                                doErro(operation);
                                if (throwable instanceof ApiResponseException) {
                                    // 105: the homework has been disabled
                                    if (((ApiResponseException) throwable).getApiResultType() == 105) {
                                        EventBus.getDefault().post(new HomeworkDisabledEvent(studentExamId));
                                    } else {
                                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, throwable.getMessage()));
                                    }
                                }
                            }
                        });
            } else {
                // Takes the user id from examInfo, which submitAnswersAsync sets before it calls
                // this method.
                examInfo.setUserId(Integer.parseInt(UserId));
                ApiClient.createApi(ExamOnlineApi.class).getSmartPracticeResult(this, examInfo).
                        subscribe(new ApiSubscriber<ExamResultModel>(true, false, this) {
                            @Override
                            protected void onSuccess(ExamResultModel examResultModel) {
                                onExamResult(examResultModel);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                doErro(operation);
                                if (throwable instanceof ApiResponseException) {
                                    // Result type 105 is the disabled-homework case here too; it
                                    // is handled by onEventMainThread(HomeworkDisabledEvent).
                                    if (((ApiResponseException) throwable).getApiResultType() == 105) {
                                        EventBus.getDefault().post(new HomeworkDisabledEvent(studentExamId));
                                    } else {
                                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, throwable.getMessage()));
                                    }
                                }
                            }
                        });
            }
        }

        /**
         * Exam type 4 only posts ExamSubmitEvent(true). Other types cache the exam and hand the
         * result and a review request to ExamResultHelper; the request asks it to finish this
         * screen, and exam type 9 passes its own flag.
         */
        protected void onExamResult(ExamResultModel examResultModel) {
            if (examType == 4) {
                EventBus.getDefault().post(new ExamSubmitEvent(true));
            } else {
                QuestionDetailRq questionDetailRq = new QuestionDetailRq();
                questionDetailRq.StudentExamId = studentExamId;
                questionDetailRq.finishSelf = true;
                questionDetailRq.ExamType = examType;
                questionDetailRq.ExamName = examName;
                questionDetailRq.courseId = courseId;
                questionDetailRq.isShowPromoteResult = isReviewSummary;
                QuestionAnswerCache.getInstance().cacheExam(studentExamId);
                ExamResultHelper.getInstance().submitQuestionReview(examResultModel, ActivityPracticeSmart.this, questionDetailRq, examType == 9, true, examResultModel.isShare(), examResultModel.getCorrectQuestionCount(), false);
            }
        }

        /**
         * Delivered on a background thread by greenrobot EventBus. For types 2 and 4 it marks
         * finishOnResume so that the screen still closes if it is paused now. Type 4 submits on
         * the UI thread; type 2 closes only if not paused, otherwise onResume does it. Other types
         * gather answers and submit with operation 1.
         */
        public void onEventAsync(PostAnser event) {
            if (examType == 2 || examType == 4) {
                EventBus.getDefault().post(new ForcedSubmitWork(false));
                finishOnResume = true;
                if (examType == 4) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submitExam(1);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!paused) {
                                finishAfterPractice();
                            }
                        }
                    });
                }
            } else {
                submitAnswersAsync(1);
            }
        }

        /**
         * Submits with operation 2 on the event's background thread; for homework types a success
         * leads to result handling.
         */
        public void onEventAsync(SaveQuesTionOK event) {
            submitExam(2);
        }

        /**
         * Type 1 moves the pager to the page after the given view id.
         */
        public void onEventMainThread(QuesTionSwith event) {
            if (event.getType() == 1) {
                viewPager.setCurrentItem(event.getViewID() + 1);
            }
        }

        protected void setTitleClickListener(View.OnClickListener listener) {
            if (titleView4 == null) {
                titleView4 = (TextView) findViewById(R.id.tv_title);
            }
            titleView4.setOnClickListener(listener);
        }

        /**
         * Clears the title text so that only the drawable shows.
         */
        protected void setTitleBackground(int id) {
            if (titleView4 == null) {
                titleView4 = (TextView) findViewById(R.id.tv_title);
            }
            titleView4.setText("");
            titleView4.setBackgroundResource(id);
        }

        /**
         * Operation 3 closes the screen. Exam types 4, 6 and 1 also post ExamSubmitEvent(false) to
         * report the failed submit.
         */
        public void doErro(int fromType) {
            if (fromType == 3) {
                super.onBackPressed();
            }
            if ((examType == 4) || (examType == 6) || (examType == 1)) {
                EventBus.getDefault().post(new ExamSubmitEvent(false));
            }
        }

        /**
         * The show state swaps the answer header for the submit title, turns the left button into
         * an 18x18 dp close icon and fades the title in over 300 ms. The hide state restores the
         * 10x19 dp back icon.
         */
        public void onEventMainThread(SmartHidden event) {
            if (event.isShow()) {
                submitTitleView.setVisibility(View.VISIBLE);
                answerLayout.setVisibility(View.GONE);
                questionHeadLayout.setVisibility(View.GONE);
                leftButton2.setBackgroundResource(R.drawable.close_answer_selector);
                ViewGroup.LayoutParams layoutParams = leftButton2.getLayoutParams();
                layoutParams.width = DisplayUtil.dpToPx(18.0F, getResources());
                layoutParams.height = DisplayUtil.dpToPx(18.0F, getResources());
                leftButton2.setLayoutParams(layoutParams);
                com.daimajia.androidanimations.library.YoYo.AnimationComposer fadeIn = com.daimajia.androidanimations.library.YoYo.with(Techniques.FadeIn);
                fadeIn.duration(300L);
                fadeIn.playOn(submitTitleView);
            } else {
                submitTitleView.setVisibility(View.GONE);
                answerLayout.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = leftButton2.getLayoutParams();
                layoutParams.width = DisplayUtil.dpToPx(10.0F, getResources());
                layoutParams.height = DisplayUtil.dpToPx(19.0F, getResources());
                leftButton2.setLayoutParams(layoutParams);
                leftButton2.setBackgroundResource(R.drawable.back_selector_new);
            }
        }

        /**
         * Any forced-submit event first stores the time on the current page, for the exam types
         * that track it.
         */
        public void onEventAsync(ForcedSubmitWork event) {
            saveAnswerTime();
        }

        public void onEventMainThread(HomeworkDisabledEvent event) {
            // Only the disabled notice for this screen's own student exam id is handled.
            if (studentExamId != event.getId()) {
                return;
            }

            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setMessage(R.string.disable_homework_toast_content);
            // A sticky dialog that cannot be dismissed by the user, with auto-dismiss set to 2
            // seconds. Its dismiss listener closes the screen, and it is not shown if the activity
            // is already finishing.
            builder.setAutoDismissSeconds(2);
            Dialog dialog = builder.createSticky();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ActivityPracticeSmart.super.onBackPressed();
                }
            });
            if (!isFinishing()) {
                dialog.show();
            }
        }

        @Override
        protected void onPause() {
            super.onPause();
            paused = true;
        }

        @Override
        protected void onResume() {
            super.onResume();
            // Closing happens before paused is cleared, so nothing is deferred again for a screen
            // that is leaving.
            if (finishOnResume) {
                super.onBackPressed();
                finishOnResume = false;
            }
            paused = false;
            // A time-up dialog held back while paused is shown now. Passing true posts
            // ForcedSubmitWork as well.
            if (pendingForcedSubmit) {
                showForcedSubmitDialog(true);
            }
            if (!isShowPadding) {
                draftView.setPadding(draftView.getPaddingLeft(), 0, draftView.getPaddingRight(), draftView.getPaddingBottom());
            }
        }

        /**
         * Creates a local exam record with the application's question count if none exists for
         * this id. In every case it stores the id in the application object.
         */
        private void ensureExamRecord() {
            studentExamDao = new StudentExamDao(getApplicationContext());
            if (studentExamDao.queryExam(studentExamId) == null) {
                QuestionListResultModel model = new QuestionListResultModel();
                model.setStudentExamId(studentExamId);
                model.setQuesTionNum(app.getQuestionSize());
                studentExamDao.add(model);
            }
            app.setStudentExamId(studentExamId);
        }

        public int getRootHight() {
            // Returns 0 before the content view has been laid out.
            return contentView.getHeight();
        }

        private void showDraftTip() {
            // A flag in its own preferences file makes sure the draft tip image is shown once, on
            // the first draft opening, and never again after the flag is saved as false.
            SharedPreferences sharedPreferences = getSharedPreferences("showDraftTip", MODE_PRIVATE);
            boolean show =  sharedPreferences.getBoolean("show",true);
            if(show) {
                new ImagePopupWindow(this,titleView4).showWithImage(R.drawable.caogao_tip);
                sharedPreferences.edit().putBoolean("show",false).apply();
            }
        }


}
