/*
 * Shows one processed document from the "CONTENT" intent extra: header details first, then the
 * detail fetched from the server. Question HTML is filled from the local database, and any
 * question missing there is fetched, stored and matched again. The questions then go into a
 * two-page pager with matching tabs, one page for all questions and one for wrong questions only.
 * The response also supplies the document URL used by the copy and preview buttons. Fields shared
 * across these steps are pendingQuestions, courses and documentUrl. courses must be set before the
 * pager data is built, because course names are looked up in it.
 */
package com.bramevel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ProcessDocument;
import com.bramevel.common.beans.jsonreceive.QuestionOptionDo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.data.net.api.tfcx.ReportApi;
import com.bramevel.db.OptionDoDao;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.db.SubQuestionDao;
import com.bramevel.domain.beans.jsonreceive.Course;
import com.bramevel.domain.beans.jsonreceive.DocumentIdSend;
import com.bramevel.domain.beans.jsonreceive.ProcessDocumentDetail;
import com.bramevel.domain.beans.jsonreceive.ProcessDocumentQuestion;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionsByCourse;
import com.bramevel.domain.beans.jsonsend.GetQuestionDetailRequest;
import com.bramevel.ui.adapter.QuestionPageAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.ChildViewPager;
import com.bramevel.util.DateUtils;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ClipUtil;
import com.bramevel.util.SubjectResources;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ActivityWrongSummaryDetail extends BaseFragmentActivity {

    @InjectView(R.id.ll_course)
    LinearLayout llCourse;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @InjectView(R.id.tv_page_count)
    TextView tvPageCount;
    @InjectView(R.id.indicator)
    MagicIndicator indicator;
    @InjectView(R.id.vp_work_exam)
    ChildViewPager vpWorkExam;
    @InjectView(R.id.btn_preview)
    Button btnPreivew;
    @InjectView(R.id.btn_copy)
    Button btnCopy;

    /**
     * These DAOs are created in onCreate and are also used from the io thread inside
     * loadQuestionDetails.
     */
    private QuestionDetalDao questionDetailDao;
    private SubQuestionDao subQuestionDao;
    private OptionDoDao optionDoDao;

    private ProcessDocument processDocument;
    /**
     * Set from the detail response and read by getCourseName. While it is null, course names
     * resolve to "".
     */
    private List<Course> courses;
    /**
     * Null until the detail response arrives. The copy and preview handlers pass it on as it is.
     */
    private String documentUrl;

    /**
     * Filled only by matchLocalQuestions in its first pass, with the questions that have no
     * locally stored detail.
     */
    ArrayList<ProcessDocumentQuestion> pendingQuestions = new ArrayList<>();
    /**
     * Tab index matches page index from buildPagerData: 0 is every question, 1 is wrong questions
     * only.
     */
    private String[] tabTitles = new String[]{"全部题目", "仅错题"};

    @Override
    protected String getActionTitle() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK);
            onBackPressed();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.btn_copy)
    public void onBtnCopyClicked() {
        ClipUtil.copyText(this, documentUrl);
    }

    @OnClick(R.id.btn_preview)
    public void onBtnPreivewClicked() {
        ClipUtil.openDocumentPreview(this, documentUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_summary_detail);
        // Must follow setContentView so the injected ids exist in the layout.
        ButterKnife.inject(this);

        questionDetailDao = new QuestionDetalDao(getApplicationContext());
        subQuestionDao = new SubQuestionDao(this);
        optionDoDao = new OptionDoDao(this);

        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle("详情");

        // The tabs are set up before any data arrives, so they show while loading. The pager gets
        // its adapter later, in initViewPager.
        initTabIndicator();

        // 初始化documents
        processDocument = getIntent().getParcelableExtra("CONTENT");
        // Without the extra, no header is filled and no request is made.
        if (processDocument != null) {
            showDocumentInfo(processDocument);
            loadDocumentDetail(processDocument.getDocumentId());
        }
    }

    private void initTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 60dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2.0f, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(60.0f, getResources()));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);

                titleView.setText(tabTitles[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#4782f6"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab index doubles as the pager page index.
                        vpWorkExam.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });

        // The indicator only draws tabs. It follows the pager through the page-change listener
        // added in initViewPager.
        indicator.setNavigator(commonNavigator);
    }

    private void showDocumentInfo(ProcessDocument processDocument) {

        tvName.setText(processDocument.getDocumentName());
        // The creation time string is parsed to milliseconds and shown as a month-day date.
        tvTime.setText(DateUtils.formatMonthDay(new Date(DateUtils
                .parseDateTime(processDocument.getCreateDateTime()))));
        // Shows wrong questions over total questions, e.g. 3 wrong of 20 gives "3/20".
        tvQuestionCount.setText(processDocument.getWrongQuestionCount() + "/"
                + processDocument.getQuestionCount());

        ForegroundColorSpan green = new ForegroundColorSpan(getResources().getColor(
                R.color.green_right_04));
        final String pageCount = getString(R.string.page_count, processDocument
                .getDocumentPageCount());
        SpannableStringBuilder ssb = new SpannableStringBuilder(pageCount);
        // The span stops at length - 1, so the last character keeps its default colour. For a
        // 5-character string, characters 0 to 3 turn green and the fifth does not.
        ssb.setSpan(green, 0, pageCount.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPageCount.setText(ssb);
        // 展示学科图标
        llCourse.removeAllViews();
        int twentyFour = getResources().getDimensionPixelSize(R.dimen.twenty_four);
        // One LayoutParams instance is shared by every icon, so a change to it affects all of
        // them.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(twentyFour, twentyFour);
        int four = getResources().getDimensionPixelSize(R.dimen.four);
        ImageView icon = null;
        layout.rightMargin = getResources().getDimensionPixelSize(R.dimen.ten);
        for (Course course : processDocument.getCourses()) {
            String subject = course.getCourseShortName();
            icon = new ImageView(this);
            icon.setLayoutParams(layout);
            icon.setPadding(four, four, four, four);
            icon.setImageResource(SubjectResources.getSubjectCircleIcon(this, subject));
            icon.setBackgroundResource(SubjectResources.getSubjectBackground(this, subject));
            llCourse.addView(icon);
        }
    }

    private void loadDocumentDetail(String documentId) {
        DocumentIdSend sendEntity = new DocumentIdSend();
        sendEntity.setDocumentId(documentId);

        // The loading state is dismissed on the paths below that build the pager or find no
        // questions.
        showLoading();
        ApiClient.createApi(ReportApi.class)
                .getProcessDocumentDetail(this, sendEntity)
                .subscribe(new ApiSubscriber<ProcessDocumentDetail>(true, false, this) {
                    @Override
                    protected void onSuccess(ProcessDocumentDetail data) {
                        // A null response returns before documentUrl is read, so the buttons stay
                        // as they were.
                        if (data == null) {
                            return;
                        }

                        // Stored before any initViewPager call, because buildPagerData resolves
                        // course names from it.
                        courses = data.getCourses();
                        final List<QuestionsByCourse> questionsByCourse = data.getQuestionsByCourse();
                        if (VipNotifier.isListNotEmpty(questionsByCourse)) {
                            for (QuestionsByCourse course : questionsByCourse) {
                                // First pass: fills HTML for questions already stored and queues
                                // the rest in pendingQuestions.
                                matchLocalQuestions(course.getQuestions(), true);
                            }

                            // The network is used only when some question was missing. Otherwise
                            // the pager is built at once.
                            if (!pendingQuestions.isEmpty()) {
                                loadQuestionDetails(pendingQuestions, questionsByCourse);
                            } else {
                                dismissLoading();
                                initViewPager(questionsByCourse);
                            }
                        } else {
                            dismissLoading();
                        }

                        // This runs after either branch above, even while question details are
                        // still loading.
                        documentUrl = data.getDocumentUrl();
                        if (!TextUtils.isEmpty(documentUrl)) {
                            btnCopy.setEnabled(true);
                            btnPreivew.setEnabled(true);
                        }
                    }
                });
    }

    private void loadQuestionDetails(List<ProcessDocumentQuestion> pdqs, final List<QuestionsByCourse> questionsByCourse) {
        // The caller only passes a non-empty list.
        if (!VipNotifier.isListNotEmpty(pdqs)) {
            return;
        }

        ArrayList<Integer> questionIds = new ArrayList<>();
        for (ProcessDocumentQuestion pdq : pdqs) {
            questionIds.add(pdq.getQuestionId());
        }

        GetQuestionDetailRequest request = new GetQuestionDetailRequest();
        // UserId is parsed as an int here. A non-numeric value makes Integer.parseInt throw.
        request.setUserId(Integer.parseInt(UserId));
        request.setQuestionIds(questionIds);

        ApiClient.createApi(HomeTeacherApi.class)
                .getQuestionDetail(this, request)
                .observeOn(Schedulers.io())
                .map(new Function<List<QuestionDetail>, Boolean>() {
                    @Override
                    public Boolean apply(List<QuestionDetail> questionDetails) {

                        if (questionDetails != null && questionDetails.size() > 0) {
                            for (QuestionDetail questionDetail : questionDetails) {
                                saveQuestionDetail(questionDetail);
                            }
                        }

                        // Second pass: reads the database again for every question so the newly
                        // saved ones get their HTML. Questions still missing are not queued again.
                        for (QuestionsByCourse course : questionsByCourse) {
                            matchLocalQuestions(course.getQuestions(), false);
                        }

                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Boolean>(false, false, this) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        dismissLoading();
                        initViewPager(questionsByCourse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                        initViewPager(questionsByCourse);
                    }
                });
    }

    /**
     * Saves the question, then each sub-question linked to it, then each option linked to its
     * sub-question. Each setter runs before its add so the stored row carries its parent.
     */
    private void saveQuestionDetail(QuestionDetail questionDetail) {
        questionDetailDao.add(questionDetail, true);
        List<SubQuestion> subQuestionList = questionDetail.getQuestionGroup();
        if (subQuestionList != null && subQuestionList.size() > 0) {
            for (SubQuestion subQuestion : subQuestionList) {
                subQuestion.setOptionDetail(questionDetail);
                subQuestionDao.add(subQuestion);
                List<QuestionOptionDo> questionOptionDoList = subQuestion.getQuestionOptionGroups();
                if (questionOptionDoList != null && questionOptionDoList.size() > 0) {
                    for (QuestionOptionDo questionOptionDo : questionOptionDoList) {
                        questionOptionDo.setQuestionOptionGroups(subQuestion);
                        optionDoDao.add(questionOptionDo);
                    }
                }
            }
        }
    }

    /**
     * Changes the question objects in place, so the HTML set here reaches the lists that
     * initViewPager later hands to the adapter.
     */
    private void matchLocalQuestions(List<ProcessDocumentQuestion> questions, boolean matchAll) {
        for (ProcessDocumentQuestion question : questions) {
            QuestionDetail dbBean = questionDetailDao
                    .queryForQuestionid(question.getQuestionId());
            if (dbBean != null) {
                question.setQuestionContent(QuestionTextUtils.buildQuestionHtml(dbBean));
            } else if (matchAll) {
                pendingQuestions.add(question);
            }
        }
    }

    private void initViewPager(List<QuestionsByCourse> data) {
        QuestionPageAdapter adapter = new QuestionPageAdapter(this, buildPagerData(data));
        vpWorkExam.setAdapter(adapter);

        // Forwards pager events to the indicator so the tab line and highlight follow swipes.
        vpWorkExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });

        // 控件之间的间隔
        vpWorkExam.setPageMargin(DisplayUtil.dpToPx(10.0f, getResources()));
    }

    /**
     * Page 0 is data as passed in. Page 1 holds a new per-course entry with only the wrong
     * questions, and courses without wrong questions are left out. Example: math with q1 wrong and
     * q2 right, plus english with none wrong, gives page 1 a single math entry holding q1.
     */
    private List<List<QuestionsByCourse>> buildPagerData(List<QuestionsByCourse> data) {
        List<List<QuestionsByCourse>> dataByPager = new ArrayList<>();

        List<QuestionsByCourse> wrongData = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (QuestionsByCourse byCourse : data) {
                List<ProcessDocumentQuestion> questions = new ArrayList<>();
                for (ProcessDocumentQuestion q : byCourse.getQuestions()) {
                    // Null entries are skipped for the wrong-only page but remain in page 0's
                    // list.
                    if (q != null && q.isWrong()) {
                        questions.add(q);
                    }
                }

                if (!questions.isEmpty()) {
                    QuestionsByCourse course = new QuestionsByCourse();
                    String shortName = getCourseName(byCourse.getCourseId());
                    // The short name is also written onto the original course, so page 0 shows it
                    // too, but only for courses that have wrong questions.
                    byCourse.setCourseName(shortName);

                    course.setCourseId(byCourse.getCourseId());
                    course.setCourseName(shortName);
                    course.setQuestions(questions);
                    wrongData.add(course);
                }
            }
        }

        // Added even when null or empty, so the adapter always receives exactly two pages.
        dataByPager.add(data);
        dataByPager.add(wrongData);

        return dataByPager;
    }

    /**
     * Linear search by course id. Returns "" when courses is unset or no id matches.
     */
    private String getCourseName(int courseId) {
        if (courses == null) {
            return "";
        }

        for (Course course : courses) {
            if (courseId == course.getCourseId()) {
                return course.getCourseShortName();
            }
        }

        return "";
    }
}
