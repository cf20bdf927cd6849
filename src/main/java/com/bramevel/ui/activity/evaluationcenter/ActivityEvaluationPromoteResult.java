/*
 * Shows the result of a finished evaluation exam and what can follow from it: a score grid, a
 * correct-rate overview, an optional difficulty vote, an optional knowledge-point promotion panel,
 * and a menu that opens the analyses or a promotion practice. onCreate reads the intent extras. It
 * then loads question flags and correct rates from StudentExamDao on an io thread and renders them
 * on the main thread. When IsReviewSummary is set, each onResume fetches the promotion result from
 * ExamOnlineApi and retries every 3 seconds until the server returns one. The Handler from
 * getHandler() carries both the debounced vote submit and these poll retries.
 */
package com.bramevel.ui.activity.evaluationcenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.SharingInfoRequest;
import com.bramevel.common.beans.jsonsend.SharingSceneDataModel;
import com.bramevel.common.event.DismissLoadingEvent;
import com.bramevel.common.event.EvaluationPromoteChange;
import com.bramevel.common.event.ExamAgain;
import com.bramevel.common.event.StartExam;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.DiagnosisKnowledgePointModel;
import com.bramevel.domain.beans.jsonreceive.DiagnosisKnowledgePointResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.GetDiagnosisKnowledgePointResultRequest;
import com.bramevel.domain.beans.jsonsend.GetDiagnosisKnowledgeRequest;
import com.bramevel.domain.beans.jsonsend.SaveExerciseEvaluateRequest;
import com.bramevel.color.StringUtils;
import com.bramevel.presenter.SharePresenter;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeAnalysis;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeSmart;
import com.bramevel.ui.adapter.AnswerNumAdapter;
import com.bramevel.ui.adapter.OverviewPromoteAdapter;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CustomProgressView;
import com.bramevel.ui.view.MeasuredGridView;
import com.bramevel.ui.view.menuview.CommonMenuView;
import com.bramevel.ui.view.menuview.MenuItem;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;
import com.bramevel.ui.view.segmentcontrol.SegmentedGroupEvaluation;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.QuestionIndexComparator;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.course.CourseManager;

import de.greenrobot.event.EventBus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ActivityEvaluationPromoteResult extends BaseFragmentActivity implements CommonMenuView.OnMenuSelectedListener {

    /**
     * Identifies the exam for every DAO query and server request in this class. It stays 0 if the
     * intent has no StudentExamId extra.
     */
    private int studentExamId;
    /**
     * Forwarded unchanged to each analysis or practice screen this activity opens.
     */
    public int ExamType;
    /**
     * Decides whether the promotion stub is inflated and whether onResume polls for the promotion
     * result.
     */
    private boolean isReviewSummary;
    private int courseId;
    private String examName;

    private StudentExamDao studentExamDao;

    @InjectView(R.id.tv_already_correction)
    TextView tvAlreadyCorrection;

    @InjectView(R.id.tv_score)
    TextView tvScore;

    @InjectView(R.id.tv_accuracy_name)
    TextView tvAccuracyName;

    @InjectView(R.id.tv_score_total)
    TextView tvScoreTotal;

    @InjectView(R.id.rl_score)
    RelativeLayout rlScore;

    @InjectView(R.id.gv_evaluating_res)
    MeasuredGridView gvEvaluatingRes;

    @InjectView(R.id.vs_vote)
    ViewStub vsVote;

    @InjectView(R.id.vs_promote)
    ViewStub vsPromote;

    @InjectView(R.id.gv_overview)
    MeasuredGridView gvOverview;

    @InjectView(R.id.scroll_view)
    NotifyingScrollView scrollView;

    @InjectView(R.id.eva_menu)
    CommonMenuView evaMenu;

    private AnswerNumAdapter evaluatingAdapter;
    private OverviewPromoteAdapter overviewAdapter;

    private SegmentedGroupEvaluation segmentGroup;

    /**
     * 上一次难度等级
     */
    private int lastDifficultyLevel = -1;
    /**
     * 当前提交的难度等级
     */
    private int selectedVoteLevel = -1;

    private boolean isDestroyed = false;

    /**
     * 分享相关
     */
    private boolean isShare;
    /**
     * Read only for the share dialog text when IS_SHARE is set.
     */
    private int correctQuestionCount;
    /**
     * When true, the vote stub is never inflated and segmentGroup stays null.
     */
    private boolean isFromRecord;

    /**
     * Parallel arrays in sorted question order. correctFlags[i] is true when every sub-question of
     * question i was answered and matched, and subjectiveFlags[i] marks a subjective question.
     * Both stay null until computeQuestionFlags runs on the io thread with a non-null collection.
     */
    private boolean[] correctFlags, subjectiveFlags;

    /**
     * Posted 500 ms after a vote choice. It reads selectedVoteLevel only when it runs, so only the
     * last choice made within the delay is submitted. Nothing is sent once onDestroy has set
     * isDestroyed.
     */
    private Runnable submitVoteRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDestroyed)
                submitDifficulty(selectedVoteLevel);
        }
    };

    /**
     * Retry step of the promotion poll: requestPromoteResult re-posts this after 3000 ms when the
     * result is null or the call fails. While isPause is set the retry does nothing and the chain
     * ends; onResume restarts it through resumePolling.
     */
    private Runnable pollResultRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPause) {
                return;
            }

            requestPromoteResult();
        }
    };

    /**
     * Formats has_change_up or has_change_down with changeScore as the argument. It then colours
     * and sizes everything from character offset 3 to the end at 15 dp, so the first three
     * characters keep the default style.
     */
    private SpannableString createChangeText(int changeScore, boolean increase) {
        int textResId = increase ? R.string.has_change_up : R.string.has_change_down;
        String text = getResources().getString(textResId, changeScore);
        SpannableString result = new SpannableString(text);

        int color = Color.parseColor(increase ? "#87d97c" : "#f26e26");
        result.setSpan(new ForegroundColorSpan(color), 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new AbsoluteSizeSpan(15, true), 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;

    }

    /**
     * Formats get_score with the knowledge point name and raise score. It then colours as many
     * characters as the score has digits, starting at offset 10, so it relies on the formatted
     * text placing the score there. For a raise score of 12, the span covers offsets 10 and 11.
     */
    private SpannableString createScoreText(DiagnosisKnowledgePointModel model, String knowledgePointName) {
        String score = model.getRaiseScore() + "";
        String text = getResources().getString(R.string.get_score, knowledgePointName, model.getRaiseScore());

        SpannableString result = new SpannableString(text);
        int color = Color.parseColor("#87d97c");
        result.setSpan(new ForegroundColorSpan(color), 10, score.length() + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }

    @Override
    protected String getActionTitle() {
        return null;
    }

    /**
     * Sets the label and picks one of three background colours for the score area: one for a ratio
     * of 0.8 and above, one from 0.6 up to 0.8, and one below 0.6. A NaN ratio, which refreshScore
     * produces when there are zero questions, fails both comparisons and gets the last colour.
     */
    private void updateAccuracy(int accuracyResId, float accuracy) {
        tvAccuracyName.setText(accuracyResId);

        if(accuracy >= 0.8f) {
            rlScore.setBackgroundColor(Color.parseColor("#87d37c"));
        } else if(accuracy >= 0.6f) {
            rlScore.setBackgroundColor(Color.parseColor("#ffcc33"));
        } else {
            rlScore.setBackgroundColor(Color.parseColor("#f26e26"));
        }
    }

    /**
     * Null until inflatePromote inflates the promotion stub, which happens only when
     * isReviewSummary is true. bindPromoteResult checks it for that reason.
     */
    private PromoteViewHolder promoteViews;

    private class PromoteViewHolder {
        View loadLayout;
        View promoteData;

        TextView promoteText;
        TextView targetScore, targetContent;
        TextView knowledgeContent, knowledgeScore;
        CustomProgressView progressView;
    }

    /**
     * Looks up the panel's views under the root returned by the stub's inflate, not in the
     * activity layout.
     */
    private void bindPromoteViews(View root) {
        promoteViews = new PromoteViewHolder();

        promoteViews.loadLayout = root.findViewById(R.id.load_ll);

        promoteViews.promoteData = root.findViewById(R.id.promote_data);
        promoteViews.promoteText = (TextView) root.findViewById(R.id.promote_text);
        promoteViews.targetScore = (TextView) root.findViewById(R.id.target_score);
        promoteViews.targetContent = (TextView) root.findViewById(R.id.target_content);

        promoteViews.progressView = (CustomProgressView) root.findViewById(R.id.progress);

        promoteViews.knowledgeContent = (TextView) root.findViewById(R.id.konwledge_content);
        promoteViews.knowledgeScore = (TextView) root.findViewById(R.id.konwledge_score);
    }

    /**
     * Fills the knowledge-point part of the panel. The score texts need the user's course type:
     * when getCourseType() is null, targetScore and knowledgeScore keep whatever they held before.
     * An exam score of 0 leaves the at_score text empty, and diagnosis type 1 hides targetScore
     * instead of filling it.
     */
    private void bindKnowledgePoint(DiagnosisKnowledgePointModel model) {
        if (model == null)
            return;

        UserInfoModel userInfo = SpUtil.getUserInfo(this);
        if (userInfo.getCourseType() != null) {
            String knowledgePointName = StringUtils.getCourseTypeName(userInfo.getCourseType().getCourseTypeId(),
                    this);
            String atScore = model.getExamScore() == 0 ?
                    "" : getResources().getString(R.string.at_score, knowledgePointName, model.getExamScore());

            if (model.getDiagnosisTypeId() != 1) {
                SpannableString scoreContent = createScoreText(model, knowledgePointName);
                promoteViews.targetScore.setText(scoreContent);
            } else {
                promoteViews.targetScore.setVisibility(View.GONE);
            }

            promoteViews.knowledgeScore.setText(atScore + " ");
        }

        promoteViews.knowledgeContent.setText(model.getKnowledgePointName());

        promoteViews.targetContent.setText(getResources()
                .getString(R.string.learn_and_purpose
                        , model.getLearned(), model.getPurpose()));

        // Progress widths are percentages turned into fractions: a purpose of 80 and a learned
        // value of 45 give 0.8 and 0.45.
        promoteViews.progressView.setShape1Width(1.0f * model.getPurpose() / 100);
        promoteViews.progressView.setShape2Width(1.0f * model.getLearned() / 100);
    }

    /**
     * Swaps the loading layout for the data layout, then shows the change text: no_change for 0,
     * the up text for a positive value and the down text for a negative one.
     */
    private void bindPromoteResult(DiagnosisKnowledgePointResultModel resultModel) {
        if (resultModel == null || promoteViews == null)
            return;

        promoteViews.loadLayout.setVisibility(View.GONE);
        promoteViews.promoteData.setVisibility(View.VISIBLE);

        int changeScore = resultModel.getDiagnosisExamResult();
        DiagnosisKnowledgePointModel model = resultModel.getDiagnosisKnowledgePoint();

        if (changeScore == 0) {
            promoteViews.promoteText.setText(R.string.no_change);
        } else {
            if (changeScore > 0) {
                SpannableString changeString = createChangeText(changeScore, true);
                promoteViews.promoteText.setText(changeString);
            } else {
                SpannableString changeString = createChangeText(changeScore, false);
                promoteViews.promoteText.setText(changeString);
            }
        }

        // Other subscribers hear of the knowledge point only when the score actually changed and a
        // model came back.
        if (changeScore != 0 && model != null) {
            EvaluationPromoteChange promoteChange = new EvaluationPromoteChange();
            promoteChange.setModel(model);

            EventBus.getDefault().post(promoteChange);
        }

        bindKnowledgePoint(model);
    }

    /**
     * Stores the new questions on the application object and in the cache keyed by the new student
     * exam id before practice opens. runOnUiThread runs the switch directly when already on the UI
     * thread and posts it otherwise.
     */
    private void saveQuestionsAndPractice(QuestionListResultModel model) {
        ((MotkApplication) getApplication()).setQuestionDetails(model.getQuestionDetails());
        QuestionTextUtils.cacheQuestionModel(model.getStudentExamId(), model, getApplicationContext());
        final int examId = model.getStudentExamId();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openSmartPractice(examId);
            }
        });
    }

    /**
     * Sorts a copy of the questions with QuestionIndexComparator so that flag index i follows the
     * comparator's order, then rebuilds both arrays. A question counts as correct unless any
     * sub-question has no user answer or a non-matching one, so a question with no sub-questions
     * stays correct. A null collection leaves the arrays as they were.
     */
    private void computeQuestionFlags(Collection<QuestionDetail> questions) {
        if (questions != null) {
            List<QuestionDetail> questionDetails = new ArrayList<>(questions);
            Collections.sort(questionDetails, new QuestionIndexComparator());
            int count = questionDetails.size();
            correctFlags = new boolean[count];
            subjectiveFlags = new boolean[count];

            QuestionDetail questionDetail;
            Collection<SubQuestion> subQuestions;
            for (int i = 0; i < count; i++) {
                questionDetail = questionDetails.get(i);

                correctFlags[i] = true;
                subjectiveFlags[i] = questionDetail.getIsSubjective();

                subQuestions = questionDetail.getOptionGroups();
                if (subQuestions != null) {
                    for (SubQuestion subQuestion: subQuestions) {
                        if (subQuestion.getUserAnswer() == null || !subQuestion.isAnswerEqual()) {
                            correctFlags[i] = false;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens smart practice for the new exam id with IsReviewSummary forced to true and the
     * promote_practice title. It then posts StartExam and asks ActivityStack to finish activities
     * of this class.
     */
    private void openSmartPractice(int examId) {
        dismissLoading();

        Intent intent = new Intent(ActivityEvaluationPromoteResult.this, ActivityPracticeSmart.class);
        intent.putExtra("ExamType", this.ExamType);
        intent.putExtra("EXAMNAME", getString(R.string.promote_practice));
        intent.putExtra("StudentExamId", examId);
        intent.putExtra("IsReviewSummary", true);
        intent.putExtra("COURSE_ID", courseId);
        startActivity(intent);

        EventBus.getDefault().post(new StartExam());
        ActivityStack.getInstance().finishActivities(ActivityEvaluationPromoteResult.class);
    }

    /**
     * Sends a vote only when the level is set (not -1) and differs from the last level recorded;
     * otherwise it just records the level. lastDifficultyLevel is updated before the request, so
     * the same level is not sent again while the first call is in flight or after it finishes. On
     * failure, the selection is cleared only if the user has not picked another level since and
     * the activity is still alive. Clearing fires the listener with no checked id, which resets
     * selectedVoteLevel to -1 without posting a new submit.
     */
    private void submitDifficulty(final int level) {
        if(level != lastDifficultyLevel && level != -1) {
            lastDifficultyLevel = level;

            BaseUser user = UserManager.getInstance().getUser(this);
            SaveExerciseEvaluateRequest request = new SaveExerciseEvaluateRequest();
            request.setUserId(Integer.parseInt(user.getUserID()));
            request.setStudentExamId(studentExamId);
            request.setDifficultyLevelTypeId(level);

            ApiClient.createApi(ExamOnlineApi.class).getSaveExerciseEvaluateRequest(this, request)
                    .subscribe(new ApiSubscriber<ApiResult>(true, false, ActivityEvaluationPromoteResult.this) {
                        @Override
                        protected void onSuccess(ApiResult result) {

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (level == selectedVoteLevel && !isDestroyed) {
                                segmentGroup.clearCheck();
                            }
                        }
                    });
        } else {
            lastDifficultyLevel = level;
        }
    }

    /**
     * Pushes the flags into the grid adapter and recomputes the score, counting subjective
     * questions in the total but never in the score. Example: 10 questions with 2 subjective and 6
     * correct objective ones give 6/10 = 0.6, which is the middle colour, the text 06 / 10, and a
     * menu with the wrong-answer entry because 6 differs from 10 - 2.
     */
    private void refreshScore() {
        evaluatingAdapter.setAnswerStates(correctFlags);
        evaluatingAdapter.setSelectedStates(subjectiveFlags);
        evaluatingAdapter.notifyDataSetChanged();

        int count = correctFlags == null ? 0 : correctFlags.length;
        int objectiveCount = 0, subjectiveCount = 0;
        if(correctFlags != null) {
            adjustGridWidth();

            for (int i = 0; i < correctFlags.length; i++) {
                if (subjectiveFlags[i]) {
                    subjectiveCount++;
                } else if (correctFlags[i]) {
                    objectiveCount++;
                }
            }
        }

        updateAccuracy(R.string.practsol_score, 1.0f * objectiveCount / (count * 1.0f));
        // Pads 1 to 9 with a leading zero, so 6 shows as 06 while 0 and 12 stay as they are.
        String scoreStr = (objectiveCount < 10 && objectiveCount > 0) ? "0" + objectiveCount :
                objectiveCount + "";
        tvScore.setText(scoreStr);
        tvScoreTotal.setText("/ " + count);

        // hasWrong is true when at least one objective question was not correct.
        initMenu(objectiveCount != count - subjectiveCount);
    }

    /**
     * Reads the exam from the DAO and computes the flags off the main thread, then calls
     * refreshScore on the main thread. The emitted Object only signals that the shared flag arrays
     * are ready.
     */
    private void loadQuestionFlags() {
        Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> e) {
                Collection<QuestionDetail> questions = studentExamDao.queryExam(studentExamId).getOptionGroups();
                computeQuestionFlags(questions);
                e.onNext(new Object());
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object objectUpdateResult) {
                refreshScore();
            }
        });
    }

    /**
     * One step of the promotion poll. A null result or a failure re-posts pollResultRunnable after
     * 3000 ms, so polling continues until a result arrives or the activity pauses.
     */
    private void requestPromoteResult() {
        BaseUser user = UserManager.getInstance().getUser(this);
        GetDiagnosisKnowledgePointResultRequest request = new GetDiagnosisKnowledgePointResultRequest();
        request.setUserId(Integer.parseInt(user.getUserID()));
        request.setStudentExamId(studentExamId);

        ApiClient.createApi(ExamOnlineApi.class).getDiagnosisKnowledgePointResult(this, request)
                .subscribe(new ApiSubscriber<DiagnosisKnowledgePointResultModel>(true, false, this) {
                    @Override
                    protected void onSuccess(DiagnosisKnowledgePointResultModel result) {
                        if (result != null)
                            bindPromoteResult(result);
                        else
                            getHandler().postDelayed(pollResultRunnable, 3000);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                        getHandler().postDelayed(pollResultRunnable, 3000);
                    }
                });
    }

    /**
     * Asks the server for a new set of practice questions for this exam. A non-empty list goes on
     * to saveQuestionsAndPractice. An empty or null list, or a failure, only dismisses loading; a
     * failure also posts DismissLoadingEvent for other subscribers.
     */
    private void requestQuestionsAgain() {
        BaseUser user = UserManager.getInstance().getUser(this);
        GetDiagnosisKnowledgeRequest request = new GetDiagnosisKnowledgeRequest();
        request.setUserId(Integer.parseInt(user.getUserID()));
        request.setStudentExamId(studentExamId);

        ApiClient.createApi(ExamOnlineApi.class).getDiagnosisKnowledgePointQuestionsAgain(this, request)
                .subscribe(new ApiSubscriber<QuestionListResultModel>(true, false, this) {
                    @Override
                    protected void onSuccess(QuestionListResultModel result) {
                        if (result != null && result.getQuestionDetails() != null && result.getQuestionDetails().size() > 0)
                            saveQuestionsAndPractice(result);
                        else
                            dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        EventBus.getDefault().post(new DismissLoadingEvent());
                        dismissLoading();
                    }
                });
    }

    /**
     * The item size fits ten cells per row: screen width minus a 30 dp margin on each side and
     * nine 5 dp gaps, divided by 10. On a 1080 px screen at 3 px per dp, that is (1080 - 180 -
     * 135) / 10 = 76 px after integer division. Both loads start here and finish asynchronously,
     * so the adapters are set before their data arrives.
     */
    private void initViews() {
        evaluatingAdapter = new AnswerNumAdapter(this, 2);
        int width = (DisplayUtil.getScreenSize(this).getScreenWidth() - DisplayUtil.dpToPx(30.0f, getResources()) * 2
                - DisplayUtil.dpToPx(5.0f, getResources()) * (10 - 1)) / 10;
        evaluatingAdapter.setItemSize(width);
        DisplayUtil.dpToPx(15.0f, getResources());
        gvEvaluatingRes.setAdapter(evaluatingAdapter);

        overviewAdapter = new OverviewPromoteAdapter(this);
        gvOverview.setAdapter(overviewAdapter);

        loadQuestionFlags();
        loadCorrectRates();
    }

    /**
     * Menu ids stay 0, 1 and 2 whatever is shown, so onSelect maps each id to the same action.
     * Without wrong answers, only id 1 (the wrong-answer analysis) is left out, and the three
     * arrays stay in step at two entries.
     */
    private void initMenu(boolean hasWrong) {
        int[] ids = hasWrong ? new int[] {0, 1, 2} : new int[] {0, 2};
        int[] texts = hasWrong ?
                new int[] {R.string.all_analytical, R.string.wrong_analytical, R.string.promote_practice} :
                new int[] {R.string.all_analytical, R.string.promote_practice};
        int[] icons = hasWrong ?
                new int[] {R.drawable.eva_menu_all_analysis, R.drawable.eva_menu_wrong_analysis, R.drawable.eva_menu_promote_practice} :
                new int[] {R.drawable.eva_menu_all_analysis, R.drawable.eva_menu_promote_practice};

        List<MenuItem> menuItems = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            MenuItem menuItem = new MenuItem(icons[i], getString(texts[i]), ids[i]);
            menuItems.add(menuItem);
        }

        evaMenu.setMenuItemList(menuItems);
        evaMenu.setOnMenuSelectedListener(this);
    }

    /**
     * A field whose extra is absent keeps its default (0, null or false). The share and record
     * values are read without a presence check and default to false or 0.
     */
    private void initIntentData() {
        if (getIntent().hasExtra("StudentExamId"))
            studentExamId = getIntent().getIntExtra("StudentExamId", 0);
        if (getIntent().hasExtra("ExamType"))
            ExamType = getIntent().getIntExtra("ExamType", 1);

        if (getIntent().hasExtra("COURSE_ID"))
            courseId = getIntent().getExtras().getInt("COURSE_ID");
        if (getIntent().hasExtra("EXAMNAME"))
            examName = getIntent().getStringExtra("EXAMNAME");

        if (getIntent().hasExtra("IsReviewSummary"))
            isReviewSummary = getIntent().getBooleanExtra("IsReviewSummary", false);

        isShare = getIntent().getBooleanExtra("IS_SHARE", false);
        correctQuestionCount = getIntent().getIntExtra("CORRECT_QUESTION_COUNT", 0);
        isFromRecord = getIntent().getBooleanExtra("IS_FROM_RECORD", false);
    }

    /**
     * Follows the same pattern as loadQuestionFlags: the correct-rate statistics are copied into a
     * list on the io thread and handed to the overview adapter on the main thread.
     */
    private void loadCorrectRates() {
        Flowable.create(new FlowableOnSubscribe<List<CorrectRateStatistics>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CorrectRateStatistics>> e) {
                Collection<CorrectRateStatistics> correctRateStatisticses = studentExamDao.queryExam(studentExamId)
                        .getCorrectRateStatisticseLocat();
                e.onNext(new ArrayList<>(correctRateStatisticses));
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CorrectRateStatistics>>() {
            @Override
            public void accept(List<CorrectRateStatistics> dietList) {
                overviewAdapter.setStatistics(dietList);
                overviewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A ViewStub can be inflated only once, so this must run a single time. onCreate is its only
     * caller.
     */
    private void inflatePromote() {
        if(isReviewSummary)
            bindPromoteViews(vsPromote.inflate());
    }

    /**
     * Inflates the vote panel only when the screen was not opened from a record.
     */
    private void setupVote() {
        if(!isFromRecord) {
            ViewStub stub = vsVote;
            View root = stub.inflate();
            segmentGroup = (SegmentedGroupEvaluation) root.findViewById(R.id.segment_group);

            segmentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.eva_vote_1:
                            selectedVoteLevel = 1;
                            break;
                        case R.id.eva_vote_2:
                            selectedVoteLevel = 2;
                            break;
                        case R.id.eva_vote_3:
                            selectedVoteLevel = 3;
                            break;
                        case R.id.eva_vote_4:
                            selectedVoteLevel = 4;
                            break;
                        case R.id.eva_vote_5:
                            selectedVoteLevel = 5;
                            break;
                        default:
                            selectedVoteLevel = -1;
                            break;
                    }

                    // Each pick cancels the pending submit and schedules a new one 500 ms out, so
                    // quick changes collapse into one request for the last level.
                    if(selectedVoteLevel != -1) {
                        getHandler().removeCallbacks(submitVoteRunnable);
                        getHandler().postDelayed(submitVoteRunnable, 500);
                    }
                }
            });
        }
    }

    private void resumePolling() {
        if (isReviewSummary)
            requestPromoteResult();
    }

    /**
     * Runs after layout through post so that getWidth() returns the measured width. It shows
     * min(count, 10) columns and pads both sides to centre them: with 4 answers on a 1000 px grid,
     * shortWidth is 6 * 1000 / 10 = 600 and each side gets 300 px. The scroll reset below runs
     * right away, not inside the posted task.
     */
    private void adjustGridWidth() {
        if (correctFlags != null) {
            gvEvaluatingRes.post(new Runnable() {
                @Override
                public void run() {
                    int answerCount = Math.min(correctFlags.length, 10);
                    int totalCount = 10;
                    int shortWidth = (totalCount - answerCount) * gvEvaluatingRes.getWidth() / totalCount;
                    int padding = shortWidth / 2;
                    gvEvaluatingRes.setPadding(padding, 0, padding,
                            DisplayUtil.dpToPx(5.0f, getResources()));

                    gvEvaluatingRes.setNumColumns(answerCount);
                    gvEvaluatingRes.requestLayout();
                }
            });
        }

        scrollView.scrollTo(0, 0);
    }

    /**
     * The generated injector's debounced rl_left listener calls this.
     */
    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be injected before use, and studentExamDao and the intent
        // fields must be set before initViews starts the loads that read them. The promotion stub
        // is inflated here, before onResume starts polling.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_promote_result);
        ButterKnife.inject(this);

        setTitle(R.string.evaluat_result);
        studentExamDao = new StudentExamDao(getApplicationContext());
        initIntentData();
        initViews();
        inflatePromote();
        setupVote();

        if(this.isShare) {
            SharingInfoRequest sharingInfoRequest = new SharingInfoRequest();
            // The request carries the sharing type id and the course id; the dialog also receives
            // the correct question count and the course name.
            sharingInfoRequest.setSharingTypeId(3);

            SharingSceneDataModel data = new SharingSceneDataModel();
            data.setCourseId(this.courseId);
            sharingInfoRequest.setSharingSceneData(data);

            SharePresenter sharePresenter = new SharePresenter(this);
            sharePresenter.showShareDialogWithText(sharingInfoRequest, correctQuestionCount, CourseManager.getInstance(this).getCourseName(courseId));
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super so that pending vote runnables and late vote failures see it.
        isDestroyed = true;
        super.onDestroy();
    }

    /**
     * Requests a new practice set the same way the menu's promote entry does, but without calling
     * showLoading first.
     */
    public void onEventMainThread(ExamAgain event) {
        requestQuestionsAgain();
    }

    /**
     * openSmartPractice posts this same event type after starting practice; its handler here
     * leaves the screen.
     */
    public void onEventMainThread(StartExam event) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling restarts on every resume because pollResultRunnable stops rescheduling itself
        // while paused.
        resumePolling();
    }

    @Override
    public void onSelect(MenuItem item) {
        // The ids match those assigned in initMenu; any other id does nothing.
        switch (item.getId()) {
            case 0:
                openAllAnalysis();
                break;
            case 1:
                openWrongAnalysis();
                break;
            case 2:
                startPromotePractice();
                break;
        }
    }

    void openAllAnalysis() //所有解析
    {
        // Passes exam type, name and student exam id with no filter extras, unlike
        // openWrongAnalysis.
        Intent intent = new Intent(this, ActivityPracticeAnalysis.class);
        intent.putExtra("ExamType", this.ExamType);
        intent.putExtra("EXAMNAME", this.examName);
        intent.putExtra("StudentExamId", this.studentExamId);
        startActivity(intent);
    }

    void startPromotePractice() //提升练习
    {
        // Shows loading first. requestQuestionsAgain dismisses it on every outcome except a
        // successful list, where openSmartPractice dismisses it instead.
        showLoading();
        requestQuestionsAgain();
    }

    /**
     * Uses the same extras as openAllAnalysis, plus FILTER_SUBJECT and JUSTWRONG, both set to
     * true.
     */
    void openWrongAnalysis() {
        Intent intent = new Intent(this, ActivityPracticeAnalysis.class);
        intent.putExtra("FILTER_SUBJECT", true);
        intent.putExtra("ExamType", this.ExamType);
        intent.putExtra("EXAMNAME", this.examName);
        intent.putExtra("StudentExamId", this.studentExamId);
        intent.putExtra("JUSTWRONG", true);
        startActivity(intent);
    }
}
