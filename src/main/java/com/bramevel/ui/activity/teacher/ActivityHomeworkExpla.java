/*
 * Shows a teacher a swipeable series of question explanations, with optional cart controls for
 * building a question set and a favourite toggle per question. onCreate binds the views, reads the
 * launch extras in initView and builds the end-of-list drawer in setSlidMenu. Then loadQuestions
 * reads question details from local DAOs on an executor thread, converts them with
 * buildQuestionList and hands the new adapter to the main-thread handler as message 0. Swiping
 * into the second half of a block of ten pages posts QuestionMoreRequest; the QuestionMoreRes
 * reply is converted the same way and appended through message 1. Favourite changes go to the
 * server in requestCollect, and the result comes back as a QuestionCollectEvent.
 */
package com.bramevel.ui.activity.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.ScoreColors;
import com.bramevel.color.StringUtils;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.BaseQuesTion;
import com.bramevel.common.beans.QuestionSelect;
import com.bramevel.common.beans.jsonreceive.Question;
import com.bramevel.common.event.PostQuestionStatus;
import com.bramevel.common.event.QuestionCartChange;
import com.bramevel.common.event.QuestionCollectEvent;
import com.bramevel.common.event.QuestionMoreRequest;
import com.bramevel.common.event.QuestionMoreRes;
import com.bramevel.common.event.QuestionPreviewMark;
import com.bramevel.common.event.ViewExamList;
import com.bramevel.common.event.ViewOtherStudent;
import com.bramevel.common.event.ViewStudentResult;
import com.bramevel.common.event.course.FavorEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.wrongquestionchain.CollectQuesApi;
import com.bramevel.db.BaseDao;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.db.StudentExamDao;
import com.bramevel.db.StudentQuestionResDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoForExplaination;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonreceive.TeacherExam;
import com.bramevel.domain.beans.jsonsend.QuestionCollectModel;
import com.bramevel.practice.blank.ActionBarHelper;
import com.bramevel.ui.activity.evaluationcenter.ActivityQuestionCorrection;
import com.bramevel.ui.adapter.AnalysisPagerAdapter;
import com.bramevel.ui.base.ActivityAnalysis;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.collect.LikeButton;
import com.bramevel.ui.view.collect.LikeListener;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.QuestionIndexComparator;
import com.bramevel.util.QuestionOrderComparator;
import com.bramevel.util.QuestionTextUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 作业解析
 */
public class ActivityHomeworkExpla extends ActivityAnalysis implements LikeListener {
    @InjectView(R.id.vp_pager)
    ViewPager viewPager;
    /**
     * Selects the screen's branch from the "From" extra. Value 4 and value 6 get their own titles
     * and drawer texts, value 6 also shows the student header, and value 3 makes unfavouriting ask
     * for confirmation first.
     */
    private int from;
    private int teachExamId;
    /**
     * Page to show first, taken from the "Point" extra. buildQuestionList replaces it with the
     * index of targetQuestionId when that question is found. onPageSelected skips the more-request
     * on this page.
     */
    private int currentPosition;
    private boolean isCollected = false;
    private TextView tvQuestionType;
    private TextView tvNowPage;
    private TextView tvAllPage;
    private boolean isCart = false;
    @InjectView(R.id.tv_set_num)
    TextView tvSetNum;
    @InjectView(R.id.tv_arrange_preview)
    TextView tvArrangePreview;
    private StudentExamDao studentExamDao;
    private QuestionListResultModel examResultModel;
    private boolean isPreview;
    private ArrayList<Integer> idList;
    private ArrayList<Question> modelList;
    @InjectView(R.id.tv_addquestion)
    TextView tv_addquestion;
    @InjectView(R.id.ll_addquestion)
    View ll_addquestion;
    @InjectView(R.id.iv_select)
    ImageView iv_select;
    @InjectView(R.id.layout_cart)
    View layout_cart;
    @InjectView(R.id.viewstub_stures)
    ViewStub viewstub_stures;
    TextView tvWorkName;
    ImageView ivStuFace;
    /**
     * Id of the question currently on screen. Cart toggling, favourite requests and event
     * filtering all use it. It is updated by handler message 0, by onPageSelected and by
     * PostQuestionStatus.
     */
    private int questionId;
    private MotkApplication motkApp;
    private boolean isAddDisabled;
    TextView tvStuGrade;
    /**
     * Defaults to 4 when the extra is absent. Values 1 and 2 take order ids from the question
     * index, values 3 and 4 take them from the set's order tags, and values 1 and 4 sort
     * ascending.
     */
    private int orderType;
    private AnalysisPagerAdapter pagerAdapter;
    private Handler handler;
    private String examName;
    private int studentUserId;
    private int examVirtualSetId;
    private Button btnArrangement;
    private QuestionDetalDao questionDetailDao;
    private int targetQuestionId;
    private View layoutQuestionHead;
    private View rootView;
    @InjectView(R.id.btn_correct)
    LikeButton btnCorrect;
    private int teaType;
    /**
     * Total number of questions, which can be larger than the number loaded so far. Zero means
     * unknown, and the adapter's count is used instead.
     */
    private int questionTotal;
    /**
     * Written only by refreshCartState. True makes the add control put the question into the cart;
     * false makes it remove the question.
     */
    private boolean canAddToCart;
    private boolean isOffline;

    @OnClick(R.id.tv_arrange_preview)
    void previewSet() {
        Intent intent = new Intent(this, ActivityNewSetPreview.class);
        intent.putExtra("TEATYPE", teaType);
        startActivity(intent);
    }

    /**
     * Toggles the current question in or out of the cart according to the state left by the last
     * refreshCartState. Adding is capped: with 50 questions already in the cart, only the toast
     * appears. The local detail row supplies the level and category copied into the
     * QuestionSelect. refreshCartState then updates the control for the new state.
     */
    @OnClick(R.id.ll_addquestion)
    void addQuestion() {
        if (canAddToCart) {
            if (motkApp.getCartQuestionNum() < 50) {
                QuestionDetail questionDetail = questionDetailDao.queryForQuestionid(questionId);
                QuestionSelect question = new QuestionSelect();
                question.setQuestionID(questionId);
                question.setQuestionLevelId(questionDetail.getQuestionLevel());
                question.setQuestionCategoryId(questionDetail.getQuestionCategoryId());
                question.setQuestionCategoryName(questionDetail.getQuestionCategoryName());
                motkApp.addQuestion2Cart(question);
            } else {
                toastMsg(getString(R.string.cart_out_of_most));
            }
        } else {
            motkApp.removeCartQuestion(questionId);
        }
        refreshCartState();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.homework_expl);
    }

    /**
     * Reads the id from the adapter at the pager's current item rather than from the questionId
     * field.
     */
    @Override
    protected int getQuestionId() {
        return (int) pagerAdapter.getQuestionId(viewPager.getCurrentItem());
    }

    /**
     * The request and the FavorEvent both go out at once, before the server answers. The button's
     * final state is set later, when the QuestionCollectEvent arrives.
     */
    @Override
    public void collected(LikeButton likeButton) {
        requestCollect(true);
        FavorEvent favorEvent = new FavorEvent(true, questionId);
        EventBus.getDefault().post(favorEvent);
    }

    @Override
    public View getQuickHeader() {
        return layoutQuestionHead;
    }

    public int getRootHight() {
        return rootView.getHeight();
    }

    /**
     * Each extra is read only when present, so an absent extra leaves the field at its previous
     * value. This method uses the bound views, so it must run after ButterKnife.inject.
     */
    public void initView() {
        if (getIntent().hasExtra("ExamId")) {
            teachExamId = getIntent().getIntExtra("ExamId", 0);
        }

        if (getIntent().hasExtra("IDLIST")) {
            idList = getIntent().getIntegerArrayListExtra("IDLIST");
        }
        if (getIntent().hasExtra("ISCART")) {
            isCart = getIntent().getBooleanExtra("ISCART", false);
        }
        if (getIntent().hasExtra("ISPREVIEW")) {
            isPreview = getIntent().getBooleanExtra("ISPREVIEW", false);
        }
        if (getIntent().hasExtra("From")) {
            from = getIntent().getIntExtra("From", 0);
        }
        if (getIntent().hasExtra("ExamName")) {
            examName = getIntent().getStringExtra("ExamName");
        }
        if (getIntent().hasExtra("ExamVirtualSetId")) {
            examVirtualSetId = getIntent().getIntExtra("ExamVirtualSetId", 0);
        }
        if (getIntent().hasExtra("Point")) {
            currentPosition = getIntent().getIntExtra("Point", 0);
        }
        orderType = getIntent().getIntExtra("orderType", 4);
        if (getIntent().hasExtra("StudnetUserID")) {
            studentUserId = getIntent().getIntExtra("StudnetUserID", 0);
        }
        if (getIntent().hasExtra("TEATYPE")) {
            teaType = getIntent().getIntExtra("TEATYPE", 1);
        }
        if (getIntent().hasExtra("QuestionTotal")) {
            questionTotal = getIntent().getIntExtra("QuestionTotal", 0);
        }
        if (getIntent().hasExtra("MODEL_LIST")) {
            modelList = getIntent().getParcelableArrayListExtra("MODEL_LIST");
        }
        // Zero means no target question, and buildQuestionList then keeps the page from "Point".
        targetQuestionId = getIntent().getIntExtra("QUESTION", 0);
        isOffline = getIntent().getBooleanExtra("IS_OFFLINE", false);


        // The title depends on from first. Only the branch for value 6 inflates the stub, so
        // ivStuFace, tvWorkName and tvStuGrade are assigned only on that path.
        if (from == 4) {
            setTitle(R.string.t_detail_expla);
        } else if (from == 6) {
            setTitle(R.string.examresultdetail);
            viewstub_stures.inflate();
            ivStuFace = (ImageView) findViewById(R.id.iv_stuface);
            tvWorkName = (TextView) findViewById(R.id.tv_workname);
            tvStuGrade = (TextView) findViewById(R.id.tv_stugrade);
            int allCount = getIntent().getIntExtra("QUESTIONALLCOUNT", 0);
            int rightCount = getIntent().getIntExtra("CORRECTCOUNT", 0);
            String faceUrl = getIntent().getStringExtra("USERFACE");
            String stuName = getIntent().getStringExtra("USERNAME");
            tvWorkName.setText(stuName);
            double gradeNum = 0;
            double total = 0;
            // Both scores stay 0 unless at least one of the two extras was supplied.
            if (getIntent().hasExtra("SCORE") || getIntent().hasExtra("TOTALSCORE")) {
                gradeNum = getIntent().getDoubleExtra("SCORE", 0.0);
                total = getIntent().getDoubleExtra("TOTALSCORE", 0.0);

            }

            // teaType 1 shows right/total counts. The colour fraction for 8 right of 10 is
            // 8*100/10/100 = 0.8. The span colours the first three characters with the hint
            // colour, and setTextColor then colours the rest.
            if (teaType == 1) {
                SpannableString ss = new SpannableString(getString(R.string.practsol_score_with_str, getString(R.string.divide, rightCount, allCount)));
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hint_text_color_04)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvStuGrade.setText(ss);
                tvStuGrade.setTextColor(getResources().getColor(ScoreColors.getScoreColor((float) (rightCount * 100.0f / allCount / 100.0f))));
            } else {
                // Other types show the score through doubleTrans and colour it by score over
                // total. For example, 45 of 60 gives 0.75.
                SpannableString ss = new SpannableString(getString(R.string.score, doubleTrans(gradeNum)));
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hint_text_color_04)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvStuGrade.setText(ss);
                tvStuGrade.setTextColor(getResources().getColor(ScoreColors.getScoreColor((float) (gradeNum / total))));
            }
            loadUserFace(faceUrl);
        } else if (isCart) {
            setTitle(R.string.cart_questionlist_detail);
        } else if (isPreview) {
            setTitle(R.string.cart_questionlist_detail);
        } else {
            setTitle(R.string.cart_questionlist_detail);
        }
        setRightBtnEnabled(true);
        setRightBtnVisiable(false);
        btnCorrect.setOnLikeListener(this);
        // The favourite button is hidden when offline or when teaType is 5. It is always reset to
        // unliked here.
        btnCorrect.setVisibility(isOffline || teaType == 5 ? View.GONE : View.VISIBLE);

        btnCorrect.setLiked(false);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {
            // onPageScrolled does not say whether the user is dragging, so the latest state from
            // onPageScrollStateChanged is kept here.
            int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pagerAdapter == null)
                    return;
                // Index of the last page: questionTotal - 1 when the total is known, otherwise the
                // loaded count - 1.
                int need = pagerAdapter.getCount() - 1;
                if (questionTotal != 0)
                    need = questionTotal - 1;
                if (pagerAdapter.getCount() > 0) {
                    if (position == need) {
                        // A zero pixel offset while dragging on the last page means the user is
                        // pulling past the end. The drawer then opens at gravity 5, which is
                        // Gravity.RIGHT.
                        if (positionOffsetPixels == 0 & scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                            //当停留在最后一页继续拖动时、则弹出滑动菜单
                            drawerLayout.openDrawer(5);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Passes whether this page is the last of questionTotal. Then the counter, type
                // label, current question id and cart state are all updated for the new page.
                setSlidMenu(questionTotal == (position + 1));
                tvNowPage.setText(String.valueOf(position + 1));
                setQuestionTypeText(pagerAdapter.getQuestionType2(position));
                questionId = (int) pagerAdapter.getQuestionId(position);
                isAddDisabled = QuestionTextUtils.isAddDisabled(pagerAdapter.isSubjectiveAt(position), teaType);
                refreshCartState();
                //如果显示的总题目数不一致、则根据目前的位置进行加载
                if (questionTotal != pagerAdapter.getCount()) {
                    if (questionTotal != 0) {
                        //当加载不足当前题目的countPoint的时候进行下一批次的加载
                        int mayPoint = position % 10;
                        if (mayPoint > 4 && position > ((position / 10) * 10) && position != currentPosition) {
                            EventBus.getDefault().post(new QuestionMoreRequest());
                        }
                    }
                }
            }
        };
        viewPager.setOnPageChangeListener(pagerChangeListener);
        // motkApp is assigned only in cart mode. refreshCartState returns before using it when
        // isCart is false.
        if (isCart) {
            layout_cart.setVisibility(View.VISIBLE);
            ll_addquestion.setVisibility(View.VISIBLE);
            motkApp = (MotkApplication) getApplication();
            int questionCount = motkApp.getCartQuestionNum();
            tvSetNum.setText(Html.fromHtml(String.format(getString(R.string.set_question_num), questionCount)));
            tvArrangePreview.setEnabled(questionCount != 0);
            tvArrangePreview.setText(teaType == 1 ? R.string.preview_set : R.string.preveiw_exam_set);
        } else {
            layout_cart.setVisibility(View.GONE);
        }
        // A single-question list starts on its last page, so the drawer state is set now and not
        // left for onPageSelected.
        setSlidMenu(questionTotal == 1);
    }

    /**
     * After the default back handling, reports the page index the user was on.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        QuestionPreviewMark mark = new QuestionPreviewMark(viewPager.getCurrentItem());
        EventBus.getDefault().post(mark);
    }

    /**
     * Order matters here. Views are bound before initView uses them, and drawerLayout is set
     * before the pager listener can open it. setSlidMenu runs after initView has assigned motkApp.
     * The handler is created before loadQuestions, whose worker thread sends to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_expla);
        showLoading();
        this.setTopPadding(DisplayUtil.dpToPx(50.0F, getResources()));
        ButterKnife.inject(this);
        rootView = findViewById(android.R.id.content);
        tvQuestionType = (TextView) findViewById(R.id.tv_q_type);
        tvNowPage = (TextView) findViewById(R.id.tv_nowpage);
        tvAllPage = (TextView) findViewById(R.id.tv_allpage);
        layoutQuestionHead = findViewById(R.id.layout_questionhead);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        questionDetailDao = new QuestionDetalDao(getApplicationContext());
        initView();
        setSlidMenu();
        // Runs on the main looper so that adapter and view work stays on the UI thread. Message 0
        // installs the first batch, and message 1 appends a later one.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        viewPager.setAdapter(pagerAdapter);
                        // currentPosition may already have been moved to the target question's
                        // index by buildQuestionList.
                        viewPager.setCurrentItem(currentPosition);
                        questionId = (int) pagerAdapter.getQuestionId(currentPosition);
                        isAddDisabled = QuestionTextUtils.isAddDisabled(pagerAdapter.isSubjectiveAt(currentPosition), teaType);
                        tvNowPage.setText(String.valueOf(currentPosition + 1));
                        StringBuilder builder = new StringBuilder();
                        builder.append("/");
                        // Shows the full total when known. With 10 questions loaded out of 40,
                        // this reads "/40".
                        builder.append(questionTotal != 0 ? questionTotal : pagerAdapter.getCount());
                        tvAllPage.setText(builder.toString());
                        setQuestionTypeText(pagerAdapter.getQuestionType2(currentPosition));
                        refreshCartState();
                        dismissLoading();
                        break;
                    case 1:
                        ArrayList<BaseQuesTion> qList = (ArrayList<BaseQuesTion>) msg.obj;
                        pagerAdapter.appendQuestions(qList);
                        pagerAdapter.notifyDataSetChanged();
                        StringBuilder countBuilder = new StringBuilder();
                        countBuilder.append("/");
                        countBuilder.append(questionTotal != 0 ? questionTotal : pagerAdapter.getCount());
                        tvAllPage.setText(countBuilder.toString());
                        break;
                }
            }
        };
        loadQuestions();
        //离线情况下不显示草稿
        if (!isOffline && teaType != 5) {
            new ActionBarHelper(this, (ImageView) findViewById(R.id.tv_draft), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }, new ActionBarHelper.ActionListener() {
                @Override
                public void onCorrection() {
                    // The correction screen needs the adapter, which does not exist until loading
                    // finishes.
                    if (pagerAdapter == null)
                        return;
                    int currentQuestion = viewPager.getCurrentItem();
                    Intent intent = new Intent(ActivityHomeworkExpla.this, ActivityQuestionCorrection.class);
                    intent.putExtra("QUESTION_ID", (int) pagerAdapter.getQuestionId(currentQuestion));
                    intent.putExtra("BOOK_VERSION_ID", pagerAdapter.getBookVersionId2(currentQuestion));
                    startActivity(intent);
                }
            }, findViewById(R.id.rl_headroot), isOffline);
        } else {
            //隐藏草稿按钮
            findViewById(R.id.tv_draft).setVisibility(View.GONE);
        }
    }

    /**
     * A page reports its question and favourite state. The button is touched only when that state
     * differs from the cached isCollected.
     */
    public void onEventMainThread(PostQuestionStatus event) {
        questionId = event.getNowQuestion();
        isAddDisabled = QuestionTextUtils.isAddDisabled(pagerAdapter.isSubjectiveAt(viewPager.getCurrentItem()), teaType);
        if (isCollected != event.getIsColect()) {
            isCollected = event.getIsColect();
            btnCorrect.setLiked(isCollected);
        }
    }

    /**
     * btnArrangement is assigned in setSlidMenu, which onCreate calls before any event can arrive.
     */
    public void onEventMainThread(QuestionCartChange event) {
        int questionNum = event.getQuestionNum();
        tvSetNum.setText(Html.fromHtml(String.format(getString(R.string.set_question_num), questionNum)));
        tvArrangePreview.setEnabled(questionNum != 0);
        if (isCart) {
            btnArrangement.setEnabled(questionNum != 0);
        }
    }


    /**
     * EventBus delivers this on the main thread, so the button can be changed directly.
     */
    public void onEventMainThread(QuestionCollectEvent event) {
        if (event != null) {
            // Events for other questions are ignored. postCollectResult posts this event, so the
            // outcome of a collect request lands here.
            if (event.getQuestionId() == questionId) {
                btnCorrect.setLiked(event.getIsCollect());
            }
        }
    }

    /**
     * 当收到加载成功的题目列表后根据加载的题目详情列表及与加载的题目数量进行加载操作
     */
    public void onEventMainThread(QuestionMoreRes event) {
        if (!event.getIsSuccess()) {
            toastMsg("题目加载失败");
            return;
        }
        List<QuestionDetail> allList = new ArrayList<>();
        for (int questionId : event.getQuestionList()) {
            allList.add(questionDetailDao.queryForQuestionid(questionId));
        }
        //重新设置总数为真实数量
        questionTotal = event.getRealCount();
        ArrayList<BaseQuesTion> qList = buildQuestionList(allList);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = qList;
        handler.sendMessage(msg);
    }

    @Override
    protected void onResume() {
        // Re-reads cart membership from the application each time the screen comes back to the
        // front.
        super.onResume();
        refreshCartState();
    }

    /**
     * Converts detail rows into pager items. A plain list that is not in cart mode is first sorted
     * by QuestionIndexComparator. Each item gets its exam, teacher exam and student ids, plus the
     * student's stored answer from StudentQuestionResDao. As a side effect, currentPosition
     * becomes the index of targetQuestionId when that id is in this list.
     */
    private ArrayList<BaseQuesTion> buildQuestionList(List<QuestionDetail> qDList) {
        if (examVirtualSetId == 0 && !isCart) {
            Collections.sort(qDList, new QuestionIndexComparator());
        }
        ArrayList<BaseQuesTion> mQList = new ArrayList<>();
        for (int i = 0, len = qDList.size(); i < len; i++) {
            QuestionDetail detail = qDList.get(i);
            BaseQuesTion bQTemp = new BaseQuesTion(detail.getQuestionId(), detail.getQuestionTypeEnum(), detail.getQuestionCategoryName(), detail.getQuestionCategoryId(), detail.getQuestionDisplayTypeId());
            bQTemp.setSubjective(detail.getIsSubjective());
            bQTemp.setExamID(examVirtualSetId);
            bQTemp.setTeachExamID(teachExamId);
            bQTemp.setStudentUserID(studentUserId);
            bQTemp.setQuestionIdLocat(detail.getQuestionIdLocat());
            StudentQuestionResDao dao = new StudentQuestionResDao(this);
            bQTemp.setSubjectAnswer(dao.getQuestionRes(studentUserId, examVirtualSetId, detail.getQuestionId(), 0));
            if (targetQuestionId > 0) {
                if (targetQuestionId == detail.getQuestionId()) {
                    currentPosition = i;
                }
            }
            if (orderType == 1 || orderType == 2) {
                bQTemp.setOrderID(detail.getQuestionIndex());
            }
            mQList.add(bQTemp);
        }

        // For a virtual set opened with from 4, the j-th QuestionInfoForExplaination is paired
        // with the j-th item by position. Order tags replace order ids only for orderType 3 or 4.
        // The list is then sorted by order id, ascending for orderType 1 or 4.
        if (examVirtualSetId != 0 && from == 4) {
            BaseDao virtualSetDao = new BaseDao<TeacherExam>(getApplication(), TeacherExam.class);
            TeacherExam mExam = (TeacherExam) virtualSetDao.queryForId(examVirtualSetId);
            int j = 0;
            for (QuestionInfoForExplaination info : mExam.getQuestionInfos()) {
                if (orderType == 3 || orderType == 4) {
                    mQList.get(j).setOrderID(info.getOrderTag());
                }
                mQList.get(j).setInfoForExplain(info.getId());
                j++;
            }
            if (mQList.size() > 1) {
                boolean isAsc = orderType == 1 || orderType == 4;
                Collections.sort(mQList, new QuestionOrderComparator(isAsc));
            }
        }
        return mQList;
    }


    /**
     * Shows a fixed fallback label when the adapter has no type text for the page.
     */
    private void setQuestionTypeText(String fragment) {
        String qCategory = TextUtils.isEmpty(fragment) ? "未知题型" : fragment;
        tvQuestionType.setText(qCategory);
    }

    /**
     * The request is tagged "ADDFAV" plus the question id. The map step runs on an io thread, so
     * the local favourite flag is written to the database before the result is switched to the
     * main thread. Success and failure both end in postCollectResult with the requested mark.
     */
    private void requestCollect(boolean isCollecte) {
        QuestionDetail detail = questionDetailDao.queryForQuestionid(this.questionId);
        final boolean mark = isCollecte;
        final QuestionCollectModel model = new QuestionCollectModel();
        model.setUserId(Integer.parseInt(UserId));
        model.setQuestionId(this.questionId);
        model.setCollect(mark);
        model.setBookVersionId(detail.getBookVersionId());
        ApiClient
                .createApi(CollectQuesApi.class)
                .collectQues(this, model, "ADDFAV" + questionId)
                .observeOn(Schedulers.io())
                .map((Function<ApiResult, ApiResult>) result -> {
                    //收藏成功后修改本地收藏状态值
                    updateCollectState(model, mark);
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
                    @Override
                    public void onFailure(Throwable e) {
                        postCollectResult(false, mark);
                    }

                    @Override
                    protected void onSuccess(ApiResult data) {
                        postCollectResult(true, mark);
                    }
                });
    }

    /**
     * 更新收藏状态
     */
    private void updateCollectState(final QuestionCollectModel model, boolean isCollect) {
        // A fresh DAO is created here because this runs on the io thread inside requestCollect's
        // map step.
        QuestionDetalDao questionDao = new QuestionDetalDao(this);
        QuestionDetail questionDetail = questionDao.queryForQuestionid(model.getQuestionId());
        questionDetail.setCollect(isCollect);
        questionDao.update(questionDetail, true);
    }

    /**
     * The posted state is what the button should show: the result matches the request. For
     * example, a failed unfavourite (mark false) posts true, so the button stays liked; a failed
     * favourite posts false.
     */
    private void postCollectResult(boolean isSuccess, boolean mark) {
        QuestionCollectEvent collectEvent = new QuestionCollectEvent();
        collectEvent.setCollect(isSuccess == mark);
        collectEvent.setQuestionId(questionId);
        EventBus.getDefault().post(collectEvent);
    }

    /**
     * Tries the sized image URL first. If that fails, it loads the raw URL with the same
     * placeholder, crop and circle transform.
     */
    private void loadUserFace(final String url) {
        RequestCreator creator = Picasso.with(this).load(StringUtils.getSizedImageUrl(url, 1));
        creator.placeholder(R.drawable.ic_user_def);
        creator.fit();
        creator.centerCrop();
        creator.transform(new CropCircleTransformation());
        creator.into(ivStuFace, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                RequestCreator creator = Picasso.with(ActivityHomeworkExpla.this).load(url);
                creator.placeholder(R.drawable.ic_user_def);
                creator.fit();
                creator.centerCrop();
                creator.transform(new CropCircleTransformation());
                creator.into(ivStuFace);
            }
        });
    }


    /**
     * 加载初始题目列表
     */
    private void loadQuestions() {
        showLoading();
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<QuestionDetail> qDList = null;
                if (isCart || isPreview) {
                    qDList = new ArrayList<QuestionDetail>();
                    for (int questionId : idList) {
                        qDList.add(questionDetailDao.queryForQuestionid(questionId));
                    }
                } else {
                    studentExamDao = new StudentExamDao(getApplication());
                    //离线查看学生作业/试卷时ID使用TeachExamID和StudentId拼接后的hashcode值
                    int id = teachExamId;
                    // For an offline view of a student's result, the stored key is the hash of the
                    // two ids joined as text. Exam 12 and student 345 give "12345".hashCode().
                    if (isOffline && from == 6 && userType == 1) {
                        id = (String.valueOf(teachExamId) + String.valueOf(studentUserId)).hashCode();
                    }
                    examResultModel = studentExamDao.queryExam(id);
                    if (examResultModel != null && examResultModel.getOptionGroups().size() > 0) {
                        Collection<QuestionDetail> collection = examResultModel.getOptionGroups();
                        qDList = new ArrayList<QuestionDetail>(collection);
                    }
                }
                ArrayList<BaseQuesTion> mQList = buildQuestionList(qDList);
                pagerAdapter = new AnalysisPagerAdapter(getSupportFragmentManager(),
                        from, mQList, examName, modelList);
                pagerAdapter.setSourceId(teaType);
                handler.sendEmptyMessage(0);
            }
        });
    }


    /**
     * Drops the fraction when the value is whole: 85.0 gives "85", while 85.5 stays "85.5".
     */
    public static String doubleTrans(double d) {
        if (d % 1.0 == 0.0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    /**
     * Does nothing outside cart mode. The label text is the same in both states, and the selected
     * icon is what shows membership. A question already in the cart stays enabled so it can be
     * removed; otherwise the control is disabled when isAddDisabled is set.
     */
    private void refreshCartState() {
        if (!isCart) {
            return;
        }
        if (motkApp.isInCart(questionId)) {
            tv_addquestion.setText(R.string.addthisquestion);
            iv_select.setSelected(true);
            ll_addquestion.setEnabled(true);
            canAddToCart = false;
        } else {
            tv_addquestion.setText(R.string.addthisquestion);
            iv_select.setSelected(false);
            if (isAddDisabled) {
                ll_addquestion.setEnabled(false);
            } else {
                ll_addquestion.setEnabled(true);
            }
            setRightBtnVisiable(true);
            canAddToCart = true;
        }
    }

    /**
     * Fills the end-of-list drawer. Texts are set for teaType first, then overwritten in turn by
     * the checks for from 4, from 6, preview and cart, so the last matching check wins. In cart
     * mode this reads motkApp, which initView assigns.
     */
    public void setSlidMenu() {
        btnArrangement = (Button) findViewById(R.id.btn_arrangement);
        TextView backTitle = (TextView) findViewById(R.id.back_title);
        Button btnBackTopic = (Button) findViewById(R.id.btn_backtopic);
        backTitle.setText(teaType == 1 || teaType == 5 ? "已浏览完此题集全部题目" : "已浏览完此试卷全部题目");
        btnBackTopic.setText(teaType == 1 ? R.string.select_other_workset : R.string.select_other_exam);
        btnBackTopic.setVisibility(teaType == 5 ? View.GONE : View.VISIBLE);
        btnArrangement.setText(teaType == 5 ? R.string.back : (teaType == 1 ? R.string.t_arrangement_homework : R.string.arrange_as_exam));
        if (from == 4) {
            backTitle.setText("已浏览全部题目");
            btnArrangement.setVisibility(View.GONE);
            btnBackTopic.setText(teaType == 1 ? R.string.practsol_backworklist : R.string.practsol_backtestlist);
        }
        if (from == 6) {
            backTitle.setText("已浏览全部解析");
            btnArrangement.setText(teaType == 1 ? R.string.practsol_homeworkresualt : R.string.practsol_exampaperresualt);
            btnBackTopic.setText(R.string.practsol_examresualt_other);
        }

        if (isPreview) {
            backTitle.setText("已浏览全部题目");
            btnArrangement.setVisibility(View.GONE);
            btnBackTopic.setText(teaType == 1 ? R.string.practsol_questionpreview : R.string.practsol_exam_questionpreview);
        }
        if (isCart) {
            backTitle.setText("已浏览全部题目");
            btnArrangement.setEnabled(motkApp.getCartQuestionNum() != 0);
            btnArrangement.setText(teaType == 1 ? R.string.preview_set : R.string.preveiw_exam_set);
            btnBackTopic.setText(R.string.back_set_list);
        }

        btnArrangement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // teaType 5 always just goes back, whatever mode the screen was opened in.
                if (teaType == 5) {//无论何种方式进来 teaType=5 都是返回上一层
                    onBackPressed();
                    return;
                }
                if (isCart) {
                    previewSet();
                    onBackPressed();
                } else if (isPreview) {
                    return;
                } else if (from == 6) {
                    EventBus.getDefault().post(new ViewStudentResult());
                    onBackPressed();
                } else if (from == 4) {
                    return;
                } else {
                    openArrangeActivity(teachExamId, examName);
                }
            }
        });
        // Each mode first tells the screen behind which list to show, or for other modes closes
        // the set preview screens on the stack, then leaves this screen.
        btnBackTopic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (from == 6) {
                    EventBus.getDefault().post(new ViewOtherStudent());
                } else if (from == 4) {
                    EventBus.getDefault().post(new ViewExamList());
                } else {
                    ActivityStack.getInstance().finishActivities(ActivityWESetPreView.class);
                }
                onBackPressed();
            }
        });
        // teaType -1 hides both the arrangement button and the cart bar, whatever the mode.
        if (teaType == -1) {
            btnArrangement.setVisibility(View.GONE);
            layout_cart.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the arrangement screen and then runs onBackPressed, which leaves this screen and
     * posts its QuestionPreviewMark.
     */
    private void openArrangeActivity(int id, String name) {
        Intent intent = new Intent(this, ActivityArrangeWE.class);
        intent.putExtra("TEATYPE", teaType);
        intent.putExtra("paperId", id);
        intent.putExtra("paperName", name);
        startActivity(intent);
        onBackPressed();
    }

    /**
     * With from 3, the tap that unliked the button has already happened, so it is shown liked
     * again until the dialog answers. Confirming sends the unfavourite request; cancelling keeps
     * the liked state. Other modes send the request and a FavorEvent at once, while the confirm
     * path posts no FavorEvent.
     */
    @Override
    public void unCollected(LikeButton likeButton) {
        if (from == 3) {
            btnCorrect.setLikeDrawableRes(R.drawable.add_favdone);
            //取消收藏操作弹框
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setMessage(getString(R.string.collection_clear_war));
            builder.setPositiveButton(getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            requestCollect(false);
                            btnCorrect.setLiked(false);
                            btnCorrect.setUnlikeDrawableRes(R.drawable.add_fav);
                        }
                    });
            builder.setNegativeButton(getString(R.string.Cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            btnCorrect.setLiked(true);
                            btnCorrect.setLikeDrawableRes(R.drawable.add_favdone);
                        }
                    });
            builder.create().show();
        } else {
            btnCorrect.setUnlikeDrawableRes(R.drawable.add_fav);
            requestCollect(false);
            FavorEvent favorEvent = new FavorEvent(false, questionId);
            EventBus.getDefault().post(favorEvent);
        }
    }
}
