/*
 * Shows a student's evaluation, either per knowledge point or per chapter, as a pie chart with one
 * coloured tab and one list page for each scored entry. A load fetches a summary from the server.
 * showEvaluation sorts it by merit level and fills three parallel collections whose indices must
 * stay aligned: pie slices, tab items and the knowledge-point lists behind each pager page. Tab
 * clicks, pager swipes and pie selection are kept on the same index. headerHeight, set in
 * updateHeaderLayout after data arrives, drives both the sticky scrolling and the minimum pager
 * height.
 */
package com.bramevel.ui.fragment.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.data.net.api.reviewsummary.ReviewSummaryApi;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonreceive.KnowledgePointEvaluationResultModel;
import com.bramevel.domain.beans.jsonreceive.KnowledgePointEvaluationResultModel.KnowledgePointEvaluationModel;
import com.bramevel.domain.beans.jsonreceive.QuestionListResultModel;
import com.bramevel.domain.beans.jsonsend.GetCourseMappingBookListModel;
import com.bramevel.domain.beans.jsonsend.GetCourseMappingListModel;
import com.bramevel.domain.beans.jsonsend.GetQuestionsListModel;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.evaluationcenter.ActivityHomeEvaluation;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeSmart;
import com.bramevel.ui.adapter.EvaluationKnowledgeAdapter;
import com.bramevel.ui.adapter.NestedListPagerAdapter;
import com.bramevel.ui.view.StickyScrollView;
import com.bramevel.ui.view.charting.pie.PieChartNew;
import com.bramevel.ui.view.charting.pie.PieEntry;
import com.bramevel.ui.view.coloredtab.ColoredTabItem;
import com.bramevel.ui.view.coloredtab.TabItemAdapter;
import com.bramevel.ui.view.coloredtab.TabPointerLayoutStu;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentEvaluationChapterKnowledge extends FragmentBaseEvaluation
        implements PieChartNew.SelectedListener, TabPointerLayoutStu.StuSelectListener,
        TabPointerLayoutStu.StuDrawListener {
    /**
     * One list per shown entry, at the same index as its pie slice and tab; it is cleared on each
     * result and filled by addKnowledgePoint.
     */
    private List<List<IdNameModel>> knowledgePointLists = new ArrayList();
    /**
     * Read from the "CHAPTER_KNOWLEDGE" argument: 1 loads knowledge points, any other value loads
     * the chapter (section) summary, and 0 also switches the chapter-only layout handling.
     */
    private int evaluationType;
    private NestedListPagerAdapter pagerAdapter;
    private List<BaseAdapter> pagerAdapters;
    private List<PieEntry> pieEntries;
    private List<ColoredTabItem> tabItems;
    private PieChartNew pieChart;
    private long lastClickTime;
    private StickyScrollView scrollView;
    private ViewPager viewPager;
    /**
     * Set when a fade-in starts and cleared by resetView, so updateHeaderLayout fades the tabs and
     * pager in once per load rather than on every data update.
     */
    private boolean isFadedIn = false;
    private TabPointerLayoutStu tabLayout;
    /**
     * Starts at -1 so the first onPageScrolled call always syncs the pie selection, even for page
     * 0.
     */
    private int currentPage = -1;
    private LinearLayout contentLayout;
    /**
     * Pie chart height plus 14dp. Scrolling is clamped back to this offset so the tabs stay at the
     * top of the viewport.
     */
    private int headerHeight;
    // Entries without a merit level (-1) are sorted to the end
    private Comparator meritComparator = new Comparator<KnowledgePointEvaluationModel>() {
        @Override
        public int compare(KnowledgePointEvaluationModel model1, KnowledgePointEvaluationModel model2) {
            // Merit ids sort ascending. For example ids [3, -1, 1] become [1, 3, -1]; equal ids
            // keep their order because Collections.sort is stable.
            int meritId1 = model1.getOrderMeritId();
            int meritId2 = model2.getOrderMeritId();
            if (meritId1 == meritId2) {
                return 0;
            }
            if (meritId1 == -1) {
                return 1;
            }
            if (meritId2 == -1) {
                return -1;
            }
            return meritId1 < meritId2 ? -1 : 1;
        }
    };

    public FragmentEvaluationChapterKnowledge() {
        new com.nineoldandroids.animation.ArgbEvaluator();
    }

    /**
     * Formats with truncation, not rounding, and drops trailing zeros: 85.0 gives "85%", 85.5
     * gives frac 50, which takes the first digit, so "85.5%". 2.0625 gives frac (int)6.25 = 6,
     * which is padded, so "2.06%".
     */
    private String formatPercent(float score) {
        String numPart;
        String fracPart = "";
        int num = (int) score;
        // Hundredths of the score as an int, taken from the float product, so values not exact in
        // binary may lose one hundredth here.
        int frac = (int) (score * 100.0f - num * 100);
        int fracPartType = 0;
        if (frac != 0) {
            if (frac % 10 == 0) {
                fracPartType = 1;
            } else {
                fracPartType = 2;
            }
        }
        if (fracPartType == 0) {
            numPart = "" + num;
        } else {
            numPart = num + ".";
            if (frac < 10) {
                if (fracPartType != 1) {
                    fracPart = "0" + frac;
                }
            } else if (fracPartType == 1) {
                fracPart = ("" + frac).substring(0, 1);
            } else {
                fracPart = frac + "";
            }
        }
        return numPart + fracPart + "%";
    }

    private void fadeInView(final View view) {
        YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
        composer.duration(500L);
        composer.withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator anim) {
            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator anim) {
            }

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator anim) {
                // Visibility is switched on at animation start, not before, so the view does not
                // flash fully opaque before the fade begins.
                isFadedIn = true;
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator anim) {
            }
        });
        composer.playOn(view);
    }

    private void addKnowledgePoint(KnowledgePointEvaluationModel knowledgePoint) {
        // The score serves as both pie entry values and the tab's weight, and its formatted form
        // leads the tab label.
        float percent = (float) knowledgePoint.getScore();
        String evaStr = knowledgePoint.getOrderMeritName();
        CharSequence stringBuilder = "的" + (evaluationType == 1 ? "知识点" : "章节") + "掌握水平为";
        // With no merit level, the label drops the "mastery level is" wording and just ends with
        // the knowledge-point/chapter word and the merit name.
        if (knowledgePoint.getOrderMeritId() == -1) {
            stringBuilder = "的" + (evaluationType == 1 ? "知识点" : "章节");
        }
        int iColor = StringUtils.getMeritColor(getActivity(), knowledgePoint.getOrderMeritId());
        // These three adds must stay together: skipping one would shift every later tab, slice and
        // page out of step.
        pieEntries.add(new PieEntry(percent, percent, iColor));
        tabItems.add(new ColoredTabItem(evaStr, formatPercent(percent) + stringBuilder + evaStr, iColor, percent));
        knowledgePointLists.add(knowledgePoint.getKnowledgePoints());
    }

    private void showEvaluation(KnowledgePointEvaluationResultModel result) {
        if (isAdded() && result != null) {
            pieEntries = new ArrayList();
            tabItems = new ArrayList();
            List<KnowledgePointEvaluationModel> knowledgePointEvaluations = result.getKnowledgePointEvaluations();
            // Cleared before the null/empty check, but pieEntries and tabItems are also replaced.
            // An empty result therefore leaves the collections empty, and the views keep whatever
            // resetView left, since updateViews is not called.
            knowledgePointLists.clear();
            if (knowledgePointEvaluations != null && knowledgePointEvaluations.size() > 0) {
                Collections.sort(knowledgePointEvaluations, meritComparator);
                for (KnowledgePointEvaluationModel knowledgePoint : knowledgePointEvaluations) {
                    // Zero-score entries get no slice, tab or page, so tab index i is the i-th
                    // non-zero entry after sorting.
                    if (knowledgePoint.getScore() != 0.0d) {
                        addKnowledgePoint(knowledgePoint);
                    }
                }
                // Built only after all entries are added, because addEvaluationAdapter reads
                // knowledgePointLists by index.
                pagerAdapters = new ArrayList();
                for (int i = 0; i < knowledgePointLists.size(); i++) {
                    addEvaluationAdapter(i);
                }
                pagerAdapter = new NestedListPagerAdapter(getActivity(), pagerAdapters);
                updateViews();
            }
        }
    }

    /**
     * The two ints travel as fragment arguments; "CHAPTER_KNOWLEDGE" becomes evaluationType in
     * readArguments.
     */
    public static FragmentEvaluationChapterKnowledge newInstance(int theOtherId, int chapterKnowledge) {
        FragmentEvaluationChapterKnowledge f = new FragmentEvaluationChapterKnowledge();
        Bundle args = new Bundle();
        args.putInt("TheOtherId", theOtherId);
        args.putInt("CHAPTER_KNOWLEDGE", chapterKnowledge);
        f.setArguments(args);
        return f;
    }

    /**
     * Opens the practice screen for an exam the server has just created; the questions themselves
     * were already cached by startSmartPractice.
     */
    private void startPractice(String examName, int studentExamId) {
        Intent intent = new Intent(getActivity(), ActivityPracticeSmart.class);
        intent.putExtra("ExamType", 1);
        intent.putExtra("EXAMNAME", examName);
        intent.putExtra("StudentExamId", studentExamId);
        intent.putExtra("COURSE_ID", courseAndBook.getCourseId());
        startActivity(intent);
    }

    /**
     * Only pulls back when scrolled past the header; a position above it is left alone, so this
     * never scrolls down.
     */
    private void scrollToHeader(boolean smooth) {
        int scrollY = scrollView.getScrollY();
        if (scrollY > headerHeight) {
            if (smooth) {
                scrollView.smoothScrollTo(0, headerHeight);
            } else {
                scrollView.scrollTo(0, headerHeight);
            }
        }
    }

    private void addEvaluationAdapter(int position) {
        EvaluationKnowledgeAdapter adapter = new EvaluationKnowledgeAdapter(getActivity());
        adapter.setData(knowledgePointLists.get(position));
        // Only users of type 2 can tap a chapter row to start a smart practice; others get a
        // read-only list.
        if (SpUtil.getUserInfo(getActivity()).getUserType() == 2) {
            adapter.setOnChapterClickListener(new EvaluationKnowledgeAdapter.OnChapterClickListener() {
                @Override
                public void onChapterClick(IdNameModel chapterModel) {
                    startSmartPractice(chapterModel.getId(), chapterModel.getName());
                }
            });
        }
        pagerAdapters.add(adapter);
    }

    private void updatePagerHeight(int position) {
        // The page is at least as tall as the viewport below the header, so a short list still
        // lets the header scroll away. Example: scroll view 1200px, header 400px, page 500px gives
        // max(800, 500) = 800.
        int height = Math.max(scrollView.getHeight() - headerHeight, pagerAdapter.getPageHeight(position));
        // An unchanged height asks for no new layout (this runs on every global layout pass).
        if (viewPager.getLayoutParams().height == height) return;
        viewPager.getLayoutParams().height = height;
        viewPager.requestLayout();
    }

    /**
     * Clears the old display before a new load and re-arms the fade-in through isFadedIn.
     */
    private void resetView() {
        isFadedIn = false;
        scrollView.scrollTo(0, 0);
        pieChart.clearEntries();
        tabLayout.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.GONE);
    }

    private void loadCourseKnowledgePoints() {
        if (isAdded()) {
            GetCourseMappingListModel model = new GetCourseMappingListModel();
            model.setCourseId(courseAndBook.getCourseId());
            // userId is held as a String; a non-numeric value makes parseInt throw before any
            // request is sent.
            model.setUserId(Integer.parseInt(userId));
            model.setTheOtherId(theOtherId);
            // The same subscriber setup as loadSectionSummary; both feed the one showEvaluation
            // path.
            ApiClient.createApi(ReviewSummaryApi.class).getCourseKnowledgePointSummary((LoadingView) getActivity(), model).subscribe(new ApiSubscriber<KnowledgePointEvaluationResultModel>(true, getUserVisibleHint(), (LoadingView) getActivity()) {
                @Override
                protected void onSuccess(KnowledgePointEvaluationResultModel result) {
                    showEvaluation(result);
                }
            });
        }
    }

    private void loadSectionSummary() {
        if (isAdded()) {
            GetCourseMappingBookListModel model = new GetCourseMappingBookListModel();
            // Chapter mode keys the request by the book id (course mapping) instead of the course
            // id used for knowledge points.
            model.setCourseMappingId(courseAndBook.getBookId());
            model.setUserId(Integer.parseInt(userId));
            ApiClient.createApi(ReviewSummaryApi.class).getCourseMappingSectionSummary((LoadingView) getActivity(), model).subscribe(new ApiSubscriber<KnowledgePointEvaluationResultModel>(true, getUserVisibleHint(), (LoadingView) getActivity()) {
                @Override
                protected void onSuccess(KnowledgePointEvaluationResultModel result) {
                    showEvaluation(result);
                }
            });
        }
    }

    private void loadData() {
        if (evaluationType == 1) {
            loadCourseKnowledgePoints();
        } else {
            loadSectionSummary();
        }
    }

    private void updateViews() {
        if (isAdded()) {
            if (knowledgePointLists.size() > 0) {
                // Adapters are only attached when at least one entry was scored; header layout and
                // scroll reset run either way.
                pieChart.setData(pieEntries, 0);
                tabLayout.setAdapter(new TabItemAdapter(getActivity(), tabItems));
                viewPager.setAdapter(pagerAdapter);
            }
            updateHeaderLayout();
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Asks the server for practice questions on one knowledge point or chapter and opens the
     * practice screen only if at least one question came back. An empty result does nothing.
     */
    public void startSmartPractice(int knowledgePointId, String title) {
        GetQuestionsListModel model = new GetQuestionsListModel();
        model.setExerciseScene(2);
        model.setUserId(Integer.parseInt(userId));
        model.setCourseMappingId(courseAndBook.getBookId());
        model.setCourseId(courseAndBook.getCourseId());
        model.setContentIds(new int[]{knowledgePointId});
        // Exercise type 1 for chapter mode (evaluationType 0), 2 for every other value.
        int exerciseType = 1;
        if (evaluationType != 0) {
            exerciseType = 2;
        }
        model.setSmartExerciseType(exerciseType);
        ApiClient.createApi(ExamOnlineApi.class).getSmartPracticeQuestions((LoadingView) getActivity(), model).subscribe(new ApiSubscriber<QuestionListResultModel>((LoadingView) getActivity()) {
            @Override
            protected void onSuccess(QuestionListResultModel result) {
                // The reply may arrive after the fragment is detached, and getActivity() would
                // then be unusable.
                if (!isAdded()) {
                    return;
                }
                if (result != null && result.getQuestionDetails() != null && result.getQuestionDetails().size() > 0) {
                    // Questions are cached under the exam id and handed to the application object
                    // before the activity starts, so the practice screen can read them on launch.
                    QuestionTextUtils.cacheQuestionModel(result.getStudentExamId(), result, getActivity());
                    ((MotkApplication) getActivity().getApplication()).setQuestionDetails(result.getQuestionDetails());
                    startPractice(title, result.getStudentExamId());
                }
            }
        });
    }

    @Override
    public void onTabSelected(int selectIndex) {
        // Jumps without animation so the newly selected page starts at its top right away.
        scrollToHeader(false);
        pieChart.setCurSelectIndex(selectIndex);
    }

    @Override
    public void onAnimationUpdate() {
        // Redraws the scroll view on each tab animation frame so the pointer drawing stays
        // current.
        scrollView.invalidate();
    }

    @Override
    protected void onSetBookLayoutShown() {
        // In chapter mode, the content and the question count are hidden here instead of showing
        // the set-book layout. reloadCourseData makes them visible again.
        if (evaluationType == 0) {
            // The question count belongs to the host activity, so it is only hidden when that host
            // is ActivityHomeEvaluation.
            if (isAdded() && (getActivity() instanceof ActivityHomeEvaluation)) {
                ((ActivityHomeEvaluation) getActivity()).setQuestionCountVisiable(false);
            }
            scrollView.setVisibility(View.GONE);
            return;
        }
        super.onSetBookLayoutShown();
    }

    @Override
    protected void onSetBookRequired() {
        // Both set-book prompts share the chapter-mode hiding logic above.
        onSetBookLayoutShown();
    }

    @Override
    protected void onChangeBookLayoutShown() {
        onSetBookLayoutShown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_evaluation_pie, container, false);
        FrameLayout flContainer = (FrameLayout) layout.findViewById(R.id.fl_container);
        contentLayout = (LinearLayout) layout.findViewById(R.id.ll_content);
        scrollView = (StickyScrollView) layout.findViewById(R.id.scroll_view);
        pieChart = (PieChartNew) layout.findViewById(R.id.pie_evaluation);
        tabLayout = (TabPointerLayoutStu) layout.findViewById(R.id.tab_evaluation);
        // A second click within one second scrolls back to the header
        tabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                if (curTime - lastClickTime < 1000) {
                    lastClickTime = 0;
                    scrollToHeader(true);
                    return;
                }
                lastClickTime = curTime;
            }
        });
        viewPager = (ViewPager) layout.findViewById(R.id.vp_tag);
        // Keeps up to 7 pages alive on each side, so swiping back does not rebuild the lists.
        viewPager.setOffscreenPageLimit(7);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Syncs the pie selection as soon as a new position appears during a drag, before
                // onPageSelected fires.
                if (currentPage != position) {
                    pieChart.setCurSelectIndex(position);
                    currentPage = position;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Each page has its own list height, so the pager is resized whenever a new page
                // settles.
                updatePagerHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setViewPager(viewPager);
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // onPageSelected does not fire for the initial page, so page 0 is sized on layout
                // passes, once an adapter with items is attached.
                if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0 && viewPager.getCurrentItem() == 0) {
                    updatePagerHeight(0);
                }
            }
        });
        tabLayout.setOnItemClickListener(this);
        tabLayout.setOnDrawListener(this);
        // In chapter mode the whole container fades in once the view is built; otherwise only the
        // tabs and pager fade in after data arrives.
        if (evaluationType == 0) {
            fadeInView(flContainer);
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the server, but only once a course and book have been chosen.
        if (courseAndBook != null) {
            loadData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void reloadCourseData() {
        if (evaluationType == 0 && isAdded() && (getActivity() instanceof ActivityHomeEvaluation)) {
            ((ActivityHomeEvaluation) getActivity()).setQuestionCountVisiable(true);
        }
        // Undoes the hiding done by onSetBookLayoutShown before the base class reloads.
        scrollView.setVisibility(View.VISIBLE);
        super.reloadCourseData();
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        evaluationType = getArguments().getInt("CHAPTER_KNOWLEDGE", 0);
    }

    @Override
    protected void loadCourseData() {
        // Reset comes first so old slices and pages are hidden while the new request is in flight.
        resetView();
        loadData();
    }

    public void updateHeaderLayout() {
        if (isAdded()) {
            // Uses the pie chart's measured height, so the value is only right after layout.
            // Example: pie 380px and 14dp at density 2 (28px) gives 408px.
            headerHeight = pieChart.getHeight() + DisplayUtil.dpToPx(14.0f, getResources());
            // The content is made at least a viewport plus a header tall, so it can always scroll
            // far enough for the tabs to reach the top.
            contentLayout.setMinimumHeight(scrollView.getHeight() + headerHeight);
            if (!isFadedIn) {
                fadeInView(tabLayout);
                fadeInView(viewPager);
            }
        }
    }
}
