/*
 * Shows a student's evaluation result as a four-tab pager with a tab indicator and an action menu.
 * It also launches the follow-up screens: full or wrong-answer analysis, promotion or smart
 * practice, and cut correction. onCreate first copies the launch intent into fields. It then
 * either redirects straight to the full analysis, or builds the pager, swaps in a not-submitted
 * view when the state is -1, and may open a share dialog. Practice loaders call the network APIs,
 * cache the returned questions on the application object and in QuestionTextUtils, start the
 * practice screen, and close ActivityEvaluation screens through ActivityStack.
 */
package com.bramevel.ui.activity.evaluationcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.MicroVideo;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.common.beans.jsonsend.CutCorrectSend;
import com.bramevel.common.beans.jsonsend.SharingInfoRequest;
import com.bramevel.common.beans.jsonsend.SharingSceneDataModel;
import com.bramevel.common.event.DismissLoadingEvent;
import com.bramevel.common.event.ExamAgain;
import com.bramevel.common.event.StartExam;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ExamResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.ExamInfoModel;
import com.bramevel.domain.beans.jsonsend.GetQuestionsListModel;
import com.bramevel.domain.beans.jsonsend.HomeworkQuestionModel;
import com.bramevel.domain.beans.jsonsend.PromotionQuesRequest;
import com.bramevel.presenter.SharePresenter;
import com.bramevel.ui.activity.ActivityCutCorrection;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeAnalysis;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeSmart;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.evaluationcenter.evaluationstudent.FragmentAnswerSheet;
import com.bramevel.ui.fragment.evaluationcenter.evaluationstudent.FragmentResultProgress;
import com.bramevel.ui.view.tracking.EventTracker;
import com.bramevel.ui.view.menuview.CommonMenuView;
import com.bramevel.ui.view.menuview.MenuItem;
import com.bramevel.ui.view.smoothbutton.SmoothButton;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ExamResultHelper;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.UserManager;
import com.bramevel.util.course.CourseManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Also acts as the menu's selection listener. initMenu registers it, and onSelect maps each item's
 * route to an action.
 */
public class ActivityEvaluation extends BaseFragmentActivity implements
        CommonMenuView.OnMenuSelectedListener {

    /**
     * Assigned in onCreate. Practice loaders store the fetched question details on it before
     * starting the next screen.
     */
    private MotkApplication application;

    /**
     * Read from the IS_OFFLINE extra. It is sent as 1 or 0 in homework requests and adds the
     * cut-correction entry to the menu.
     */
    private boolean isOffline;

    @InjectView(R.id.vs_no_submit)
    ViewStub vs_no_submit;

    @InjectView(R.id.vp_evaluation_result)
    ViewPager vpEvaluationResult;

    @InjectView(R.id.indicator)
    MagicIndicator tabPageIndicator;

    @InjectView(R.id.eva_menu)
    CommonMenuView evaMenu;

    /**
     * Read from the ExamType extra and stays 0 if absent. Values 6 and 9 pick the promotion and
     * smart practice loaders, 4 changes the not-submitted text, and the value is forwarded to
     * analysis screens.
     */
    public int ExamType;//考试类型

    private SmoothButton promoteButton;

    public MicroVideo microVideo;
    public boolean isHasReview;
    public int TeacherExamId;
    public double score;
    public double totalscore;

    private int studentExamId; //题卡Id(答案)
    private String examName; //考试名称
    /**
     * Read from the STATE extra and stays 0 if absent. -1 brings up the not-submitted view and
     * makes analysis screens receive DISABLE_REVIEW true.
     */
    private int examState;

    private boolean isFromRecord;

    private boolean isShare;
    private int correctQuestionCount;

    /**
     * Read from the QUESTION extra. Any nonzero value makes onCreate open the full analysis and
     * leave at once; the value is also forwarded to that screen.
     */
    private int questionFlag;

    private int classId;
    private int courseId;

    private int perfectRank;
    private String perfectComment;
    /**
     * Indicator titles, indexed by tab position. Their order and their length of four must match
     * the tabs built in initPager and the count returned in setupTabIndicator.
     */
    private int[] tabTitleResIds = {
            R.string.evaluation_overview, R.string.evaluation_knowledge,
            R.string.evaluation_ability, R.string.evaluation_method
    };
    /**
     * Exam id of the fetched practice set. cacheQuestionsAndStart writes it just before
     * startPromotePractice sends it as StudentExamId.
     */
    private int practiceExamId;

    @Override
    protected String getActionTitle() {
        return getString(R.string.evaluat_result);
    }

    /**
     * 跳转到全部解析
     */
    void openAllAnalysis() {
        // IS_OFFLINE is re-read from the intent here; after readIntentExtras it equals the
        // isOffline field.
        Intent intent = new Intent(this, ActivityPracticeAnalysis.class);
        intent.putExtra("ExamType", ExamType);
        intent.putExtra("EXAMNAME", examName);
        intent.putExtra("StudentExamId", studentExamId);
        intent.putExtra("IS_OFFLINE", getIntent().getBooleanExtra("IS_OFFLINE", false));
        intent.putExtra("DISABLE_REVIEW", examState == -1);
        intent.putExtra("TEACHER_EXAM_ID", TeacherExamId);
        intent.putExtra("QUESTION", questionFlag);
        startActivity(intent);
    }

    @OnClick(R.id.rl_left)
    void back() {
        // Target of the rl_left click bound by the view injector; it delegates to the normal back
        // handling.
        onBackPressed();
    }

    void loadPracticeQuestions() {
        // The loading indicator is shown once here, before any of the three requests starts.
        showLoading();
        // ExamType 6 fetches promotion questions by course and 9 fetches smart practice by course.
        // Every other type, for example 1 or 4, fetches promotion practice for the current
        // studentExamId.
        if (ExamType == 6) {
            loadPromotionQuestions(courseId);
        } else if (ExamType == 9) {
            loadSmartPracticeQuestions(courseId);
        } else {
            loadPromotionPracticeQuestions();
        }
    }

    /**
     * 晋级练习
     */
    private void loadPromotionQuestions(int courseId) {
        BaseUser user = UserManager.getInstance().getUser(this);
        PromotionQuesRequest request = new PromotionQuesRequest();
        // The user id is held as a string and parsed here. Integer.parseInt throws
        // NumberFormatException if it is not numeric.
        request.setUserId(Integer.parseInt(user.getUserID()));
        request.setCourseId(courseId);

        ExamOnlineApi examOnlineApi = ApiClient.createApi((ExamOnlineApi.class));
        examOnlineApi.getSmartPromotionQuestions(this, request)
                .subscribe(new ApiSubscriber<QuestionListResultModel>(true, false, ActivityEvaluation.this) {
                    @Override
                    protected void onSuccess(QuestionListResultModel model) {
                        // A null or empty question list means nothing to practise: loading is
                        // dismissed and this screen stays open.
                        if (model != null && model.getQuestionDetails() != null && model.getQuestionDetails().size() > 0) {

                            cacheQuestionsAndStart(model);
                        } else {
                            dismissLoadingOnUi();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure, only the loading indicator is cleared here.
                        dismissLoadingOnUi();
                    }
                });
    }

    private void dismissLoadingOnUi() {
        // Wraps dismissLoading in runOnUiThread so callbacks on any thread can use it. When
        // already on the main thread, runOnUiThread runs it immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    /**
     * 展示随堂训练
     */
    private void loadSmartPracticeQuestions(int courseId) {
        GetQuestionsListModel model = new GetQuestionsListModel();
        // Uses the inherited UserId field, whereas loadPromotionQuestions reads the user from
        // UserManager; parsing fails the same way on a non-numeric id.
        model.setUserId(Integer.parseInt(UserId));
        model.setCourseId(courseId);
        model.setExerciseScene(4);

        ExamOnlineApi examOnlineApi = ApiClient.createApi(ExamOnlineApi.class);
        examOnlineApi.getSmartPracticeQuestions(this, model)
                .subscribe(new ApiSubscriber<QuestionListResultModel>(ActivityEvaluation.this) {
                    @Override
                    protected void onSuccess(QuestionListResultModel model) {
                        // Only onSuccess is overridden, so failures fall to ApiSubscriber's own
                        // handling.
                        openSmartPractice(model);
                    }
                });
    }

    /**
     *展示智能晋级
     */
    private void openSmartPractice(QuestionListResultModel model) {
        // The smart practice screen opens only when questions came back; with none this method
        // does nothing.
        if (model != null && model.getQuestionDetails() != null && model.getQuestionDetails().size() > 0) {
            // Questions are stored on the application and in the per-exam cache before the next
            // screen starts.
            application.setQuestionDetails(model.getQuestionDetails());
            QuestionTextUtils.cacheQuestionModel(model.getStudentExamId(), model, ActivityEvaluation.this);
            Intent intent = new Intent(this, ActivityPracticeSmart.class);
            intent.putExtra("COURSE_ID", courseId);
            intent.putExtra("ExamType", 9);
            intent.putExtra("StudentExamId", model.getStudentExamId());
            intent.putExtra("COURSE_ID", courseId);
            startActivity(intent);
            // Closes ActivityEvaluation screens through ActivityStack after the practice screen is
            // started; loading is dismissed last.
            ActivityStack.getInstance().finishActivities(ActivityEvaluation.class);
            dismissLoading();
        }
    }

    /**
     *没有错题全部解析
     */
    public void toAllComment() {
        // Fetches the homework result for the current exam, course and class, then opens the full
        // analysis.
        loadHomeworkResult(studentExamId, courseId, classId);
    }

    /**
     * 作业无错题全部解析
     *
     * @param studentExamId
     */
    private void loadHomeworkResult(final int studentExamId, int courseId, int classId) {
        HomeworkQuestionModel exam = createHomeworkQuestionModel(studentExamId, courseId, classId);

        HomeworkExamApi homeworkExamApi = ApiClient.createApi(HomeworkExamApi.class);
        homeworkExamApi.getGetHomeworkResult(this, exam)
                .subscribe(new ApiSubscriber<ExamResultModel>(this) {
                    @Override
                    protected void onSuccess(ExamResultModel model) {
                        // A null result stops the flow. Otherwise review records are saved under
                        // this exam id before the analysis screen opens.
                        if (model != null) {
                            ExamResultHelper.getInstance().saveReviewRecords(model, studentExamId, getApplicationContext());
                            openPracticeAnalysis();
                        }
                    }
                });
    }

    /**
     *跳转试题分析页面
     */
    private void openPracticeAnalysis() {
        // Unlike openAllAnalysis, this sends ALL_COMMENT true and omits IS_OFFLINE,
        // TEACHER_EXAM_ID and QUESTION.
        Intent intent = new Intent(this, ActivityPracticeAnalysis.class);
        intent.putExtra("StudentExamId", studentExamId);
        intent.putExtra("ExamType", ExamType);
        intent.putExtra("EXAMNAME", examName);
        intent.putExtra("ALL_COMMENT", true);
        intent.putExtra("DISABLE_REVIEW", examState == -1);
        startActivity(intent);
    }

    private HomeworkQuestionModel createHomeworkQuestionModel(int studentExamId, int courseId, int classId) {
        // Both the user id and the other id are the current user. The exam type is fixed at 1, and
        // offline is encoded as 1 or 0.
        HomeworkQuestionModel exam = new HomeworkQuestionModel();
        exam.setUserId(Integer.parseInt(UserId));
        exam.setTheOtherId(Integer.parseInt(UserId));
        exam.setStudentExamId(studentExamId);
        exam.setCourseId(courseId);
        exam.setClassRoomId(classId);
        exam.setExamTypeId(1);
        exam.setIsOffline(isOffline ? 1 : 0);
        return exam;
    }

    private FragmentResultProgress createResultProgressFragment(int type) {
        // initPager passes 0, 1 and 2 for the knowledge, ability and method tabs.
        Bundle resultBundle = new Bundle();
        resultBundle.putInt("TYPE", type);
        FragmentResultProgress resultProgress = new FragmentResultProgress();
        resultProgress.setArguments(resultBundle);
        return resultProgress;
    }

    /**
     * 突破训练。
     */
    private void loadPromotionPracticeQuestions() {
        ExamInfoModel exam = new ExamInfoModel();
        // The practice set is requested from the current studentExamId rather than from the
        // course.
        exam.setUserId(Integer.parseInt(UserId));
        exam.setStudentExamId(studentExamId);

        ExamOnlineApi examOnlineApi = ApiClient.createApi(ExamOnlineApi.class);
        examOnlineApi.getPromotionPracticeQuestions(this, exam)
                .subscribe(new ApiSubscriber<QuestionListResultModel>(true, false, ActivityEvaluation.this) {
                    @Override
                    protected void onSuccess(QuestionListResultModel model) {
                        if (model != null && model.getQuestionDetails() != null && model.getQuestionDetails().size() > 0) {
                            cacheQuestionsAndStart(model);
                        } else {
                            // Besides clearing its own loading, this posts DismissLoadingEvent for
                            // any other EventBus subscribers. The same two steps run on failure.
                            EventBus.getDefault().post(new DismissLoadingEvent());
                            dismissLoadingOnUi();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        EventBus.getDefault().post(new DismissLoadingEvent());
                        dismissLoadingOnUi();
                    }
                });
    }

    private void cacheQuestionsAndStart(QuestionListResultModel model) {
        // Order matters here: practiceExamId must be set before startPromotePractice reads it.
        application.setQuestionDetails(model.getQuestionDetails());
        QuestionTextUtils.cacheQuestionModel(model.getStudentExamId(), model, getApplicationContext());
        practiceExamId = model.getStudentExamId();
        startPromotePractice();
    }

    /**
     * 开始突破训练。晋级
     */
    private void startPromotePractice() {
        dismissLoading();
        Intent intent = new Intent(ActivityEvaluation.this, ActivityPracticeSmart.class);
        // ExamType 1 is sent whatever type triggered the load, together with the promotion
        // practice title and the fetched exam id.
        intent.putExtra("ExamType", 1);
        intent.putExtra("EXAMNAME", getString(R.string.promote_practice));
        intent.putExtra("StudentExamId", practiceExamId);
        intent.putExtra("COURSE_ID", courseId);
        startActivity(intent);
        // StartExam is posted before closing. A registered onEventMainThread(StartExam) handler,
        // such as the one below, answers it with onBackPressed.
        EventBus.getDefault().post(new StartExam());
        ActivityStack.getInstance().finishActivities(ActivityEvaluation.class);
    }

    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // Forwards the pager's scroll events so the MagicIndicator follows the swipe.
                tabPageIndicator.onPageScrollStateChanged(state);//onPageScrollStateChanged
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabPageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabPageIndicator.onPageSelected(position);//onPageSelected
                // Grows the offscreen limit so visited tabs stay alive. From the default limit of
                // 1, selecting tab 1 raises it to 2 and selecting tab 3 raises it to 4, which
                // keeps all four fragments. The limit never shrinks.
                if (vpEvaluationResult.getOffscreenPageLimit() <= position) {
                    vpEvaluationResult.setOffscreenPageLimit(position + 1);
                }
            }
        };
    }

    private void readCourseExtras() {
        // Each id is overwritten only when its extra is present; otherwise it stays 0.
        if (getIntent().hasExtra("CLASS_ID")) {
            classId = getIntent().getExtras().getInt("CLASS_ID");
        }

        if (getIntent().hasExtra("COURSE_ID")) {
            courseId = getIntent().getExtras().getInt("COURSE_ID");
        }
    }

    private void initPager() {

        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        ArrayList<TabViewBeans> tabs = new ArrayList<>();

        // The overview tab is the answer sheet, told whether the result was opened from a record.
        FragmentAnswerSheet answerSheet = FragmentAnswerSheet.newInstance(isFromRecord);
        tabs.add(new TabViewBeans(getResources().getString(R.string.evaluation_overview), answerSheet));

        FragmentResultProgress knowledge = createResultProgressFragment(0);
        tabs.add(new TabViewBeans(getResources().getString(R.string.evaluation_knowledge), knowledge));

        FragmentResultProgress ability = createResultProgressFragment(1);
        tabs.add(new TabViewBeans(getResources().getString(R.string.evaluation_ability), ability));

        FragmentResultProgress method = createResultProgressFragment(2);
        tabs.add(new TabViewBeans(getResources().getString(R.string.evaluation_method), method));

        // Tabs are added in the same order as tabTitleResIds. The indicator draws its titles from
        // that array, not from these tab names.
        pagerAdapter.setTabs(tabs);
        vpEvaluationResult.setAdapter(pagerAdapter);
        vpEvaluationResult.addOnPageChangeListener(createPageChangeListener());
        // The 10dp page margin is converted to pixels for the screen's density.
        vpEvaluationResult.setPageMargin(DisplayUtil.dpToPx(10.0f, getResources()));
        setupTabIndicator();
    }

    private void setupTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 4 to match tabTitleResIds and the four pager tabs. A larger count would
                // index past the array in getTitleView.
                return 4;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10dp width set below.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2.0f, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(10.0f, getResources()));
                indicator.setYOffset(DisplayUtil.dpToPx(5.0f, getResources()));
                // The start and end of the line use different interpolators, so its two ends move
                // at different rates while scrolling.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(tabTitleResIds[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                titleView.setNormalColor(Color.parseColor("#25272c"));
                titleView.setSelectedColor(Color.parseColor("#4782f6"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title moves the pager to its own
                        // tab.
                        vpEvaluationResult.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        tabPageIndicator.setNavigator(commonNavigator);
    }

    private void readIntentExtras() {
        // Fields guarded by hasExtra keep their defaults, 0 or null, when the extra is absent.
        if (getIntent().hasExtra("StudentExamId")) {
            studentExamId = getIntent().getIntExtra("StudentExamId", 0);
        }
        if (getIntent().hasExtra("ExamType")) {
            ExamType = getIntent().getIntExtra("ExamType", 1);
        }
        if (getIntent().hasExtra("EXAMNAME")) {
            examName = getIntent().getStringExtra("EXAMNAME");
        }

        if (getIntent().hasExtra("STATE")) {
            examState = getIntent().getExtras().getInt("STATE");
        }
        if (getIntent().hasExtra("SCORE")) {
            // SCORE arrives as a string. Double.parseDouble throws on a null or non-numeric value;
            // "85.5", for example, becomes 85.5.
            score = Double.parseDouble(getIntent().getStringExtra("SCORE"));
        }
        readCourseExtras();
        isHasReview = getIntent().getBooleanExtra("REVIEW", false);
        this.TeacherExamId = getIntent().getIntExtra("TEACHER_EXAM_ID", 0);
        // microVideo is null when MICRO_VIDEO is absent.
        this.microVideo = (MicroVideo) getIntent().getParcelableExtra("MICRO_VIDEO");
        this.totalscore = getIntent().getDoubleExtra("TOTALSCORE", 0.0);
        isFromRecord = getIntent().getBooleanExtra("IS_FROM_RECORD", false);
        isShare = getIntent().getBooleanExtra("IS_SHARE", false);
        isOffline = getIntent().getBooleanExtra("IS_OFFLINE", false);
        correctQuestionCount = getIntent().getIntExtra("CORRECT_QUESTION_COUNT", 0);
        perfectRank = getIntent().getIntExtra("key_perfect_rank", 0);
        // perfectComment stays null without the extra, and getPerfectComment returns it as is.
        perfectComment = getIntent().getStringExtra("key_perfect_comment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Views are injected before initPager and setupNoSubmitView touch them.
        ButterKnife.inject(this);
        setTitle(R.string.evaluat_result);
        application = (MotkApplication) getApplication();
        readIntentExtras();
        questionFlag = getIntent().getIntExtra("QUESTION", 0);
        if (questionFlag != 0) {
            openAllAnalysis();
            // Finishes this screen right after launching the analysis, skipping the pager
            // entirely.
            onBackPressed();
            return;
        }
        initPager();
        if (examState == -1) {
            setupNoSubmitView();
            // promoteButton is assigned only inside setupNoSubmitView, so this post must follow
            // that call. Posting defers the tracking call until the button is attached.
            promoteButton.post(new Runnable() {
                @Override
                public void run() {
                    EventTracker.track("STU_HOMEWORK_PROMT", ActivityEvaluation.this);
                }
            });
        }
        // 打开随堂突破分分享弹窗
        if (isShare) {
            // The share request uses sharing type 3 and the course id. The dialog text uses the
            // correct-answer count and the course name.
            SharingInfoRequest sharingInfoRequestModel = new SharingInfoRequest();
            sharingInfoRequestModel.setSharingTypeId(3);
            SharingSceneDataModel sharingSceneDataModel = new SharingSceneDataModel();
            sharingSceneDataModel.setCourseId(courseId);
            sharingInfoRequestModel.setSharingSceneData(sharingSceneDataModel);
            SharePresenter sharePresenter = new SharePresenter(this);
            sharePresenter.showShareDialogWithText(sharingInfoRequestModel, correctQuestionCount,
                    CourseManager.getInstance(this).getCourseName(courseId));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus before teardown so the onEventMainThread handlers stop
        // receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupNoSubmitView() {
        // Hides the tabs, then inflates the not-submitted layout in place of the stub. A ViewStub
        // can be inflated only once.
        tabPageIndicator.setVisibility(View.GONE);
        vs_no_submit.inflate();
        // The buttons exist only after inflate(), so these lookups must follow it.
        Button checkAnalysis = (SmoothButton) findViewById(R.id.btn_check_analysis);
        promoteButton = (SmoothButton) findViewById(R.id.btn_promote);
        TextView tv_nosubmit_homeworkexam = (TextView) findViewById(R.id.tv_nosubmit_homeworkexam);// 未提交文字采用
        // ExamType 4 swaps in the exam wording; other types keep the layout's default text.
        if (ExamType == 4) {
            tv_nosubmit_homeworkexam.setText(R.string.no_submit_exam);
        }
        checkAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAllAnalysis();
            }
        });
        promoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPracticeQuestions();
            }
        });
    }

    void openWrongAnalysis() {
        Intent intent = new Intent(ActivityEvaluation.this, ActivityPracticeAnalysis.class);
        // Sends the same extras as openAllAnalysis minus TEACHER_EXAM_ID and QUESTION, plus
        // FILTER_SUBJECT and JUSTWRONG set to true.
        intent.putExtra("FILTER_SUBJECT", true);
        intent.putExtra("StudentExamId", studentExamId);
        intent.putExtra("ExamType", ExamType);
        intent.putExtra("EXAMNAME", examName);
        intent.putExtra("IS_OFFLINE", getIntent().getBooleanExtra("IS_OFFLINE", false));
        intent.putExtra("DISABLE_REVIEW", examState == -1);
        intent.putExtra("JUSTWRONG", true);
        startActivity(intent);
    }

    @Override
    public void onSelect(MenuItem item) {
        // Routes come from initMenu: 0 is full analysis, 1 wrong-answer analysis, 2 practice and 3
        // cut correction. Any other value is ignored.
        switch (item.getRoute()) {
            case 0:
                openAllAnalysis();
                break;
            case 1:
                openWrongAnalysis();
                break;
            case 2:
                loadPracticeQuestions();
                break;
            case 3:
                Intent intent = new Intent(this, ActivityCutCorrection.class);
                intent.putExtra("exam_type", CutCorrectSend.EXAM_TYPE_STUDENT);
                intent.putExtra("exam_id", studentExamId);
                // Request code 1234 is not checked in onActivityResult.
                startActivityForResult(intent, 1234);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, whatever the request code, closes this screen. Other results go to the
        // superclass.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            onBackPressed();
        }

    }

    public void initMenu(boolean comment) {

        // comment adds route 1 and isOffline adds route 3. For example, comment false with offline
        // true gives routes {0, 2, 3}, titled full analysis, promotion practice and cut
        // correction.
        int[] routes = comment ? (isOffline ? new int[]{0, 1, 2, 3} : new int[]{0, 1, 2}) : (isOffline ? new int[]{0, 2, 3} : new int[]{0, 2});

        int[] menuTitleResourceIds = comment ? (isOffline
                ? new int[]{R.string.all_analytical, R.string.wrong_analytical, R.string.promote_practice,
                R.string.cut_correction} :
                new int[]{R.string.all_analytical, R.string.wrong_analytical, R.string.promote_practice})
                : (isOffline
                ? new int[]{R.string.all_analytical, R.string.promote_practice, R.string.cut_correction}
                : new int[]{R.string.all_analytical, R.string.promote_practice});

        // The three arrays are parallel and must keep equal lengths, since the loop below indexes
        // all of them by i.
        int[] menuIcons = comment ? (isOffline
                ? new int[]{R.drawable.eva_menu_all_analysis, R.drawable.eva_menu_wrong_analysis,
                R.drawable.eva_menu_promote_practice, R.drawable.ic_cut_correct} :
                new int[]{R.drawable.eva_menu_all_analysis, R.drawable.eva_menu_wrong_analysis,
                        R.drawable.eva_menu_promote_practice})
                : (isOffline
                ? new int[]{R.drawable.eva_menu_all_analysis, R.drawable.eva_menu_promote_practice,
                R.drawable.ic_cut_correct}
                : new int[]{R.drawable.eva_menu_all_analysis, R.drawable.eva_menu_promote_practice});

        List<MenuItem> items = new ArrayList<>();
        for (int i = 0; i < menuTitleResourceIds.length; i++) {
            MenuItem item = new MenuItem(menuIcons[i], getString(menuTitleResourceIds[i]), routes[i]);
            items.add(item);
        }

        evaMenu.setMenuItemList(items);

        // The menu's last child gets the btn_proPra id. When the exam was submitted, a tracking
        // call is posted to run once that view is attached.
        final View promotePractice = evaMenu.getChildAt(evaMenu.getChildCount() - 1);
        promotePractice.setId(R.id.btn_proPra);
        if (examState != -1) {
            promotePractice.post(new Runnable() {
                @Override
                public void run() {
                    EventTracker.track("STU_EVA_PROMT", ActivityEvaluation.this);
                }
            });
        }
        // Registered after the items are set, so later selections reach onSelect.
        evaMenu.setOnMenuSelectedListener(this);
    }

    public String getPerfectComment() {
        return perfectComment;
    }

    /**
     * Returns the key_perfect_rank extra, or 0 if it was absent.
     */
    public int getRank() {
        return perfectRank;
    }

    /**
     * EventBus delivers this on the main thread. It refetches promotion practice for the current
     * exam without calling showLoading first.
     */
    public void onEventMainThread(ExamAgain examAgain) {
        loadPromotionPracticeQuestions();
    }

    /**
     * Closes this screen when a practice starts, including the start that startPromotePractice
     * posts.
     */
    public void onEventMainThread(StartExam startExam) {
        onBackPressed();
    }

    public int getStudentExamId() {
        return studentExamId;
    }
}
