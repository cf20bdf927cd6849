/*
 * Hosts a five-tab evaluation screen for one user: a ViewPager of knowledge, chapter, ability,
 * method and overall fragments, with a MagicIndicator tab strip bound to it, a book drop-down and
 * a one-line stat text. onCreate reads the evaluation list and course id from the intent, adds a
 * hidden course-selection fragment, then builds the pager and tabs. The base class later supplies
 * defaultCourseAndBook and calls onCourseBookChanged. The stat request sends courseMappingId,
 * which holds the chosen book only on the chapter tab (position 1) and -1 elsewhere, so page
 * changes and course changes both recompute it. Book choices are broadcast as CourseAndBookEvent
 * rather than applied here.
 */
package com.bramevel.ui.activity.evaluationcenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.animation.ValueAnimator;

import com.bramevel.R;
import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.common.beans.jsonreceive.CourseEvaluationModel;
import com.bramevel.common.beans.jsonreceive.CourseMapping;
import com.bramevel.common.event.course.ChangeCourseEvent;
import com.bramevel.common.event.course.CourseAndBookEvent;
import com.bramevel.common.event.course.DrawerNeedSetBookEvent;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.coursebook.CourseMappingApi;
import com.bramevel.domain.beans.jsonreceive.CourseMappingEvaluationResultModel;
import com.bramevel.domain.beans.jsonsend.CourseMappingEvaluationRequest;
import com.bramevel.ui.adapter.CourseMappingAdapter;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.ActivityCourseBookNew;
import com.bramevel.ui.fragment.evaluation.FragmentAbilityMethodStu;
import com.bramevel.ui.fragment.evaluation.FragmentEvaluationChapterKnowledgeStu;
import com.bramevel.ui.fragment.evaluation.FragmentEvaluationLineChart;
import com.bramevel.ui.fragment.studenthome.FragmentSelectCourseAndBookNew;
import com.bramevel.ui.view.popupwindow.BookListPopup;
import com.bramevel.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Listens to its own pager so that onPageSelected can tie the book bar, the stat bar and
 * courseMappingId to the current tab.
 */
public class ActivityHomeEvaluation extends ActivityCourseBookNew implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.btn_left)
    TextView btn_left;

    @InjectView(R.id.tv_question)
    TextView tvQuestion;

    @InjectView(R.id.tv_book)
    TextView tvBook;

    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;

    @InjectView(R.id.ll_book)
    LinearLayout llBook;

    @InjectView(R.id.vp_evaluation)
    ViewPager vpEvaluation;

    @InjectView(R.id.root)
    View rootView;

    @InjectView(R.id.indicator)
    MagicIndicator tabPageIndicator;

    @InjectView(R.id.rl_evaluation_stat)
    RelativeLayout rlEvaluationStat;

    /**
     * Stays null when the intent has no EVALUATION_LIST extra. The same list reference is handed
     * to every tab fragment.
     */
    private ArrayList<CourseEvaluationModel> evaluationList;

    /**
     * Pager position last passed to onPageSelected. Only position 1, the chapter tab, uses the
     * book filter.
     */
    private int currentPage = 0;
    /**
     * Parsed from UserId in initView. It is sent as the other id in stat requests and passed to
     * each fragment's factory.
     */
    private int userId;

    /**
     * Last value given to setQuestionCountVisiable, reapplied to the stat bar whenever the chapter
     * tab is selected.
     */
    private boolean questionCountVisiable = true;

    private FragmentSelectCourseAndBookNew selectCourseFragment;

    /**
     * Built once in initView with their surrounding spaces, so that showEvaluationStat can derive
     * span offsets from their lengths.
     */
    private String doneHintPrefix;
    private String rightHintPrefix;
    private String topicHintSuffix;
    private String overallHintPrefix;

    private FragmentEvaluationChapterKnowledgeStu knowledgeFragment,chapterFragment;
    private FragmentAbilityMethodStu abilityFragment,methodFragment;
    private FragmentEvaluationLineChart lineChartFragment;
    private BookListPopup bookPopupWindow;
    /**
     * Replaced by arrowAnimationn on every tap of the book bar. Both rotate ivArrow.
     */
    private ValueAnimator arrowExpandAnimator, arrowCollapseAnimator;

    /**
     * EventBus calls this on the main thread, following the onEventMainThread naming convention. A
     * null event is ignored.
     */
    public void onEventMainThread(ChangeCourseEvent event) {
        if (event != null) {
            setRightBtnScreen(event.courseName, R.drawable.course_selector_new);
        }
    }

    private CourseMappingAdapter bookAdapter;

    /**
     * refreshCourseHeader stores a book id of 0 from the model as -1 in bookId. courseMappingId
     * starts at -1, the unfiltered value used on every tab except the chapter tab.
     */
    private int bookId = 0;
    private int courseId;
    private int courseMappingId = -1;

    /**
     * Reuses a course-selection fragment already present in fl_course; otherwise it creates one
     * hidden. Courses whose evaluation has a question count of 0 go into enableCourses. For
     * example, counts of 12, 0 and 5 yield only the middle course's id.
     */
    private void addCourseFragment() {
        selectCourseFragment = (FragmentSelectCourseAndBookNew) getSupportFragmentManager().findFragmentById(R.id.fl_course);
        if (selectCourseFragment != null) {
            return;
        }
        List<Integer> enableCourses = new ArrayList<>();
        if (evaluationList != null) {
            for (CourseEvaluationModel courseEvaluation : evaluationList) {
                if (courseEvaluation.getQuestionCount() == 0) {
                    enableCourses.add(courseEvaluation.getCourseId());
                }
            }
        }
        // 4 is the same value sent with CourseAndBookEvent and DrawerNeedSetBookEvent and returned
        // by getOperationType.
        selectCourseFragment = FragmentSelectCourseAndBookNew.newInstance(4,courseId,enableCourses);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_course, selectCourseFragment);
        transaction.hide(selectCourseFragment);
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the stat line on every return to the screen. It does nothing while
        // defaultCourseAndBook is still null.
        requestEvaluationStat();
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.ll_book)
    void selectBook() {
        // A new pair of animators is built on every tap. The dismiss listener, created only once,
        // reads whichever pair the fields hold at that moment.
        arrowAnimationn();
        // The popup is created on first use and then reused. Its list shares bookAdapter, so
        // refreshCourseHeader updates the list in place.
        if (bookPopupWindow == null) {
            bookPopupWindow = new BookListPopup(ActivityHomeEvaluation.this, llBook);
            bookPopupWindow.getListView().setAdapter(bookAdapter);

            bookPopupWindow.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    onBookSelected(position);
                }
            });
            bookPopupWindow.setDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Cancelling first makes an overlapping dismiss restart the collapse from its
                    // start angle.
                    if (arrowCollapseAnimator.isRunning()) {
                        arrowCollapseAnimator.cancel();
                    }
                    arrowCollapseAnimator.start();
                }
            });
        }

        bookPopupWindow.show();
        if (arrowExpandAnimator.isRunning()) {
            arrowExpandAnimator.cancel();
        }
        arrowExpandAnimator.start();
    }

    /**
     * position indexes bookAdapter's current data. The highlight in the list moves at once, before
     * anything reacts to the posted event.
     */
    private void onBookSelected(int position) {

        CourseMapping courseMapping = bookAdapter.getItem(position);
        // Changes go on the object returned by clone(), not on defaultCourseAndBook. Here the choice is
        // only published as a CourseAndBookEvent.
        DefaultCourseAndBook selectedBook = defaultCourseAndBook.clone();
        selectedBook.setBookId(courseMapping.getCourseMappingId());
        selectedBook.setBookName(courseMapping.getCourseMappingName());
        bookAdapter.setSelectedId(courseMapping.getCourseMappingId());
        EventBus.getDefault().post(new CourseAndBookEvent(selectedBook, 4,true));
        bookPopupWindow.dismiss();
    }

    /**
     * Skipped until defaultCourseAndBook is set.
     */
    private void requestEvaluationStat() {
        if (defaultCourseAndBook == null) {
            return;
        }
        CourseMappingEvaluationRequest request = new CourseMappingEvaluationRequest();
        // UserId must parse as an int on every call. The screen's own userId, parsed from the same
        // value in initView, goes in as the other id.
        request.setUserId(Integer.parseInt(UserId));
        request.setTheOtherId(this.userId);
        request.setCourseId(defaultCourseAndBook.getCourseId());
        // Holds -1 except on the chapter tab, where it carries the chosen book.
        request.setCourseMapping(courseMappingId);

        ApiClient.createApi(CourseMappingApi.class)
                .getCourseMappingEvaluation(this, request)
                .subscribe(
                        new ApiSubscriber<CourseMappingEvaluationResultModel>(true, false,
                                this) {
                            @Override
                            protected void onSuccess(CourseMappingEvaluationResultModel data) {
                                // A null body leaves the previous stat text unchanged.
                                if (data == null) {
                                    return;
                                }
                                showEvaluationStat(data.getQuestionCount(),
                                        data.getCorrectQuestionCount(), data.getOrderMeritName(),
                                        data.getOrderMeritId());
                            }
                        });
    }

    /**
     * Titles for pager positions 0 to 4, in the same order in which addTabs adds the fragments.
     */
    private int[] tabTitleResIds = new int[]{R.string.eva_knowledge,R.string.eva_chapter,R.string.eva_ability,R.string.eva_method,R.string.eva_comprehensive};
    private void initTabIndicator(){
        CommonNavigator courseTypeNavigator = new CommonNavigator(this);
        courseTypeNavigator.setScrollPivotX(0.65f);
        // With adjust mode on, the titles share the strip's width instead of scrolling.
        courseTypeNavigator.setAdjustMode(true);
        courseTypeNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleResIds.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 10 dp width set below rather than
                // at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtil.dpToPx(2f, getResources()));
                indicator.setLineWidth(DisplayUtil.dpToPx(10f, getResources()));
                indicator.setYOffset(DisplayUtil.dpToPx(5f, getResources()));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4782f6"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new SimplePagerTitleView(context);
                colorTransitionPagerTitleView.setText(tabTitleResIds[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#25272c"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the resulting onPageSelected call
                        // does the tab-specific work.
                        vpEvaluation.setCurrentItem(index, true);
                        relayoutCourseContainer(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        tabPageIndicator.setNavigator(courseTypeNavigator);
        // Feeds the pager's scrolling and selection to the indicator, so the underline follows
        // swipes.
        ViewPagerHelper.bind(tabPageIndicator, vpEvaluation);
    }


    /**
     * index is unused. The method only asks the inherited flContainer to measure and lay out again
     * after a tab change.
     */
    private void relayoutCourseContainer(int index) {
        flContainer.requestLayout();
    }

    /**
     * defaultCourseAndBook must be non-null here, since it is read without a check.
     */
    private void refreshCourseHeader() {
        String courseName = defaultCourseAndBook.getCourseName();
        courseId = defaultCourseAndBook.getCourseId();
        if (!StringUtils.isEmpty(defaultCourseAndBook.getBookName())) {
            tvBook.setText(defaultCourseAndBook.getBookName());
        } else {
            tvBook.setText("");
        }
        setRightBtnScreen(courseName, R.drawable.course_selector_new);
        // A book id of 0 becomes -1, while 37 stays 37. courseMappingId then takes that value only
        // while position 1 is current.
        bookId = defaultCourseAndBook.getBookId() == 0 ? -1 : defaultCourseAndBook.getBookId();
        courseMappingId = currentPage == 1 ? bookId : -1;
        // Runs after courseMappingId is updated, so the request carries the new course and filter.
        requestEvaluationStat();
        if (bookAdapter != null) {
            // The book list for this course comes from courseMappingsByCourse, keyed by course id.
            bookAdapter.setData(courseMappingsByCourse.get(defaultCourseAndBook.getCourseId()), defaultCourseAndBook.getBookId());
            bookAdapter.setSelectedId(defaultCourseAndBook.getBookId());
            bookAdapter.notifyDataSetChanged();
        }
    }

    private void initPager() {
        final TabFragmentPagerAdapter tabAdapter = new TabFragmentPagerAdapter(
                getSupportFragmentManager());

        ArrayList<TabViewBeans> tabViewBeans = new ArrayList<TabViewBeans>();
        addTabs(tabViewBeans);
        tabAdapter.setTabs(tabViewBeans);
        vpEvaluation.setAdapter(tabAdapter);
        vpEvaluation.addOnPageChangeListener(this);
        // Five tabs have at most four neighbours, so with a limit of 5 no tab fragment is
        // destroyed by swiping once it has been created.
        vpEvaluation.setOffscreenPageLimit(5);
    }

    /**
     * The order here fixes pager positions 0 to 4 and must match tabTitleResIds. defaultCourseAndBook may
     * still be null at this point; onCourseBookChanged fills it in later for fragments not yet added.
     */
    private void addTabs(ArrayList<TabViewBeans> tabViewBeans) {
        knowledgeFragment = FragmentEvaluationChapterKnowledgeStu.newInstance(userId, 1);
        knowledgeFragment.setCourseAndBook(defaultCourseAndBook);
        knowledgeFragment.setEvaluationList(evaluationList);
        tabViewBeans
                .add(new TabViewBeans(getResources().getString(R.string.eva_knowledge), knowledgeFragment));
        chapterFragment = FragmentEvaluationChapterKnowledgeStu.newInstance(userId,0);
        chapterFragment.setCourseAndBook(defaultCourseAndBook);
        chapterFragment.setEvaluationList(evaluationList);
        tabViewBeans.add(new TabViewBeans(getResources().getString(R.string.eva_chapter), chapterFragment));
        abilityFragment = FragmentAbilityMethodStu.newInstance(1, userId);
        abilityFragment.setCourseAndBook(defaultCourseAndBook);
        abilityFragment.setEvaluationList(evaluationList);
        tabViewBeans.add(new TabViewBeans(getResources().getString(R.string.eva_ability), abilityFragment));
        methodFragment = FragmentAbilityMethodStu.newInstance(2, userId);
        methodFragment.setCourseAndBook(defaultCourseAndBook);
        methodFragment.setEvaluationList(evaluationList);
        tabViewBeans
                .add(new TabViewBeans(getResources().getString(R.string.eva_method), methodFragment));
        lineChartFragment = FragmentEvaluationLineChart.newInstance(userId);
        lineChartFragment.setCourseAndBook(defaultCourseAndBook);
        lineChartFragment.setEvaluationList(evaluationList);
        tabViewBeans.add(new TabViewBeans(getResources().getString(R.string.eva_comprehensive),
                lineChartFragment));
    }

    private void initView() {
        // This must run before initPager, because addTabs passes userId to every fragment factory.
        userId = Integer.parseInt(UserId);

        setTitle(R.string.evaluation);
        btn_left.setVisibility(View.VISIBLE);
        // selectCourseFragment was set by addCourseFragment, which onCreate calls first.
        bindCourseSelectFragment(selectCourseFragment);

        doneHintPrefix = getResources().getString(R.string.evaluat_hasdone) + " ";
        rightHintPrefix = " " + getResources().getString(R.string.evaluat_right) + " ";
        topicHintSuffix = " " + getResources().getString(R.string.evaluat_topic);
        overallHintPrefix = getResources().getString(R.string.evaluat_title_overall) + " ";

        // Must exist before selectBook hands it to the popup. Its data arrives later in
        // refreshCourseHeader.
        bookAdapter = new CourseMappingAdapter(this);
        initPager();
        // The tab strip binds to vpEvaluation, so the pager adapter is set first.
        initTabIndicator();
    }

    public void arrowAnimationn() {
        // A single value makes the animator run from 0 to that value, so the arrow turns from 0 to
        // 180 degrees over 300 ms.
        arrowExpandAnimator = ValueAnimator.ofFloat(new float[]{180f});
        arrowExpandAnimator.setDuration(300L);
        arrowExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                com.nineoldandroids.view.ViewHelper.setRotation(ivArrow, (Float) animation.getAnimatedValue());
            }
        });
        arrowCollapseAnimator = ValueAnimator.ofFloat(new float[]{180f});
        arrowCollapseAnimator.setDuration(300L);
        arrowCollapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                // Adding 180 makes the collapse turn from 180 on to 360 degrees, which looks the
                // same as the 0-degree rest angle.
                com.nineoldandroids.view.ViewHelper.setRotation(ivArrow, 180 + (Float) animation.getAnimatedValue());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_evaluation);
        // Views are injected before anything reads them. addCourseFragment runs before initView so
        // that the fragment it finds or creates can be bound there.
        ButterKnife.inject(this);

        if (getIntent().hasExtra("EVALUATION_LIST")) {
            evaluationList = getIntent().getParcelableArrayListExtra("EVALUATION_LIST");
        }

        // Without a COURSE extra, courseId keeps its default of 0 and goes to the course fragment
        // as is.
        if (getIntent().hasExtra("COURSE")) {
            courseId = getIntent().getIntExtra("COURSE",0);
        }

        addCourseFragment();
        initView();
        super.setupSecondLayout(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the offscreen limit above the selected position; for example, a limit of 3 reached
        // at position 3 becomes 4.
        if (vpEvaluation.getOffscreenPageLimit() <= position) {
            vpEvaluation.setOffscreenPageLimit(position + 1);
        }
        currentPage = position;
        if (defaultCourseAndBook != null) {
            // The stat is re-requested only when the filter changes. Going from tab 0 to tab 2
            // keeps -1 and sends nothing. Going onto tab 1 with bookId 37 switches the filter to
            // 37 and sends a request.
            int newCourseMappingId = currentPage == 1 ? bookId : -1;
            if (newCourseMappingId != courseMappingId) {
                courseMappingId = newCourseMappingId;
                requestEvaluationStat();
            }
        }
        // Off the chapter tab the book bar keeps its space in the layout but is hidden. The stat
        // bar follows questionCountVisiable only on tab 1 and is forced visible elsewhere.
        llBook.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        if (position == 1) {
            setQuestionCountVisiable(questionCountVisiable);
        } else {
            rlEvaluationStat.setVisibility(View.VISIBLE);
        }
        // The first argument is 0 on the chapter tab and 1 on every other tab.
        EventBus.getDefault().post(new DrawerNeedSetBookEvent(position == 1 ? 0 : 1, 4));
        relayoutCourseContainer(position);
    }

    /**
     * Colors the two counts and the rank inside one text line by offsets. With prefix lengths p
     * and r, a question count of 12 and a correct count of 9, the title color covers p to p+2 and
     * the rankType color covers p+2+r to p+3+r. A null or empty rank drops both the overall prefix
     * and the rank span; otherwise the rank's own characters at the end are colored.
     */
    protected void showEvaluationStat(int questionCount, int correctCount, String rank, int rankType) {
        String questionCountStr = questionCount + "";
        String correctCountStr = correctCount + "";
        int doneStart = doneHintPrefix.length();
        int rightStart = rightHintPrefix.length();
        String text = doneHintPrefix + questionCountStr + rightHintPrefix + correctCountStr
                + topicHintSuffix + ((rank == null || rank.equals("")) ? "" : (overallHintPrefix + rank));
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpanTitle = new ForegroundColorSpan(
                getResources().getColor(R.color.title_text_color));
        ForegroundColorSpan foregroundColorSpanNumber = new ForegroundColorSpan(
                StringUtils.getThemeColor(this, rankType));
        ForegroundColorSpan foregroundColorSpanRank = new ForegroundColorSpan(
                StringUtils.getThemeColor(this, rankType));
        style.setSpan(foregroundColorSpanTitle, doneStart, doneStart + questionCountStr.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(foregroundColorSpanNumber, doneStart + questionCountStr.length() + rightStart,
                doneStart + questionCountStr.length() + rightStart + correctCountStr.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (rank != null && !rank.equals("")) {
            style.setSpan(foregroundColorSpanRank, text.length() - rank.length(),
                    text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tvQuestion.setText(style);
    }

    /**
     * Hands defaultCourseAndBook only to fragments that have none and are not yet added, then refreshes
     * the header. All five fragments are dereferenced, so this relies on initView having run.
     */
    @Override
    protected void onCourseBookChanged() {
        if(knowledgeFragment.getCourseAndBook() == null && !knowledgeFragment.isAdded()){
            knowledgeFragment.setCourseAndBook(defaultCourseAndBook);
        }
        if(chapterFragment.getCourseAndBook() == null && !chapterFragment.isAdded()){
            chapterFragment.setCourseAndBook(defaultCourseAndBook);
        }
        if(abilityFragment.getCourseAndBook() == null && !abilityFragment.isAdded()){
            abilityFragment.setCourseAndBook(defaultCourseAndBook);
        }
        if(methodFragment.getCourseAndBook() == null && !methodFragment.isAdded()){
            methodFragment.setCourseAndBook(defaultCourseAndBook);
        }
        if(lineChartFragment.getCourseAndBook() == null && !lineChartFragment.isAdded()){
            lineChartFragment.setCourseAndBook(defaultCourseAndBook);
        }
        refreshCourseHeader();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.course_evaluation);
    }

    @Override
    protected int getOperationType() {
        return 4;
    }

    /**
     * The flag is stored even off the chapter tab so that onPageSelected can apply it later. GONE
     * removes the stat bar from the layout entirely.
     */
    public void setQuestionCountVisiable(boolean isVisiable) {
        this.questionCountVisiable = isVisiable;
        if (currentPage == 1) {
            rlEvaluationStat.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        }
    }
}
