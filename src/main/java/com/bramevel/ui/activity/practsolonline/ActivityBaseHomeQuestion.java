/*
 * Hosts a two-mode question screen: a newest panel and a classify panel with a tabbed pager,
 * switched by tapping one of two header labels. onCreate reads the FROM, COURSEID and
 * DISABLEDCOURSE extras, and lets apiConnect set up the header or leave according to FROM. It also
 * creates a hidden course/book selection fragment. Choosing the classify mode builds the pager
 * adapter and the MagicIndicator navigator, and page events feed the indicator and the subclass's
 * onPageChanged. courseId and bookId follow the chosen course and book and are passed on to the
 * search screen.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.common.event.course.ChangeCourseEvent;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.base.ActivityCourseBookNew;
import com.bramevel.ui.fragment.questionbook.FragmentQuestionChapterKnow;
import com.bramevel.ui.fragment.studenthome.FragmentSelectCourseAndBookNew;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.HttpClient;
import com.bramevel.util.SpUtil;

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
 * Abstract screen with two modes, switched by the tvNewest and tvClassify headers. Subclasses
 * supply onPageChanged and whatever the two tab hooks should do.
 */
public abstract class ActivityBaseHomeQuestion extends ActivityCourseBookNew implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	@InjectView(R.id.vp_containers) ViewPager vpContainers;
	@InjectView(R.id.correct_layout) LinearLayout switchLayout;
	@InjectView(R.id.tv_homework) TextView tvNewest;
	@InjectView(R.id.tv_correct) TextView tvClassify;
	@InjectView(R.id.fl_newest) FrameLayout flNewest;
	@InjectView(R.id.fl_search) FrameLayout flSearch;
	@InjectView(R.id.rl_right_course) RelativeLayout rlRightCourse;
	@InjectView(R.id.indicator) MagicIndicator tabPageIndicator;
	@InjectView(R.id.v_collect_arrow) View vCollectArrow;
	@InjectView(R.id.rl_headroot) RelativeLayout rlHeadRoot;
	@InjectView(R.id.fl_toast) FrameLayout flToast;
	@InjectView(R.id.message_textview) TextView tvToast;

	protected FragmentSelectCourseAndBookNew courseBookFragment;
	/**
	 * Title resources for the indicator; its length sets how many titles the navigator shows, and
	 * index 0 also names the chapter tab in createPagerAdapter.
	 */
	private int[] tabTitleResIds = new int[] { R.string.press_chapter, R.string.press_know };

	protected int startPageIndex;
	/**
	 * bookId and courseId start at 0 and are overwritten by onCourseBookChanged; courseId may also
	 * come from the COURSEID extra.
	 */
	protected int bookId = 0;
	protected int from;
	protected SpUtil spUtil;
	protected int courseId = 0;
	protected List<Integer> disabledCourseIds;

	@Override
	public void onPageScrollStateChanged(int state) {
		// Scroll state and offsets are forwarded so the indicator line tracks the pager while
		// swiping.
		tabPageIndicator.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		tabPageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		// Selection goes only to the subclass hook, not to the indicator.
		onPageChanged(position);
	}

	abstract void onPageChanged(int position);

	@Override
	protected String getActionTitle() {
		// Uses whatever text the header currently shows, so the result depends on apiConnect and
		// any later setText calls.
		return this.titleView.getText().toString();
	}

	public void apiConnect() {
		setTitle("");
		// Mode 1 leaves the header as is, 2 shows the notebook title without tabs, and 3 hides the
		// tabs; any other value, including 0 from a missing extra, backs out of the screen.
		switch (from) {
		case 1:
			break;
		case 2:
			titleView.setText(R.string.notebook);
			tabPageIndicator.setVisibility(View.GONE);
			break;
		case 3:
			tabPageIndicator.setVisibility(View.GONE);
			break;
		default:
			super.onBackPressed();
			break;
		}
	}

	@Override
	protected void onCourseBookChanged() {
		// Both ids are cached here so clickSearch sends the current selection, with bookId under
		// the CourseMappingId key.
		courseId = this.defaultCourseAndBook.getCourseId();
		bookId = this.defaultCourseAndBook.getBookId();
		setRightBtnScreen(this.defaultCourseAndBook.getCourseName(), R.drawable.course_selector_new);

	}

	@OnClick(R.id.rl_left) void back() {
		onBackPressed();
	}

	@Override
	protected int getOperationType() {
		return from;
	}

	@OnClick(R.id.ll_search) void clickSearch() {
		// 搜索界面
		Intent intent = new Intent(this, ActivityToolBookSearch.class);
		intent.putExtra("FROM", from);
		intent.putExtra("CourseMappingId", bookId);
		intent.putExtra("CourseId", courseId);
		startActivityForResult(intent, 1);
	}

	public FragmentSelectCourseAndBookNew getFragmentCourseBook() {
		return courseBookFragment;
	}

	private void initCourseBookFragment() {
		// An existing fragment in fl_course, such as one the fragment manager restored after
		// recreation, is reused instead of adding a second one.
		courseBookFragment = (FragmentSelectCourseAndBookNew) getSupportFragmentManager().findFragmentById(R.id.fl_course);
		if (courseBookFragment != null) {
			return;
		}
		// A null DISABLEDCOURSE list selects the overload without exclusions.
		courseBookFragment = disabledCourseIds == null ? FragmentSelectCourseAndBookNew.newInstance(from, courseId, true)
				: FragmentSelectCourseAndBookNew.newInstance(from, courseId, disabledCourseIds, true);

		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.add(R.id.fl_course, courseBookFragment);
		trans.hide(courseBookFragment);
		// The fragment is added hidden; commitAllowingStateLoss avoids the exception a plain
		// commit throws once instance state has been saved.
		trans.commitAllowingStateLoss();
	}

	private void initMagicIndicator() {

		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setScrollPivotX(0.65f);
		// Adjust mode spreads the titles across the indicator's width instead of scrolling them.
		commonNavigator.setAdjustMode(true);

		commonNavigator.setAdapter(new CommonNavigatorAdapter() {

			@Override
			public int getCount() {
				return tabTitleResIds.length;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				// MODE_EXACTLY fixes the line at lineWidth, here 10 dp, rather than at the title's
				// width.
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setLineHeight(DisplayUtil.dpToPx(2.0f, getResources()));
				indicator.setLineWidth(DisplayUtil.dpToPx(10.0f, getResources()));
				indicator.setYOffset(DisplayUtil.dpToPx(5.0f, getResources()));
				indicator.setStartInterpolator(new AccelerateInterpolator());
				indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
				indicator.setColors(Color.parseColor("#4782f6"));
				return indicator;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
				simplePagerTitleView.setText(tabTitleResIds[index]);
				simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				simplePagerTitleView.setNormalColor(Color.parseColor("#25272c"));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#4782f6"));
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						vpContainers.setCurrentItem(index);
					}
				});
				return simplePagerTitleView;
			}
		});

		tabPageIndicator.setNavigator(commonNavigator);
	}

	protected TabFragmentPagerAdapter createPagerAdapter() {
		TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
		// Builds a single chapter tab from PRACTICE_TYPE 0 and the current FROM; subclasses may
		// override this to supply different tabs.
		ArrayList<TabViewBeans> list = new ArrayList<TabViewBeans>();

		Bundle bundle = new Bundle();
		bundle.putInt("PRACTICE_TYPE", 0);
		bundle.putInt("FROM", from);
		FragmentQuestionChapterKnow chapterPoint = new FragmentQuestionChapterKnow();
		chapterPoint.setArguments(bundle);
		// Without a default course and book yet, the fragment gets only its arguments.
		if (defaultCourseAndBook != null) {
			chapterPoint.setCourseAndBook(defaultCourseAndBook);
		}
		list.add(new TabViewBeans(getResources().getString(tabTitleResIds[0]), chapterPoint));
		adapter.setTabs(list);
		return adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wrong_question);
		// Views must be injected before apiConnect and initView touch them.
		ButterKnife.inject(this);
		// The current field values serve as defaults, so a missing FROM or COURSEID leaves 0.
		from = getIntent().getIntExtra("FROM", from);
		operationType = from;
		courseId = getIntent().getIntExtra("COURSEID", courseId);
		disabledCourseIds = getIntent().getIntegerArrayListExtra("DISABLEDCOURSE");
		// from has to be set before apiConnect, which branches on it.
		apiConnect();
		initView();
		setupSecondLayout(false);
	}

	protected void initView() {
		// Creating the fragment first means bindCourseSelectFragment receives a non-null fragment.
		initCourseBookFragment();
		bindCourseSelectFragment(courseBookFragment);
		getBtnleft().setVisibility(View.VISIBLE);
		setRightBtnScreen(getResources().getString(R.string.screen), R.drawable.course_selector_new);
		setRightBtnScreenVisiable(true);
	}

	protected void initPager() {
		// The adapter and navigator are rebuilt on each call, and then the pager moves to
		// startPageIndex, which defaults to 0.
		vpContainers.setAdapter(createPagerAdapter());
		initMagicIndicator();
		vpContainers.addOnPageChangeListener(this);
		vpContainers.setCurrentItem(startPageIndex);
	}

	/**
	 * Empty hooks that run after the views for each mode are swapped; subclasses override them to
	 * react.
	 */
	protected void onNewestTabSelected() {

	}

	protected void onClassifyTabSelected() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_homework:
			// Tapping the label that is already selected does nothing, so the views are not
			// swapped or rebuilt twice.
			if (tvNewest.isSelected()) {
				return;
			}

			tvNewest.setSelected(true);
			tvClassify.setSelected(false);

			// Newest mode hides the course button, the tabs and the pager, and shows the fl_newest
			// panel.
			rlRightCourse.setVisibility(View.GONE);
			flNewest.setVisibility(View.VISIBLE);
			tabPageIndicator.setVisibility(View.GONE);
			vpContainers.setVisibility(View.GONE);
			onNewestTabSelected();
			break;

		case R.id.tv_correct:
			if (tvClassify.isSelected()) {
				return;
			}

			tvNewest.setSelected(false);
			tvClassify.setSelected(true);

			rlRightCourse.setVisibility(View.VISIBLE);
			flNewest.setVisibility(View.GONE);
			tabPageIndicator.setVisibility(View.VISIBLE);
			vpContainers.setVisibility(View.VISIBLE);

			// initPager runs only after the pager is visible, and it runs on every switch into
			// classify mode.
			initPager();
			onClassifyTabSelected();

			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests tagged LOADINGWRONGQUESTLIST are cancelled so their responses do not
		// arrive after the screen is gone.
		HttpClient.getInstance().cancelByTag("LOADINGWRONGQUESTLIST");
	}

	public void onEventMainThread(ChangeCourseEvent changeCourseEvent) {
		// Null events are ignored; otherwise the course button shows the new course name.
		if (changeCourseEvent != null) {
			setRightBtnScreen(changeCourseEvent.courseName, R.drawable.course_selector_new);
		}
	}
}
