/*
 * Shows one student's answer sheet for a stored exam: a grid of per-question states, a score or
 * accuracy header, an overview of best and worst correct rates, and optional comment, difficulty
 * vote, micro-video and perfect-score sections. onCreateView reads the fromRecord argument,
 * injects views, then initView sizes the grid cells, starts two background reads of the exam
 * through StudentExamDao, and inflates the optional ViewStubs from the host ActivityEvaluation's
 * fields. The question load fills parallel state arrays on an io thread; showAnswerResults then
 * runs on the main thread to fill the adapter, size the expandable grid and report mistakes to the
 * host. Difficulty votes are debounced for 500 ms through a Handler before submitDifficulty sends
 * them.
 */
package com.bramevel.ui.fragment.evaluationcenter.evaluationstudent;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.animation.ValueAnimator;

import cn.jzvd.Jzvd;

import com.bramevel.R;
import com.bramevel.common.beans.MicroVideo;
import com.bramevel.common.beans.jsonreceive.CorrectRateStatistics;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.data.net.ApiClient;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.SaveExerciseEvaluateRequest;
import com.bramevel.ui.activity.ActivityVideo;
import com.bramevel.ui.activity.evaluationcenter.ActivityEvaluation;
import com.bramevel.ui.adapter.AnswerNumAdapter;
import com.bramevel.ui.adapter.OverviewAdapter;
import com.bramevel.ui.base.BaseFragment;
import com.bramevel.ui.view.MeasuredGridView;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;
import com.bramevel.ui.view.segmentcontrol.SegmentedGroupEvaluation;
import com.bramevel.util.UserManager;
import com.bramevel.util.QuestionIndexComparator;
import com.bramevel.util.RoundedCornerTransform;
import com.bramevel.util.DisplayUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 点评_答题卡
 */
public class FragmentAnswerSheet extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key under which newInstance stores fromRecord and onCreateView reads it back.
     */
    private static final String KEY_FROM_RECORD = "IS_FROM_RECORD";

    /**
     * These fields are filled by ButterKnife.inject in onCreateView and nulled by
     * ButterKnife.reset in onDestroyView, so they are usable only while the view exists.
     */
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
    @InjectView(R.id.fl_expand)
    LinearLayout flExpand;
    @InjectView(R.id.v_expand)
    FrameLayout vExpand;
    @InjectView(R.id.v_expand_pointer)
    View vExpandPointer;
    @InjectView(R.id.vs_vote)
    ViewStub vsVote;
    @InjectView(R.id.st_comment)
    ViewStub stComment;
    @InjectView(R.id.gv_overview)
    MeasuredGridView gvOverview;
    @InjectView(R.id.vs_micro_video)
    ViewStub vsMicroVideo;
    @InjectView(R.id.scroll_view)
    NotifyingScrollView scrollView;

    @InjectView(R.id.fragment_result_sheet_perfect_flag)
    View mPerfectFlagView;
    @InjectView(R.id.fragment_result_sheet_perfect_tip)
    View mPerfectTipView;

    /**
     * When true, the next expander click runs the animation forward, growing the grid from one
     * row. It flips after every expander click.
     */
    private boolean expanded = true;
    /**
     * Starts as the height added per extra row. setupExpandAnimator then multiplies it by the
     * number of rows beyond the first, giving the full growth the animator applies.
     */
    private int expandDelta;
    /**
     * Side of one square grid cell in pixels, which is also the height of flExpand when only one
     * row shows.
     */
    private int collapsedHeight;
    private ValueAnimator expandAnimator;

    private StudentExamDao examDao;

    private View commentView;
    private AnswerNumAdapter evaluatingResAdapter;
    private OverviewAdapter overviewAdapter;

    /**
     * Parallel arrays indexed by question position after sorting with QuestionIndexComparator. A
     * true questionSubjective entry shows the question as an unresolved subjective item instead of
     * right or wrong. Both stay null until loadQuestionDetails finishes, and also when the exam
     * has no option groups.
     */
    private boolean[] questionCorrect;
    private boolean[] questionSubjective;
    private ActivityEvaluation activity;
    /**
     * Last difficulty level handed to submitDifficulty, or -1 for none. Repeats of it are not sent
     * again.
     */
    private int lastSubmittedLevel = -1;
    private Handler handler;
    private SegmentedGroupEvaluation voteGroup;

    /**
     * Latest level chosen in the vote group, 1 to 5, or -1 when nothing is checked.
     */
    private int pendingVote = -1;
    /**
     * Posted 500 ms after each vote selection. Pending posts are removed first, so only the last
     * choice made within that window is submitted. The isAdded check stops a submission after the
     * fragment has left its activity.
     */
    private Runnable submitRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                submitDifficulty(pendingVote);
            }
        }
    };
    private boolean fromRecord;
    /**
     * Kept so onDestroyView can dispose the question load before the views are reset.
     */
    private io.reactivex.disposables.Disposable questionDetailsDisposable;

    /**
     * Chooses one of three background colours by accuracy band: at least 0.8, at least 0.6, or
     * below. For example, 7 of 10 gives 0.7, the middle band. A NaN accuracy from 0 of 0 questions
     * fails both tests and takes the last colour.
     */
    private void setAccuracy(int nameRes, float accuracy) {
        tvAccuracyName.setText(nameRes);
        if (accuracy >= 0.8f) {
            rlScore.setBackgroundColor(Color.parseColor("#87d37c"));
        } else if (accuracy >= 0.6f) {
            rlScore.setBackgroundColor(Color.parseColor("#ffcc33"));
        } else {
            rlScore.setBackgroundColor(Color.parseColor("#f26e26"));
        }
    }

    /**
     * Copies and sorts the questions so array indexes follow question order. Both arrays are sized
     * to the question count.
     */
    private void initQuestionStates(Collection<QuestionDetail> optionGroups) {
        if (optionGroups != null) {
            List<QuestionDetail> questions = new ArrayList<QuestionDetail>(optionGroups);
            Collections.sort(questions, new QuestionIndexComparator());
            int questionCount = questions.size();
            questionCorrect = new boolean[questionCount];
            questionSubjective = new boolean[questionCount];
            int i = 0;
            for (QuestionDetail question : questions) {
                questionCorrect[i] = true;
                // This must be set before isQuestionWrong runs, because that call may overwrite
                // the same entry.
                questionSubjective[i] = question.getIsSubjective();
                questionCorrect[i] = !isQuestionWrong(question, i);
                i++;
            }
        }
    }

    /**
     * Makes one pass that keeps the first highest and first lowest rate; strict comparisons mean
     * ties keep the earlier item. It then appends max followed by min, so any non-null collection
     * adds exactly two entries. A single item is added twice, an empty collection adds two nulls,
     * and a null collection adds nothing.
     */
    private void pickExtremeRates(Collection<CorrectRateStatistics> statistics, List<CorrectRateStatistics> rateList) {
        if (statistics != null) {
            CorrectRateStatistics max = null;
            CorrectRateStatistics min = null;
            for (CorrectRateStatistics statistic : statistics) {
                if (max == null || statistic.getCorrectRate() > max.getCorrectRate()) {
                    max = statistic;
                }
                if (min == null || statistic.getCorrectRate() < min.getCorrectRate()) {
                    min = statistic;
                }
            }
            rateList.add(max);
            rateList.add(min);
        }
    }

    /**
     * 根据题目的情况，设置数据，对于主观题是否存在，要进行统计。 主观题存在：有正确，有错误 主观题不存在，有正确，无错误
     */
    private boolean isQuestionWrong(QuestionDetail question, int index) {
        // For a subjective question, the first sub-question whose result type is 2, 3, 4 or 5
        // makes it wrong and stops the loop. Any type other than 1 keeps it marked subjective. For
        // an objective question, a null or unequal user answer makes it wrong. An empty question
        // group skips the loop and returns false; if the question is subjective, allCorrect stays
        // true and it is shown as objective and right.
        boolean isSubjective = question.getIsSubjective();
        boolean allCorrect = true;
        boolean isWrong = false;

        for (SubQuestion subQuestion : question.getQuestionGroup()) {
            if (isSubjective) {
                // 主观题，判断对错要根据返回的CorrectResultType判断
                if (subQuestion.getCorrectResultType() == 3 || subQuestion.getCorrectResultType() == 2
                        || subQuestion.getCorrectResultType() == 4 || subQuestion.getCorrectResultType() == 5) {
                    isWrong = true;
                    break;
                }
                if (subQuestion.getCorrectResultType() != 1) {
                    allCorrect = false;
                    questionSubjective[index] = true;
                }
            } else {
                if (subQuestion.getUserAnswer() == null || !subQuestion.isAnswerEqual()) {
                    isWrong = true;
                    break;
                }
            }
        }
        // A subjective question left in neither branch returns false, so it counts as correct in
        // questionCorrect while its subjective flag stays set. showAnswerResults counts it only as
        // subjective.
        if (isSubjective) {

            if (isWrong) {
                // 主观题错误，置为客观
                questionSubjective[index] = false;
                // 有错误，整个都算错误，退出
                return true;
            }

            if (allCorrect) {
                // 全部是对的，主观题翻成客观对错误显示
                questionSubjective[index] = false;
                return false;
            }

        }
        return isWrong;
    }

    /**
     * Storing the flag in the arguments Bundle lets it survive when the system recreates the
     * fragment.
     */
    public static FragmentAnswerSheet newInstance(boolean fromRecord) {
        FragmentAnswerSheet results = new FragmentAnswerSheet();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_FROM_RECORD, fromRecord);
        results.setArguments(bundle);
        return results;
    }

    private void initView(View view) {
        // 答案卡
        evaluatingResAdapter = new AnswerNumAdapter(getActivity().getApplicationContext(), 2);
        // This cast requires the fragment to be hosted by ActivityEvaluation; other hosts throw
        // here.
        activity = (ActivityEvaluation) getActivity();
        DisplayUtil displayUtil = DisplayUtil.getInstance(getActivity());
        // horizontal spacing between the ten columns of the grid view
        int columnSpace = DisplayUtil.dpToPx(5f, getResources());
        // horizontal padding on each side of the grid view
        int padding = DisplayUtil.dpToPx(30f, getResources());
        // Ten columns share the screen width after two side paddings and nine gaps. For example,
        // at 1080 px wide and 3 px per dp, the padding is 90 and each gap 15, so (1080 - 180 -
        // 135) / 10 = 76 px per cell.
        collapsedHeight = (displayUtil.getScreenWidth() - padding * 2 - columnSpace * 9) / 10;
        evaluatingResAdapter.setItemSize(collapsedHeight);
        // One extra row adds a cell plus 15 dp: 76 + 45 = 121 px in the example above.
        expandDelta = collapsedHeight + DisplayUtil.dpToPx(15f, getResources());
        gvEvaluatingRes.setAdapter(evaluatingResAdapter);

        // examDao and handler must exist before the loads start, because both background reads
        // call examDao.
        examDao = new StudentExamDao(this.getActivity().getApplicationContext());
        handler = new Handler();
        // Both reads run on io threads and deliver on the main thread, in no fixed order relative
        // to each other.
        loadQuestionDetails();
        loadCorrectRates();

        // 总览
        GridView overview = (MeasuredGridView) view.findViewById(R.id.gv_overview);
        overviewAdapter = new OverviewAdapter(getActivity());
        overview.setAdapter(overviewAdapter);

        // Each setup step reads ActivityEvaluation's state once at this point. ViewStub.inflate
        // works only once, so these methods must not run twice for the same view.
        setupCommentView();
        setupVoteGroup();
        setupMicroVideo();
        setupPerfectTip();
    }

    /**
     * Ignores -1 and repeats of the last level, but still records them. Recording -1 lets the same
     * level be sent again after the selection is cleared. The level is recorded before the
     * request, so a failed request is not retried automatically.
     */
    private void submitDifficulty(final int difficulty) {
        if (difficulty == lastSubmittedLevel || difficulty == -1) {
            lastSubmittedLevel = difficulty;
            return;
        }
        lastSubmittedLevel = difficulty;

        BaseUser user = UserManager.getInstance().getUser(this.getActivity());
        SaveExerciseEvaluateRequest request = new SaveExerciseEvaluateRequest();
        request.setUserId(Integer.parseInt(user.getUserID()));
        request.setStudentExamId(activity.getStudentExamId());
        request.setDifficultyLevelTypeId(difficulty);
        ExamOnlineApi api = ApiClient.createApi(ExamOnlineApi.class);
        api.getSaveExerciseEvaluateRequest(this, request).subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
            @Override
            protected void onSuccess(ApiResult result) {
                // do nothing
            }

            @Override
            public void onFailure(Throwable t) {
                // Clears the selection only when the failed level is still the current choice and
                // the fragment is attached. A newer vote is therefore left alone. clearCheck fires
                // the listener with -1, which resets pendingVote without posting anything.
                if (difficulty == pendingVote && isAdded()) {
                    voteGroup.clearCheck();
                }
            }
        });
    }

    private void showAnswerResults() {
        evaluatingResAdapter.setAnswerStates(questionCorrect);
        evaluatingResAdapter.setSelectedStates(questionSubjective);
        evaluatingResAdapter.notifyDataSetChanged();

        int questionCount = questionCorrect == null ? 0 : questionCorrect.length, correctCount = 0, subjectiveCount = 0;
        if (questionCorrect != null) {
            // The animator must exist before setupExpandLayout attaches the click listener,
            // because onClick starts it without a null check.
            setupExpandAnimator();
            setupExpandLayout();

            for (int i = 0; i < questionCorrect.length; i++) {
                // Subjective questions are counted apart and never added to correctCount, though
                // they stay in questionCount.
                if (questionSubjective[i]) {
                    subjectiveCount++;
                } else if (questionCorrect[i]) {
                    correctCount++;
                }
            }
        }

        // Exam type 4 shows the score against the total score, both doubles shown as floats. Other
        // types show the number of correct questions against the question count.
        if (activity.ExamType == 4) {
            setAccuracy(R.string.practsol_score_all, (float) (activity.score / activity.totalscore));
            tvScore.setText(activity.score != 0.0d ? String.valueOf((float) activity.score) : "0");
            tvScoreTotal.setText("/ " + (float) activity.totalscore);
        } else {
            // Accuracy keeps subjective questions in the denominator. For example, with 12
            // questions, 2 subjective and 8 correct, accuracy is 8/12 ≈ 0.67, the middle colour
            // band, and the header reads "08" over "/ 12".
            setAccuracy(R.string.practsol_score, (1.0f * correctCount) / (questionCount * 1.0f));
            // Counts from 1 to 9 are padded to two digits; 0 shows as "0", and counts of 10 or
            // more are unchanged.
            tvScore.setText((correctCount < 10 && correctCount > 0 ? "0" : "") + correctCount);
            tvScoreTotal.setText("/ " + questionCount);
        }

        // Every non-subjective question that is not correct is a mistake. In the example above, 8
        // != 12 - 2, so hasMistake is true.
        boolean hasMistake = correctCount != (questionCount - subjectiveCount);// 是否有错题
        activity.initMenu(hasMistake);
    }

    private void loadQuestionDetails() {
        questionDetailsDisposable = Flowable
                .create(new FlowableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(FlowableEmitter<Object> emitter) {
                        // Runs on the io thread, so only data work happens here; views are touched
                        // only in the consumer on the main thread.
                        Collection<QuestionDetail> optionGroups = examDao.queryExam(activity.getStudentExamId()).getOptionGroups();
                        initQuestionStates(optionGroups);
                        // A single emission, so showAnswerResults runs once, after the arrays are filled.
                        emitter.onNext(new Object());
                        emitter.onComplete();
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object result) {
                        showAnswerResults();
                    }
                });
    }

    /**
     * Returns the host's perfect-score comment, or a fallback string when there is no
     * ActivityEvaluation host or the comment is empty.
     */
    private String getPerfectComment2() {
        if (getActivity() != null && getActivity() instanceof ActivityEvaluation) {
            ActivityEvaluation activityEvaluation = (ActivityEvaluation) getActivity();
            String perfectComment = activityEvaluation.getPerfectComment();
            if (!TextUtils.isEmpty(perfectComment)) {
                return perfectComment;
            }
        }
        return getString(R.string.no_comment_with_teacher);
    }

    /**
     * Returns 0 when there is no ActivityEvaluation host, which hides the perfect-score views.
     */
    private int getRank2() {
        if (getActivity() != null && getActivity() instanceof ActivityEvaluation) {
            ActivityEvaluation activityEvaluation = (ActivityEvaluation) getActivity();
            return activityEvaluation.getRank();
        }
        return 0;
    }

    private void setupCommentView() {
        // The comment stub is inflated only when a review exists and the exam type is not 4;
        // otherwise commentView stays null. Clicks reach onClick's comment_ll branch.
        if (activity.isHasReview && activity.ExamType != 4) {
            commentView = stComment.inflate().findViewById(R.id.comment_ll);
            commentView.setOnClickListener(this);
        }
    }

    private void setupMicroVideo() {
        MicroVideo microVideo = activity.microVideo;
        // Returns early when there is no micro video or its lecture URL is empty, leaving the stub
        // uninflated.
        if (microVideo == null || !StringUtils.isNotEmpty(microVideo.getLectureUrl())) {
            return;
        }
        View microVideoView = vsMicroVideo.inflate();

        // 标题
        TextView tvTitle = ((TextView) microVideoView.findViewById(R.id.tv_title));
        tvTitle.setText(getString(R.string.question_lecture));
        microVideoView.findViewById(R.id.iv_arrow).setVisibility(View.GONE);

        View layout = microVideoView.findViewById(R.id.layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity.microVideo is read when the click happens, not when the view is set up.
                Intent i = new Intent(getContext(), ActivityVideo.class);
                i.putExtra("MICRO_VIDEO", activity.microVideo);
                startActivity(i);
            }
        });

        // 微视频名称
        TextView tvLectureName = (TextView) microVideoView.findViewById(R.id.tv_lecture_name);
        tvLectureName.setText(activity.microVideo.getTitle());
        // 微视频背景
        ImageView ivBackground = (ImageView) microVideoView.findViewById(R.id.iv_background);
        // Picasso loads the cover asynchronously into the image view, with corners shaped by
        // RoundedCornerTransform at 10 dp.
        RequestCreator requestCreator = Picasso.with(getContext()).load(activity.microVideo.getCoverUrl());
        requestCreator.transform(new RoundedCornerTransform(DisplayUtil.dpToPx(10f, getResources()), 0));
        requestCreator.into(ivBackground);
    }

    private void loadCorrectRates() {
        Flowable
                .create(new FlowableOnSubscribe<List<CorrectRateStatistics>>() {
                    @Override
                    public void subscribe(FlowableEmitter<List<CorrectRateStatistics>> emitter) {
                        // Emits up to six entries, in order: highest then lowest for location,
                        // capability and solving-method statistics. When no exam is found, nothing
                        // is emitted and the overview adapter is left as it was.
                        QuestionListResultModel exam = examDao.queryExam(activity.getStudentExamId());
                        List<CorrectRateStatistics> rateList = new ArrayList<CorrectRateStatistics>();
                        if (exam != null) {
                            pickExtremeRates(exam.getCorrectRateStatisticseLocat(), rateList);
                            pickExtremeRates(exam.getCorrectRateStatisticseCapability(), rateList);
                            pickExtremeRates(exam.getCorrectRateStatisticseSolvingMethord(), rateList);
                            emitter.onNext(new ArrayList<CorrectRateStatistics>(rateList));
                        }
                        emitter.onComplete();
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<CorrectRateStatistics>>() {
                    @Override
                    public void accept(List<CorrectRateStatistics> correctRateStatisticsList) {
                        overviewAdapter.setStatistics(correctRateStatisticsList);
                        overviewAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void setupPerfectTip() {
        int rank = getRank2();
        mPerfectTipView.setOnClickListener(this);
        // Only rank 1 shows the tip and flag; every other rank, including 0 for a missing host,
        // hides both.
        mPerfectTipView.setVisibility(rank == 1 ? View.VISIBLE : View.GONE);
        mPerfectFlagView.setVisibility(rank == 1 ? View.VISIBLE : View.GONE);
    }

    private void setupVoteGroup() {
        // 投票
        if (!fromRecord && activity.ExamType != 4) {
            View vote = vsVote.inflate();
            voteGroup = (SegmentedGroupEvaluation) vote.findViewById(R.id.segment_group);
            voteGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.eva_vote_1:
                            pendingVote = 1;
                            break;
                        case R.id.eva_vote_2:
                            pendingVote = 2;
                            break;
                        case R.id.eva_vote_3:
                            pendingVote = 3;
                            break;
                        case R.id.eva_vote_4:
                            pendingVote = 4;
                            break;
                        case R.id.eva_vote_5:
                            pendingVote = 5;
                            break;
                        default:
                            pendingVote = -1;
                            break;
                    }
                    // Each selection restarts the 500 ms delay. For example, tapping level 2 and
                    // then level 4 within 300 ms submits only 4.
                    if (pendingVote != -1) {
                        handler.removeCallbacks(submitRunnable);
                        handler.postDelayed(submitRunnable, 500);
                    }
                }
            });
        }
    }

    private void setupExpandAnimator() {
        if (questionCorrect != null) {
            int questionCount = questionCorrect.length;
            // number of rows beyond the first one
            int rows = questionCount / 10 - 1;
            if (questionCount % 10 != 0) {
                rows++;
            }
            expandDelta *= rows;
        }
        // The animator is built only once. Over 300 ms, each frame turns the pointer from 0 to 180
        // degrees and sets flExpand's height to collapsedHeight plus progress times expandDelta.
        if (expandAnimator == null) {
            expandAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(300);
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (Float) animation.getAnimatedValue();
                    float rotation = 180 * progress;
                    com.nineoldandroids.view.ViewHelper.setRotation(vExpandPointer, rotation);
                    flExpand.getLayoutParams().height = (int) (collapsedHeight + expandDelta * progress);
                    flExpand.requestLayout();
                }
            });
        }
    }

    private void setupExpandLayout() {
        if (questionCorrect == null) {
            return;
        }

        // With more than ten questions, the grid is clipped to one row and the expander is shown.
        // With ten or fewer, all questions fit on one row.
        if (questionCorrect.length > 10) {
            flExpand.getLayoutParams().height = collapsedHeight;
            flExpand.requestLayout();

            vExpand.setVisibility(View.VISIBLE);
            vExpand.setOnClickListener(this);
        } else {
            // Posting defers the work until the grid has been laid out, so getWidth returns its
            // measured width.
            gvEvaluatingRes.post(new Runnable() {
                @Override
                public void run() {
                    // Equal side padding centres n columns in the space of ten. For example, a
                    // width of 1000 with 4 questions gives 1000 * 6 / 10 / 2 = 300 per side,
                    // leaving 400 for the 4 columns.
                    int padding = (gvEvaluatingRes.getWidth() * (10 - questionCorrect.length)) / 10 / 2;
                    gvEvaluatingRes.setPadding(padding, 0, padding, DisplayUtil.dpToPx(5f, getResources()));
                    gvEvaluatingRes.setNumColumns(questionCorrect.length);
                    gvEvaluatingRes.requestLayout();
                }
            });
        }
        // Returns the page to the top once the grid size has been set.
        scrollView.scrollTo(0, 0);
    }

    private void showPerfectDialog() {
        String comment = getPerfectComment2();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.perfect_dialog, null);
        TextView content = ((TextView) view.findViewById(R.id.perfect_dialog_content));
        content.setText(comment);
        final CommonDialog.CommonDialogBuilder ccd = new CommonDialog.CommonDialogBuilder(getActivity());
        ccd.setContentView(view);
        ccd.setPositiveTextColor(R.color.evaluation_main);
        ccd.setPositiveButton(R.string.guide_btn_txt, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        ccd.create().show();
    }

    @Override
    protected View getScrollableView() {
        return scrollView;
    }

    /**
     * Only commentView, mPerfectTipView and vExpand get this listener, so any other id here comes
     * from vExpand.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_ll) {
            activity.toAllComment();
        } else if (v.getId() == R.id.fragment_result_sheet_perfect_tip) {
            showPerfectDialog();
        } else {
            if (expanded) {
                // start grows the grid and turns the pointer; reverse plays the same animation
                // back to one row.
                expandAnimator.start();
            } else {
                expandAnimator.reverse();
            }
            expanded = !expanded;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_sheet, container, false);
        if (getArguments() != null) {
            // fromRecord must be read before initView, because setupVoteGroup checks it.
            fromRecord = getArguments().getBoolean(KEY_FROM_RECORD, false);
        }
        // Views must be injected before initView uses them.
        ButterKnife.inject(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing keeps showAnswerResults from running after ButterKnife.reset has nulled the
        // views.
        if (questionDetailsDisposable != null) {
            questionDetailsDisposable.dispose();
        }
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases any Jzvd video players whenever the fragment leaves the foreground.
        Jzvd.releaseAllVideos();
    }

}
