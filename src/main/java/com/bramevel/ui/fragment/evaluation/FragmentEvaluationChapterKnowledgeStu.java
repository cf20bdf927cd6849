/*
 * Shows a student's evaluation, grouped by mastery level, as a pie chart, a tab strip and a view
 * pager of lists. On resume or course load it asks one of two endpoints for a summary;
 * CHAPTER_KNOWLEDGE 1 picks knowledge points and any other value picks sections. The entries are
 * sorted by merit with undone entries last, and zero-score entries are dropped. Each remaining
 * entry becomes one pie slice, one tab and one list page at the same index. Tabs, pager scrolling
 * and pie selection are kept in step by that index. For user type 2, a list click requests
 * smart-practice questions and opens the practice screen.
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
import com.bramevel.color.StringUtils;
import com.bramevel.common.MotkApplication;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.data.net.api.reviewsummary.ReviewSummaryApi;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonreceive.KnowledgePointEvaluationResultModel;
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

public class FragmentEvaluationChapterKnowledgeStu extends FragmentBaseEvaluation
	implements PieChartNew.SelectedListener, TabPointerLayoutStu.StuSelectListener, TabPointerLayoutStu.StuDrawListener
{
	private TabPointerLayoutStu tabLayout;

	private StickyScrollView scrollView;
	private PieChartNew pieChart;
	private ViewPager viewPager;

	private List<ColoredTabItem> tabItems;
	private List<PieEntry> pieSlices;
	private List<BaseAdapter> adapters;
	private NestedListPagerAdapter pagerAdapter;
	/**
	 * Parallel to pieSlices, tabItems and adapters: index i in each describes the same evaluation
	 * entry, so all four must be filled in the same order and skip the same entries.
	 */
	private List<List<IdNameModel>> knowledgePointLists = new ArrayList<List<IdNameModel>>();

	/**
	 * Set when a fade-in starts and cleared by resetView, so updateHeaderLayout fades the tab
	 * strip and pager in once per load and not on every refresh.
	 */
	private boolean isTabAnimated = false;
	/**
	 * Time in milliseconds of the last tab-strip click; set to 0 after a double click so a third
	 * quick click starts a new pair.
	 */
	private long lastTabClickTime;
	/**
	 * Last position seen by onPageScrolled, which fires many times during one drag; the pie
	 * selection is pushed only when the position changes.
	 */
	private int lastPageIndex = -1;

	/**
	 * Pie chart height plus 14dp, set in updateHeaderLayout; this is the scroll offset at which
	 * the header has scrolled fully out of view.
	 */
	private int headerHeight;
	private LinearLayout contentLayout;

	/**
	 * Read from CHAPTER_KNOWLEDGE with default 0; 1 selects knowledge-point data and wording,
	 * anything else selects sections.
	 */
	private int chapterKnowledgeType;

	public FragmentEvaluationChapterKnowledgeStu()
	{
		new com.nineoldandroids.animation.ArgbEvaluator();
	}

	/**
	 * Truncates to at most two decimals and drops trailing zeros: 12.25 gives "12.25%", 12.5 gives
	 * "12.5%" and 12.0 gives "12%".
	 */
	private String formatPercent(float percent)
	{
		int zheng = (int) percent;
		// Takes the first two fractional digits without rounding; for 12.25, 1225 - 1200 gives 25.
		int xiao = (int) (percent * 100 - zheng * 100);

		// 0 means no decimal point, 1 means one decimal because the hundredths digit is zero, and
		// 2 means two decimals.
		int format1 = xiao == 0 ? 0 : (xiao % 10 == 0 ? 1 : 2);
		String z = format1 == 0 ? zheng + "" : zheng + ".";
		String f = "";
		if (format1 == 0) {
			f = "";
		} else if (xiao < 10) {
			if (format1 == 1) {
				f = "";
			} else {
				// A one-digit xiao is a hundredths value, so a leading zero is added; xiao 5
				// becomes "05".
				f = "0" + xiao;
			}
		} else {
			if (format1 == 1) {
				// For 50 this keeps only "5", giving "12.5".
				f = (xiao + "").substring(0, 1);
			} else {
				f = xiao + "";
			}
		}
		return z + f + "%";
	}

	/**
	 * Fades the view in over 500 ms. The listener makes it visible as the animation starts,
	 * because resetView leaves the tab strip INVISIBLE and the pager GONE.
	 */
	private void animateFadeIn(final View view)
	{
		YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
		composer.duration(500L);
		composer.withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator animator)
			{
			}

			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator animator)
			{
				isTabAnimated = true;
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator)
			{
			}

			@Override
			public void onAnimationCancel(com.nineoldandroids.animation.Animator animator)
			{
			}
		});
		composer.playOn(view);
	}

	// Entries that were not done (id -1) go last, the rest ascend by order of merit
	private Comparator orderMeritComparator = new Comparator<KnowledgePointEvaluationResultModel.KnowledgePointEvaluationModel>() {
		@Override
		public int compare(KnowledgePointEvaluationResultModel.KnowledgePointEvaluationModel o1, KnowledgePointEvaluationResultModel.KnowledgePointEvaluationModel o2)
		{
			// Two undone entries (both -1) tie here. Collections.sort is stable, so tied entries
			// keep the order the server sent.
			if (o1.getOrderMeritId() == o2.getOrderMeritId())
				return 0;
			if (o1.getOrderMeritId() == -1)
				return 1;
			if (o2.getOrderMeritId() == -1)
				return -1;

			return o1.getOrderMeritId() < o2.getOrderMeritId() ? -1 : 1;
		}
	};

	/**
	 * Appends one pie slice, one tab item and one list to the three parallel lists. The tab text
	 * is the formatted percent, the chapter or knowledge-point wording and the merit name.
	 */
	private void addKnowledgePoint(KnowledgePointEvaluationResultModel.KnowledgePointEvaluationModel knowledgePoint)
	{
		float score = (float) knowledgePoint.getScore();
		String orderMeritName = knowledgePoint.getOrderMeritName();
		String scoreSuffix = "的" + (chapterKnowledgeType == 1 ? "知识点" : "章节") + "掌握水平为";

		// For an undone entry the "mastery level is" phrase is dropped and the merit name becomes
		// the not-done label, so the text reads percent, wording, then not-done.
		if (knowledgePoint.getOrderMeritId() == -1) {
			scoreSuffix = "的" + (chapterKnowledgeType == 1 ? "知识点" : "章节");
			orderMeritName = "未做";
		}
		int sliceColor = StringUtils.getMeritColor(getActivity(), knowledgePoint.getOrderMeritId());

		pieSlices.add(new PieEntry(score, score, sliceColor));
		tabItems.add(new ColoredTabItem(orderMeritName, formatPercent(score) + scoreSuffix + orderMeritName, sliceColor, score));
		knowledgePointLists.add(knowledgePoint.getKnowledgePoints());
	}

	private void showEvaluation(KnowledgePointEvaluationResultModel content)
	{
		// This runs from a network callback, so the fragment may already be detached.
		if (!isAdded()) {
			return;
		}
		if (content != null) {
			pieSlices = new ArrayList<PieEntry>();
			tabItems = new ArrayList<ColoredTabItem>();
			List<KnowledgePointEvaluationResultModel.KnowledgePointEvaluationModel> result = content
				.getKnowledgePointEvaluations();
			// pieSlices and tabItems are new lists here, but knowledgePointLists is reused and
			// must be emptied, or the old pages would stay at the front.
			knowledgePointLists.clear();
			// With a null or empty result nothing is rebuilt and refreshViews is not called, so
			// the view stays as resetView left it.
			if (result != null && result.size() > 0) {
				Collections.sort(result, orderMeritComparator);
				for (KnowledgePointEvaluationResultModel.KnowledgePointEvaluationModel knowledgePoint : result) {
					// A zero-score entry is skipped for all three lists at once, so no empty slice
					// or tab appears and the indexes stay aligned.
					if (knowledgePoint.getScore() == 0) {
						continue;
					}
					addKnowledgePoint(knowledgePoint);
				}

				adapters = new ArrayList<BaseAdapter>();
				// One list adapter per kept entry, in the same order as the tabs and slices.
				for (int i = 0; i < knowledgePointLists.size(); i++) {
					addEvaluationAdapter(i);
				}

				pagerAdapter = new NestedListPagerAdapter(getActivity(), adapters);
				refreshViews();
			}
		}
	}

	/**
	 * CHAPTER_KNOWLEDGE is read back by readArguments.
	 */
	public static FragmentEvaluationChapterKnowledgeStu newInstance(int theOtherId, int nowKnoledge)
	{
		FragmentEvaluationChapterKnowledgeStu frag = new FragmentEvaluationChapterKnowledgeStu();
		Bundle b = new Bundle();
		b.putInt("TheOtherId", theOtherId);
		b.putInt("CHAPTER_KNOWLEDGE", nowKnoledge);
		frag.setArguments(b);
		return frag;
	}

	/**
	 * Opens the practice screen for the exam id that the smart-practice request returned.
	 */
	private void startPractice(String title, int studentExamId)
	{
		Intent intent = new Intent(getActivity(), ActivityPracticeSmart.class);
		intent.putExtra("ExamType", 1);
		intent.putExtra("EXAMNAME", title);
		intent.putExtra("StudentExamId", studentExamId);
		intent.putExtra("COURSE_ID", courseAndBook.getCourseId());
		startActivity(intent);
	}

	/**
	 * Scrolls up only when the view is scrolled past the header. With header 300, scrollY 800
	 * moves to 300, while scrollY 200 is left as it is.
	 */
	private void scrollToHeader(boolean smooth)
	{
		int scrollY = scrollView.getScrollY();
		if (scrollY > headerHeight) {
			if (smooth) {
				scrollView.smoothScrollTo(0, headerHeight);
			} else {
				scrollView.scrollTo(0, headerHeight);
			}
		}
	}

	private void addEvaluationAdapter(int position)
	{
		EvaluationKnowledgeAdapter adapter = new EvaluationKnowledgeAdapter(getActivity());
		adapter.setData(knowledgePointLists.get(position));
		// Chapter clicks start practice only for user type 2; for other types the lists ignore
		// clicks.
		if (SpUtil.getUserInfo(getActivity()).getUserType() == 2) {
			adapter.setOnChapterClickListener(new EvaluationKnowledgeAdapter.OnChapterClickListener() {
				@Override
				public void onChapterClick(IdNameModel chapterModel)
				{
					startSmartPractice(chapterModel.getId(),
						chapterModel.getName());
				}
			});
		}
		adapters.add(adapter);
	}

	/**
	 * Makes the pager at least as tall as the scroll view minus the header, so the header can
	 * always scroll fully away. With a 1000 px view and a 300 px header the floor is 700: a 500 px
	 * page gets 700, and a 1200 px page keeps 1200.
	 */
	private void updatePagerHeight(int position)
	{
		int scrollViewExceptHeader = scrollView.getHeight() - headerHeight;
		int pageHeight = pagerAdapter.getPageHeight(position);
		int max = Math.max(scrollViewExceptHeader, pageHeight);
		// Called from the pager's own layout listener: asking for a layout at the height it
		// already has would start the next pass, without end.
		if (viewPager.getLayoutParams().height != max) {
			viewPager.getLayoutParams().height = max;
			viewPager.requestLayout();
		}
	}

	/**
	 * Puts the screen back in its pre-load state, so old results are hidden while new data loads
	 * and the next load fades in again.
	 */
	private void resetView()
	{
		isTabAnimated = false;
		scrollView.scrollTo(0, 0);
		pieChart.clearEntries();
		tabLayout.setVisibility(View.INVISIBLE);
		viewPager.setVisibility(View.GONE);
	}

	private void loadCourseKnowledgePoints()
	{
		if (!isAdded()) {
			return;
		}
		GetCourseMappingListModel model = new GetCourseMappingListModel();
		model.setCourseId(courseAndBook.getCourseId());
		// userId is parsed as an int, so a non-numeric value throws NumberFormatException before
		// any request is sent.
		model.setUserId(Integer.parseInt(userId));
		model.setTheOtherId(theOtherId);
		ApiClient.createApi(ReviewSummaryApi.class)
			.getCourseKnowledgePointSummary((LoadingView) getActivity(), model)
			.subscribe(new ApiSubscriber<KnowledgePointEvaluationResultModel>(true, getUserVisibleHint(), (LoadingView) getActivity())
			{
				@Override
				protected void onSuccess(KnowledgePointEvaluationResultModel content)
				{
					showEvaluation(content);
				}
			});
	}

	/**
	 * The section endpoint is keyed by the book id as course-mapping id and, unlike the
	 * knowledge-point request, sends no theOtherId.
	 */
	private void loadSectionSummary()
	{
		if (!isAdded()) {
			return;
		}
		GetCourseMappingBookListModel model = new GetCourseMappingBookListModel();
		model.setCourseMappingId(courseAndBook.getBookId());
		model.setUserId(Integer.parseInt(userId));
		ApiClient.createApi(ReviewSummaryApi.class)
			.getCourseMappingSectionSummary((LoadingView) getActivity(), model)
			.subscribe(new ApiSubscriber<KnowledgePointEvaluationResultModel>(true, getUserVisibleHint(), (LoadingView) getActivity())
			{
				@Override
				protected void onSuccess(KnowledgePointEvaluationResultModel baseResultModel)
				{
					showEvaluation(baseResultModel);
				}
			});
	}

	/**
	 * Picks the endpoint from chapterKnowledgeType; both requests hand their result to
	 * showEvaluation.
	 */
	private void loadData()
	{
		if (chapterKnowledgeType == 1) {
			loadCourseKnowledgePoints();
		} else {
			loadSectionSummary();
		}
	}

	private void refreshViews()
	{
		if (!isAdded()) {
			return;
		}
		// Every entry may have had score zero, which leaves nothing to bind. The header is still
		// measured below.
		if (knowledgePointLists.size() > 0) {
			pieChart.setData(pieSlices, 0);

			tabLayout.setAdapter(new TabItemAdapter(getActivity(), tabItems));
			viewPager.setAdapter(pagerAdapter);
		}
		updateHeaderLayout();
		// New data starts at the top, with the header fully shown.
		scrollView.scrollTo(0, 0);
	}

	@Override
	public void onTabSelected(int position)
	{
		// Jumps straight to the header before the pie selection changes.
		scrollToHeader(false);
		pieChart.setCurSelectIndex(position);
	}

	@Override
	public void onAnimationUpdate()
	{
		// Invalidates the scroll view on each tab-layout animation update, so the scroll view
		// redraws during the tab animation.
		scrollView.invalidate();
	}

	public void startSmartPractice(int id, final String name)
	{
		GetQuestionsListModel params = new GetQuestionsListModel();
		params.setExerciseScene(2);
		params.setUserId(Integer.parseInt(userId));
		params.setCourseMappingId(courseAndBook.getBookId());
		params.setCourseId(courseAndBook.getCourseId());
		params.setContentIds(new int[]{id});
		// chapterKnowledgeType 0 maps to smart type 1, and any other value maps to 2.
		params.setSmartExerciseType(chapterKnowledgeType == 0 ? 1 : 2);

		ApiClient.createApi(ExamOnlineApi.class)
			.getSmartPracticeQuestions((LoadingView) getActivity(), params)
			.subscribe(new ApiSubscriber<QuestionListResultModel>((LoadingView) getActivity())
			{
				@Override
				protected void onSuccess(QuestionListResultModel result)
				{
					if (!isAdded()) {
						return;
					}
					// An empty or missing question list does nothing; practice opens only when
					// there are questions. The questions are cached and stored on the application
					// before the screen opens.
					if (result != null && result.getQuestionDetails() != null && result.getQuestionDetails().size() > 0) {
						QuestionTextUtils.cacheQuestionModel(result.getStudentExamId(), result, getActivity());
						((MotkApplication) getActivity().getApplication()).setQuestionDetails(result.getQuestionDetails());
						startPractice(name, result.getStudentExamId());
					}
				}
			});
	}

	@Override
	protected void onSetBookRequired()
	{
		onSetBookLayoutShown();
	}

	@Override
	protected void onChangeBookLayoutShown()
	{
		onSetBookLayoutShown();
	}

	/**
	 * For type 0 this hides the question count and the whole scroll view instead of the base
	 * layout. reloadCourseData shows them again.
	 */
	@Override
	protected void onSetBookLayoutShown()
	{
		if (chapterKnowledgeType == 0) {
			if (this.isAdded() && getActivity() instanceof ActivityHomeEvaluation) {
				((ActivityHomeEvaluation) getActivity()).setQuestionCountVisiable(false);
			}
			scrollView.setVisibility(View.GONE);
		} else {
			super.onSetBookLayoutShown();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_evaluation_pie_stu, container, false);

		FrameLayout flContainer = (FrameLayout) rootView.findViewById(R.id.fl_container);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
		scrollView = (StickyScrollView) rootView.findViewById(R.id.scroll_view);
		pieChart = (PieChartNew) rootView.findViewById(R.id.pie_evaluation);
		tabLayout = (TabPointerLayoutStu) rootView.findViewById(R.id.tab_evaluation);
		// A second click within one second scrolls back to the header
		tabLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// This local shadows the field of the same name; the field is reached through the
				// outer class reference.
				long lastTabClickTime = System.currentTimeMillis();
				if (lastTabClickTime - FragmentEvaluationChapterKnowledgeStu.this.lastTabClickTime < 1000) {
					FragmentEvaluationChapterKnowledgeStu.this.lastTabClickTime = 0;
					scrollToHeader(true);
				} else {
					FragmentEvaluationChapterKnowledgeStu.this.lastTabClickTime = lastTabClickTime;
				}
			}
		});
		viewPager = (ViewPager) rootView.findViewById(R.id.vp_tag);
		// Keeps up to seven pages on each side of the current one attached.
		viewPager.setOffscreenPageLimit(7);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state)
			{
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
				if (lastPageIndex != position) {
					pieChart.setCurSelectIndex(position);
					lastPageIndex = position;
				}
			}

			@Override
			public void onPageSelected(int position)
			{
				// Each newly selected page gets its own height floor.
				updatePagerHeight(position);
			}
		});
		tabLayout.setViewPager(viewPager);
		// Runs after every layout pass. Only page 0 is handled here, because onPageSelected is not
		// called for the page shown first.
		viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout()
			{
				if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0 &&
					viewPager.getCurrentItem() == 0) {
					updatePagerHeight(0);
				}
			}
		});
		tabLayout.setOnItemClickListener(FragmentEvaluationChapterKnowledgeStu.this);
		tabLayout.setOnDrawListener(FragmentEvaluationChapterKnowledgeStu.this);
		// Type 0 also fades in the whole container when the view is created.
		if (chapterKnowledgeType == 0) {
			animateFadeIn(flContainer);
		}
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Data is reloaded on every resume once a course is known.
		if (courseAndBook != null) {
			loadData();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected void reloadCourseData()
	{
		if (chapterKnowledgeType == 0) {
			if (this.isAdded() && getActivity() instanceof ActivityHomeEvaluation) {
				((ActivityHomeEvaluation) getActivity()).setQuestionCountVisiable(true);
			}
		}
		// Undoes the hiding done for type 0 in onSetBookLayoutShown before the base class reloads.
		scrollView.setVisibility(View.VISIBLE);
		super.reloadCourseData();
	}

	@Override
	protected void readArguments()
	{
		super.readArguments();
		// Default 0 selects sections when the argument is missing.
		chapterKnowledgeType = this.getArguments().getInt("CHAPTER_KNOWLEDGE", 0);
	}

	@Override
	protected void loadCourseData()
	{
		// The view is reset first, so the previous evaluation does not stay visible while the
		// request runs.
		resetView();
		loadData();
	}

	public void updateHeaderLayout()
	{
		if (!isAdded()) {
			return;
		}
		// For example, a 600 px pie plus 14dp at density 2 (28 px) gives a 628 px header.
		headerHeight = pieChart.getHeight() + DisplayUtil.dpToPx(14.0F, this.getResources());
		// Content is made at least one header taller than the scroll view, so scrolling can always
		// push the header out of view.
		contentLayout.setMinimumHeight(scrollView.getHeight() + headerHeight);
		if (!isTabAnimated) {
			animateFadeIn(tabLayout);
			animateFadeIn(viewPager);
		}
	}
}
