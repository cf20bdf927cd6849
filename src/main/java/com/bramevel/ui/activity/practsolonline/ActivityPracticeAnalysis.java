/*
 * Shows the questions of a finished exam one per page in a ViewPager so each answer can be
 * reviewed. onCreate reads the intent extras, builds the menu and views, creates pageHandler and
 * then calls loadQuestions, which reads the exam from StudentExamDao on a background executor,
 * sorts and filters it into BaseQuesTion entries, builds the adapter and posts to pageHandler.
 * pageHandler then attaches the adapter on the main thread and fills the page counters. The shown
 * question's id arrives through PostQuestionStatus events into nowQuestion, which collect requests
 * and note events use; updateFar writes the collect flag to the question table and to the visible
 * fragment.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.BaseQuesTion;
import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.event.DismissLoadingEvent;
import com.bramevel.common.event.ExamAgain;
import com.bramevel.common.event.PostQuestionStatus;
import com.bramevel.common.event.QuestionEditNoteEvent;
import com.bramevel.common.event.ShowDraft;
import com.bramevel.common.event.StartExam;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.wrongquestionchain.CollectQuesApi;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.db.QuestionReviewDao;
import com.bramevel.db.StudentExamDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.QuestionCollectModel;
import com.bramevel.practice.blank.ActionBarHelper;
import com.bramevel.ui.activity.evaluationcenter.ActivityQuestionCorrection;
import com.bramevel.ui.adapter.AnalysisPagerAdapter;
import com.bramevel.ui.base.ActivityAnalysis;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.BaseAnalysis;
import com.bramevel.ui.view.DraftViewWithAction;
import com.bramevel.ui.view.ImagePopupWindow;
import com.bramevel.ui.view.collect.LikeButton;
import com.bramevel.ui.view.collect.LikeListener;
import com.bramevel.ui.view.menuview.MenuItem;
import com.bramevel.ui.view.menuview.UnreadMenuView;
import com.bramevel.ui.view.smoothbutton.SmoothButton;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.QuestionIndexComparator;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.tagcache.TagSelectionCache;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ActivityPracticeAnalysis extends ActivityAnalysis implements LikeListener {

    public static final String FILTER_SUBJECT = "FILTER_SUBJECT";
    public boolean isOffline;
    public int TeacherExamId;
    private ViewPager viewPager;
    private boolean justWrong;
    private boolean allComment;
    private TextView currentPageView;
    private TextView totalPageView;
    private TextView questionTypeView;
    private AnalysisPagerAdapter pagerAdapter;
    private boolean disableReview;
    private int studentExamId;
    private View contentView;

    /**
     * From the QUESTION extra: negative means a 1-based position in exam order, positive means a
     * question id to open, and 0 opens the first page.
     */
    private int initialQuestion;
    /**
     * Written on the executor thread in loadQuestions.
     */
    private QuestionListResultModel examResult;
    private StudentExamDao studentExamDao;
    private MotkApplication application;
    private Handler pageHandler;
    private int examType;
    private SmoothButton backChapterButton;
    private SmoothButton continuePracticeButton;
    /**
     * Stays -1 until the first PostQuestionStatus event, so a collect request made before then
     * sends -1 as the question id.
     */
    private int nowQuestion = -1;
    private TextView titleView3;

    private DraftViewWithAction draftView;

    private LikeButton likeButton;
    /**
     * Collect state of the shown question; requestCollect toggles it before the server replies.
     */
    private boolean isCollected = false;
    private ImageView draftIcon;

    /**
     * showDraft on click listener
     */
    View.OnClickListener draftClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The slide menu is switched off while the draft is open, and the draft tip appears
            // only on its first use.
            draftView.show();
            setSlidMenu(false);
            showDraftTip();

        }
    };
    private View questionHeadLayout;

    /**
     * justWrong is checked before allComment, so when both are set only wrong questions are kept.
     * With allComment alone, a question is kept only if a stored review exists with an interaction
     * conversation id above 0. With neither flag set, every question is kept. The order of the
     * input list is preserved.
     */
    private ArrayList<BaseQuesTion> toBaseQuestions(List<QuestionDetail> questions, boolean justWrong, boolean allComment, int studentExamId,
                                                    Context context) {
        ArrayList<BaseQuesTion> baseQuestions = new ArrayList<BaseQuesTion>();
        BaseQuesTion question;
        // An input list that VipNotifier.isListNotEmpty rejects gives an empty list, and no review
        // DAO is opened.
        if (!VipNotifier.isListNotEmpty(questions)) {
            return baseQuestions;
        }
        QuestionReviewDao questionReviewDao = new QuestionReviewDao(
                context.getApplicationContext());
        for (QuestionDetail detail : questions) {

            if (justWrong) {
                if (!isWrongQuestion(detail)) {
                    continue;
                }
                question = new BaseQuesTion(detail.getQuestionId(), detail.getQuestionTypeEnum(), detail.getQuestionCategoryName(),
                        detail.getQuestionCategoryId(), detail.getQuestionDisplayTypeId());
            } else {
                if (allComment) {
                    // Integer.parseInt throws NumberFormatException if the inherited UserId is not
                    // numeric.
                    QuestionReviewRes questionReviewRes = questionReviewDao.getQuestionReview(Integer.parseInt(UserId),
                            studentExamId, detail.getQuestionId());
                    if (questionReviewRes == null || questionReviewRes.getInteractionConversationId() <= 0) {
                        continue;
                    } else {
                        question = new BaseQuesTion(detail.getQuestionId(), detail.getQuestionTypeEnum(),
                                detail.getQuestionCategoryName(), detail.getQuestionCategoryId(), detail.getQuestionDisplayTypeId());
                    }
                } else {
                    question = new BaseQuesTion(detail.getQuestionId(), detail.getQuestionTypeEnum(), detail.getQuestionCategoryName(),
                            detail.getQuestionCategoryId(), detail.getQuestionDisplayTypeId());
                }
            }
            // These fields are copied onto every kept entry, whichever branch created it.
            question.setQuestionIdLocat(detail.getQuestionIdLocat());
            question.setExamID(studentExamId);
            question.setSubjective(detail.getIsSubjective());
            question.setSubjectAnswer(detail.getSubjectiveAnswerContent());
            baseQuestions.add(question);
        }

        return baseQuestions;
    }

    private void showQuestionType(String typeName) {
        if (TextUtils.isEmpty(typeName)) {
            // A null or empty type name is replaced by a fixed fallback label, so the header is
            // never left blank.
            typeName = "未知题型";
        }
        questionTypeView.setText(typeName);
    }

    /**
     * Builds the request for nowQuestion. Only a successful reply calls updateFar, so the local
     * table and the fragment change only after the server accepts the request. The string "ADDFAV"
     * plus the id is passed to collectQues along with the model.
     */
    private void requestCollect(final boolean isCollect) {
        final QuestionCollectModel questionCollectModel = new QuestionCollectModel();
        questionCollectModel.setUserId(Integer.parseInt(UserId));
        questionCollectModel.setQuestionId(nowQuestion);
        questionCollectModel.setCollect(isCollect);
        // Toggled, not set to isCollect, so it depends on the like callbacks alternating with the
        // current state.
        isCollected = !isCollected;
        ApiClient
                .createApi(CollectQuesApi.class)
                .collectQues(this, questionCollectModel, "ADDFAV" + nowQuestion)
                .subscribe(new ApiSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult data) {

                        updateFar(questionCollectModel.getQuestionId(), isCollect);
                    }
                });
    }

    // A subjective question counts as wrong when a sub question is marked wrong or half right,
    // unless a sub question with result type 6 or 7 is met first.
    private static boolean isWrongQuestion(QuestionDetail questionInfo) {
        boolean isContainHalfRight = false;
        boolean isContainWrong = false;
        boolean isSubQuesytion = questionInfo.getIsSubjective();
        // With no option groups the loop is skipped and the method returns false.
        for (SubQuestion subQuestion : questionInfo.getOptionGroups()) {
            if (isSubQuesytion) {
                switch (subQuestion.getCorrectResultType()) {
                    case 3:
                        isContainWrong = true;
                        break;
                    case 2:
                        isContainHalfRight = true;
                        break;
                    // Result 6 or 7 returns false at once, even when a 3 came earlier: results [3,
                    // 6] give false, while [3, 1] give true.
                    case 6:
                    case 7:
                        return false;
                }
            } else {

                // For an objective question, the first option group that is unanswered or whose
                // answer does not match makes the whole question wrong.
                if (subQuestion.getUserAnswer() == null) {
                    return true;
                }
                if (!subQuestion.isAnswerEqual()) {
                    return true;
                }
            }
        }

        if (isContainWrong) {
            return true;
        }
        if (isContainHalfRight) {
            return true;
        }

        return false;
    }


    /**
     * An extra guarded by hasExtra leaves its field at the Java default when absent, so a missing
     * ExamType leaves examType at 0, not 1.
     */
    private void readIntentExtras() {
        isOffline = getIntent().getBooleanExtra("IS_OFFLINE", false);
        TeacherExamId = getIntent().getIntExtra("TEACHER_EXAM_ID", 0);
        if (getIntent().hasExtra("StudentExamId"))
            studentExamId = getIntent().getIntExtra("StudentExamId", 0);
        if (getIntent().hasExtra("JUSTWRONG"))
            justWrong = getIntent().getBooleanExtra("JUSTWRONG", false);
        if (getIntent().hasExtra("ALL_COMMENT"))
            allComment = getIntent().getBooleanExtra("ALL_COMMENT", false);
        if (getIntent().hasExtra("ExamType"))
            examType = getIntent().getIntExtra("ExamType", 1);
        disableReview = getIntent().getBooleanExtra("DISABLE_REVIEW", false);
        initialQuestion = getIntent().getIntExtra("QUESTION", 0);
        getIntent().getBooleanExtra(FILTER_SUBJECT, false);
    }

    /**
     * Runs on the executor thread, so the database reads and the sorting stay off the UI thread.
     * If the exam is missing or has no option groups, nothing is posted and pagerAdapter stays
     * null; code reading the adapter later must allow for that.
     */
    private void loadQuestions() {
        ExecutorManager executorManager = ExecutorManager.getInstance();
        executorManager.getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                studentExamDao = new StudentExamDao(application);
                examResult = studentExamDao.queryExam(studentExamId);
                if (examResult != null
                        && examResult.getOptionGroups().size() > 0) {
                    Collection<QuestionDetail> oCollection = examResult
                            .getOptionGroups();
                    ArrayList<QuestionDetail> questions = new ArrayList<QuestionDetail>(
                            oCollection);
                    Collections.sort(questions, new QuestionIndexComparator());

                    ArrayList<BaseQuesTion> baseQuestions = toBaseQuestions(
                            questions, justWrong, allComment, studentExamId,
                            ActivityPracticeAnalysis.this);

                    // Example: initialQuestion -3 gives initial 2, the third page. A positive id
                    // that matches no kept entry leaves initial at 0.
                    int initial = 0;
                    if (initialQuestion != 0) {
                        if (initialQuestion < 0) {// this is the exam question
                            // order which starts from 1
                            initial = -initialQuestion - 1;
                        } else {
                            final int count = baseQuestions.size();
                            for (int i = 0; i < count; i++) {
                                if (initialQuestion == baseQuestions.get(i)
                                        .getQuestionID()) {
                                    initial = i;
                                    break;
                                }
                            }

                        }
                    }
                    pagerAdapter = new AnalysisPagerAdapter(
                            getSupportFragmentManager(), examType == 2 ? 8 : 0,
                            baseQuestions);
                    // pageHandler moves the pager only when arg1 is above 0, so an empty message
                    // and arg1 0 have the same effect.
                    if (initial != 0) {
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = initial;
                        pageHandler.sendMessage(message);
                    } else {
                        pageHandler.sendEmptyMessage(0);
                    }
                }
            }
        });
    }

    /**
     * Tag and note items only, indices 0 and 1; this activity receives the selections.
     */
    private void initBasicMenu() {
        unreadMenuView = (UnreadMenuView) findViewById(R.id.question_menu);
        int[] menuIndex = {0, 1};
        int[] menuName = {R.string.wqc_addtag, R.string.wqc_addnote};
        int[] menuDrawable = {R.drawable.question_menu_tag, R.drawable.question_menu_note};
        List<MenuItem> menuItems = new ArrayList<MenuItem>();
        for (int i = 0; i < menuName.length; i++) {
            menuItems.add(new MenuItem(menuDrawable[i], getString(menuName[i]), menuIndex[i]));
        }
        unreadMenuView.setMenuItemList(menuItems);
        unreadMenuView.setOnMenuSelectedListener(this);
    }

    /**
     * Adds ask and review items; the review item (index 3) is disabled when DISABLE_REVIEW was
     * passed. onCreate uses this menu only for online exams of type 2.
     */
    private void initFullMenu() {
        unreadMenuView = (UnreadMenuView) findViewById(R.id.question_menu);
        int menuIndex[] = {0, 1, 2, 3};
        int menuName[] = {R.string.wqc_addtag, R.string.wqc_addnote, R.string.stu_ques_ask, R.string.review};
        int menuDrawable[] = {R.drawable.question_menu_tag, R.drawable.question_menu_note,
                R.drawable.question_menu_ask, R.drawable.question_menu_review};
        List<MenuItem> menuItems = new ArrayList<MenuItem>();
        for (int i = 0; i < menuName.length; i++) {
            menuItems.add(new MenuItem(menuDrawable[i], getString(menuName[i]), menuIndex[i]));
        }
        unreadMenuView.setMenuItemList(menuItems);
        unreadMenuView.setOnMenuSelectedListener(this);
        unreadMenuView.setEnabled(!disableReview, unreadMenuView.findMenuItem(3));
    }

    /**
     * The tip appears once per install: after it is shown, the stored flag becomes false and later
     * calls do nothing.
     */
    private void showDraftTip() {
        SharedPreferences sPrefs = getSharedPreferences("showDraftTip", MODE_PRIVATE);
        boolean shouldShow = sPrefs.getBoolean("show", true);
        if (shouldShow) {
            new ImagePopupWindow(this, draftIcon).showWithImage(R.drawable.caogao_tip);
            sPrefs.edit().putBoolean("show", false).apply();
        }
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_pager);
        contentView = findViewById(android.R.id.content);
        currentPageView = (TextView) findViewById(R.id.tv_nowpage);
        totalPageView = (TextView) findViewById(R.id.tv_allpage);
        questionTypeView = (TextView) findViewById(R.id.tv_q_type);
        questionHeadLayout = findViewById(R.id.layout_questionhead);
        draftIcon = (ImageView) findViewById(R.id.tv_draft);
        likeButton = (LikeButton) findViewById(R.id.btn_correct);
        likeButton.setVisibility(View.VISIBLE);
        likeButton.setOnLikeListener(this);
        setLeftOnClickListener(backClickListener);
        setRightBtnVisiable(false);
        initDraftIcon(draftClickListener);
        draftView = (DraftViewWithAction) findViewById(R.id.cuoti_draft);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // A correction click is ignored until the adapter exists. Otherwise it opens
        // ActivityQuestionCorrection with the id and book version of the page on screen.
        new ActionBarHelper(this, draftIcon, draftClickListener, new ActionBarHelper.ActionListener() {
            @Override
            public void onCorrectionClick() {
                if (pagerAdapter == null) {
                    return;
                }
                int currentItem = viewPager.getCurrentItem();
                Intent intent = new Intent(ActivityPracticeAnalysis.this, ActivityQuestionCorrection.class);
                intent.putExtra("QUESTION_ID", (int) pagerAdapter.getQuestionId(currentItem));
                intent.putExtra("BOOK_VERSION_ID", pagerAdapter.getBookVersionId2(currentItem));
                startActivity(intent);
            }
        }, findViewById(R.id.rl_head), isOffline);
    }

    @Override
    protected String getActionTitle() {
        // The default title is the smart-practice result title; examType 2 and 4 switch to the
        // work and exam result titles.
        String title3 = getString(R.string.practice_smart_result);
        switch (examType) {
            case 2:
                title3 = getString(R.string.practice_work_result);
                break;
            case 4:
                title3 = getString(R.string.practice_exam_result);
                break;
        }
        return title3;
    }

    protected void initDraftIcon(android.view.View.OnClickListener listener) {
        if (draftIcon == null) {
            draftIcon = (ImageView) findViewById(R.id.tv_draft);
        }
    }

    @Override
    protected int getQuestionId() {
        // pagerAdapter must already be set; called before loading finishes, this throws
        // NullPointerException.
        return (int) pagerAdapter.getQuestionId(viewPager.getCurrentItem());
    }

    View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Tracked so that onPageScrolled can tell a user's drag from a settling scroll.
        int scrollState = ViewPager.SCROLL_STATE_IDLE;

        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
            if (pagerAdapter == null || pagerAdapter.getCount() <= 0) {
                return;
            }
            boolean lastPage = page == pagerAdapter.getCount() - 1;
            if (!lastPage) {
                return;
            }
            boolean noOffset = positionOffsetPixels == 0;
            boolean dragging = scrollState == ViewPager.SCROLL_STATE_DRAGGING;
            // A drag on the last page with zero pixel offset means the user is pulling past the
            // end, and this opens the right drawer.
            if (noOffset & dragging) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }

        }

        @Override
        public void onPageSelected(int position) {
            refreshMenuState();
            // Page numbers are shown 1-based, so position 0 displays as 1.
            currentPageView.setText(String.valueOf(position + 1));
            showQuestionType(pagerAdapter.getQuestionType2(position));
        }
    };
    /**
     * Attached to draftView; on any message it enables the slide menu only while the last page is
     * shown.
     */
    Handler slidMenuHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (pagerAdapter == null)
                return;
            setSlidMenu(viewPager.getCurrentItem() == pagerAdapter.getCount() - 1);
        }
    };

    @Override
    public void collected(LikeButton likeButton) {
        requestCollect(true);
    }

    @Override
    public void unCollected(LikeButton button) {
        // Resets the unliked drawable before sending the uncollect request.
        likeButton.setUnlikeDrawableRes(R.drawable.add_fav);
        requestCollect(false);

    }

    @Override
    public View getQuickHeader() {
        return questionHeadLayout;
    }

    /**
     * The order of calls matters. The extras must be read before the menu is chosen, because the
     * choice depends on examType. initView must run before draftView.setHandler. pageHandler must
     * exist before loadQuestions, whose worker posts to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TagSelectionCache.getInstance().clearTags();
        setContentView(R.layout.activity_wrongq);
        readIntentExtras();
        if (examType == 2 && !getIntent().getBooleanExtra("IS_OFFLINE", false)) {
            initFullMenu();
        } else {
            initBasicMenu();
        }
        initView();
        draftView.setHandler(slidMenuHandler);
        application = (MotkApplication) getApplication();
        setSlidMenu();
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Bound to the main looper, so the adapter is attached and the views are updated on the UI
        // thread even though the message is sent from the executor.
        pageHandler = new Handler(getMainLooper()) {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                viewPager.setAdapter(pagerAdapter);
                if (msg.arg1 > 0) {
                    viewPager.setCurrentItem(msg.arg1);
                }
                currentPageView.setText(String.valueOf(viewPager
                        .getCurrentItem() + 1));
                final int allpage = pagerAdapter.getCount();
                // The total is drawn as "/" plus the count, next to the current page number; for
                // example, 12 questions show "/12".
                totalPageView.setText("/" + allpage);
                showQuestionType(pagerAdapter.getQuestionType2(viewPager
                        .getCurrentItem()));
                setSlidMenu(pagerAdapter.getOrderCount() == 1);
            }
        };
        loadQuestions();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared tag cache on exit, as onCreate does on entry, so tags selected here do
        // not reach the next screen.
        TagSelectionCache.getInstance().clearTags();
    }

    public void onEventMainThread(PostQuestionStatus status) {
        nowQuestion = status.getNowQuestion();
        // The like button is updated only when the event's state differs from the current one.
        if (isCollected != status.getIsColect()) {
            isCollected = status.getIsColect();
            likeButton.setLiked(isCollected);
        }
    }


    public void onEventMainThread(QuestionEditNoteEvent event) {
        // A non-empty note on the shown question marks it collected in the local table and in the
        // button, without a server request.
        if (event != null && nowQuestion == event.getQuestionId()) {
            if (!StringUtils.isEmpty(event.getNote())) {
                isCollected = true;
                updateFar(nowQuestion, isCollected);
                likeButton.setLiked(isCollected);
            }

        }
    }

    public void onEventMainThread(DismissLoadingEvent dissLoading) {
        dismissLoading();
    }

    public int getRootHight() {
        // Returns 0 until the content view has been laid out.
        return contentView.getHeight();
    }


    /**
     * Nothing is written to outState and super is not called, so no view or fragment state is
     * saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Wires the two drawer buttons. "Back to chapter" goes through onBackPressed, so an open draft
     * is closed first. "Continue" shows loading and posts ExamAgain for other subscribers to
     * handle.
     */
    public void setSlidMenu() {
        backChapterButton = (SmoothButton) findViewById(R.id.btn_backchapt);
        continuePracticeButton = (SmoothButton) findViewById(R.id.btn_continuepra);
        backChapterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPracticeAnalysis.this.onBackPressed();
            }
        });
        continuePracticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                EventBus.getDefault().post(new ExamAgain());
            }
        });
    }

    public void onEventMainThread(StartExam exam) {
        // Calls the superclass method directly, skipping the draft check, so the screen closes
        // even while a draft is open.
        super.onBackPressed();
    }

    public void onEventMainThread(ShowDraft showDraft) {
        // Repeats the draft click listener's steps for drafts opened by an event.
        draftView.show();
        setSlidMenu(false);
        showDraftTip();
    }


    @Override
    public void setTitle(CharSequence title) {
        // The title view is looked up on the first call and cached after that.
        if (titleView3 == null) {
            titleView3 = (TextView) findViewById(R.id.tv_title);
        }
        titleView3.setText(title);
    }

    @Override
    public void onBackPressed() {
        // An open draft is deleted and closed instead of leaving the screen. Without an adapter
        // the slide menu stays disabled.
        if (draftView.getVisibility() == View.VISIBLE) {
            draftView.deleteDraft();
            draftView.close();
            setSlidMenu(pagerAdapter != null && viewPager.getCurrentItem() == pagerAdapter.getCount() - 1);
        } else
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isShowPadding is inherited; when it is false, the draft view's top padding is removed
        // each time the screen resumes.
        if (!isShowPadding) {
            draftView.setPadding(draftView.getPaddingLeft(), 0, draftView.getPaddingRight(), draftView.getPaddingBottom());
        }
    }

    /**
     * Updates the stored detail only if the question is in the table. The fragment that gets the
     * flag is the one on screen, not one looked up by questionId. Before loading finishes, only
     * the table changes.
     */
    public void updateFar(int questionId, boolean isColectFar) {
        QuestionDetalDao detalDao = new QuestionDetalDao(this);
        QuestionDetail detail = detalDao.queryForQuestionid(questionId);

        if (detail != null) {
            detail.setCollect(isColectFar);
            detalDao.update(detail, true);
        }

        Fragment currentFragment = pagerAdapter == null ? null : pagerAdapter.getFragment(viewPager
                .getCurrentItem());
        if (currentFragment instanceof BaseAnalysis)
            ((BaseAnalysis) currentFragment).setCollected(isColectFar);
    }
}
