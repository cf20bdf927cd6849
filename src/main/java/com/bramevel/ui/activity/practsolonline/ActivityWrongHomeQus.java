/*
 * Runs the wrong-question home screen, which switches between one "newest" fragment and a two-page
 * pager of chapter and knowledge-point fragments, with a filter popup on top. initView loads the
 * saved page type from preferences, sets up the newest view, then calls initPager, whose hint code
 * uses chapterFragment and knowFragment, so createPagerAdapter must already have built them. Page
 * changes save the chosen page type back and post a drawer event. Filter choices become a
 * FilterWrongBookQuestion posted on the EventBus, and each NewestEvent count slides a toast down
 * over flToast and back up.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.bramevel.R;
import com.bramevel.common.beans.TabViewBeans;
import com.bramevel.common.beans.jsonreceive.Category;
import com.bramevel.common.event.NewestEvent;
import com.bramevel.common.event.ReloadEvent;
import com.bramevel.common.event.course.ChangeCourseEvent;
import com.bramevel.common.event.course.DrawerNeedSetBookEvent;
import com.bramevel.domain.beans.jsonsend.FilterWrongBookQuestion;
import com.bramevel.filter.popup.FilterPopupTab;
import com.bramevel.filter.popup.WrongFilterTab;
import com.bramevel.ui.adapter.TabFragmentPagerAdapter;
import com.bramevel.ui.fragment.practsolonline.FragmentNewestWrongQus;
import com.bramevel.ui.fragment.questionbook.FragmentQuestionChapterKnow;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActivityWrongHomeQus extends ActivityBaseHomeQuestion {

	/**
	 * Assigned in createPagerAdapter and used by onPageChanged and initPager for visibility hints;
	 * both are null until the adapter has been built.
	 */
	private FragmentQuestionChapterKnow chapterFragment;
	private FragmentQuestionChapterKnow knowFragment;
	/**
	 * Either found in R.id.fl_newest or added there by initNewest, and null-checked by later
	 * callers.
	 */
	private FragmentNewestWrongQus newestFragment;

	@Override
	protected void onCourseBookChanged() {
		super.onCourseBookChanged();
		setRightBtnScreen(getString(R.string.screen),
				R.drawable.course_selector_new);
	}

	/**
	 * Collapses any position to two page types: position 0 gives 0 and every other position gives
	 * 1, so position 1 gives type 1. The type is saved and read back into startPageIndex so a
	 * later initPager returns to the same page, and only the chosen fragment gets a true
	 * visibility hint.
	 */
	@Override
	void onPageChanged(final int position) {
		tabPageIndicator.onPageSelected(position);

		EventBus.getDefault().post(
				new DrawerNeedSetBookEvent(position == 0 ? 0 : 1, 1));
		spUtil.setWrongQuesType(position == 0 ? 0 : 1);
		startPageIndex = spUtil.getWrongQuesType(this);

		if (position == 0) {
			chapterFragment.setUserVisibleHint(true);
			knowFragment.setUserVisibleHint(false);
		} else {
			chapterFragment.setUserVisibleHint(false);
			knowFragment.setUserVisibleHint(true);
		}
	}

	@Override
	protected TabFragmentPagerAdapter createPagerAdapter() {
		final TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(
				getSupportFragmentManager());
		final ArrayList<TabViewBeans> tabViewBeans = new ArrayList<TabViewBeans>();

		Bundle bundle = new Bundle();
		bundle.putInt("PRACTICE_TYPE", 0);
		bundle.putInt("FROM", from);
		chapterFragment = new FragmentQuestionChapterKnow();
		chapterFragment.setArguments(bundle);
		if (defaultCourseAndBook != null) {
			chapterFragment.setCourseAndBook(defaultCourseAndBook);
		}
		tabViewBeans.add(new TabViewBeans(getResources().getString(
				R.string.press_chapter), chapterFragment));

		// A new Bundle is needed because setArguments keeps the bundle it is given, so reusing the
		// first one would change the chapter page's arguments.
		bundle = new Bundle();
		bundle.putInt("PRACTICE_TYPE", 1);
		bundle.putInt("FROM", from);
		knowFragment = new FragmentQuestionChapterKnow();
		knowFragment.setArguments(bundle);
		// Course and book are set only when a default exists; otherwise the fragments start
		// without them.
		if (defaultCourseAndBook != null) {
			knowFragment.setCourseAndBook(defaultCourseAndBook);
		}
		tabViewBeans.add(new TabViewBeans(getResources().getString(
				R.string.press_know), knowFragment));

		adapter.setTabs(tabViewBeans);

		return adapter;
	}

	@Override
	protected void onNewestTabSelected() {
		rlRightCourse.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the newest layout, hides the pager, marks the newest tab selected and routes both tab
	 * labels' clicks to this activity.
	 */
	public void initNewest() {
		switchLayout.setVisibility(View.VISIBLE);
		rlRightCourse.setVisibility(View.VISIBLE);
		flNewest.setVisibility(View.VISIBLE);
		tabPageIndicator.setVisibility(View.GONE);
		vpContainers.setVisibility(View.GONE);

		tvNewest.setText(R.string.newest);
		tvClassify.setText(R.string.type);
		tvNewest.setSelected(true);
		tvNewest.setOnClickListener(this);
		tvClassify.setOnClickListener(this);

		FragmentManager fm = getSupportFragmentManager();
		// A fragment already in fl_newest, for example one the FragmentManager restored, is reused
		// so a second one is never added.
		newestFragment = (FragmentNewestWrongQus) fm.findFragmentById(R.id.fl_newest);
		if (newestFragment != null) {
			return;
		}
		FragmentTransaction ft = fm.beginTransaction();
		newestFragment = FragmentNewestWrongQus.newInstance(from, bookId,
				courseId);
		ft.add(R.id.fl_newest, newestFragment);
		ft.show(newestFragment);
		ft.commit();
	}

	@Override
	protected void initPager() {
		super.initPager();

		if (startPageIndex == 0) {
			chapterFragment.setUserVisibleHint(true);
			knowFragment.setUserVisibleHint(false);
		} else {
			chapterFragment.setUserVisibleHint(false);
			knowFragment.setUserVisibleHint(true);
		}
	}

	@Override
	protected void initView() {
		super.initView();

		// Preferences are read before initNewest and initPager because initPager depends on
		// startPageIndex.
		spUtil = SpUtil.getInstance(getApplicationContext(), "motk_sp_info",
				Context.MODE_PRIVATE);
		startPageIndex = spUtil.getWrongQuesType(getApplicationContext());

		// 最新
		initNewest();

		initPager();

		// The popup returns the chosen categories unchanged (convert is an identity), and
		// onItemsReady turns them into a single filter request.
		new WrongFilterTab(this, rlRightCourse, courseId,
				new FilterPopupTab.ItemConverter<Category, Category>() {

					@Override
					public Category convert(Category in) {
						return in;
					}

					@Override
					public void onItemsReady(List<Category> items) {
						FilterWrongBookQuestion body = new FilterWrongBookQuestion();
						body.setCourseId(courseId);

						List<Integer> categoryIds = new ArrayList<>();
						List<Integer> tagIds = new ArrayList<>();
						List<Integer> isOffline = new ArrayList<>();
						List<Integer> isMark = new ArrayList<>();

						// The category id encodes the filter group (id / 100000) and the value (id % 100000)
						for (Category item : items) {
							int itemId = item.getCategoryId();
							// For example, id 100023 gives group 1 and value 23, so 23 joins
							// tagIds, while id 5 gives group 0 and value 5, a category. Value 0 is
							// skipped in groups 0 and 1, and groups above 3 are ignored.
							int rootCat = itemId / 100000;
							int cat = itemId % 100000;

							switch (rootCat) {
							case 0:
								if (cat != 0) {
									categoryIds.add(cat);
								}
								break;

							case 1:
								if (cat != 0) {
									tagIds.add(cat);
								}
								break;

							case 2:
								isOffline.add(cat);
								break;

							case 3:
								isMark.add(cat);
								break;
							}
						}

						body.setCategoryIds(categoryIds);
						body.setUserTagIds(tagIds);

						// Group 2 values feed setIsCollected and group 3 values feed setIsOffline.
						// Each is used only when exactly one value was chosen, shifted down by
						// one, so [2] gives 1; no choice or several choices send -1.
						if (isOffline.size() != 1) {
							body.setIsCollected(-1);
						} else {
							body.setIsCollected(isOffline.get(0) - 1);
						}

						if (isMark.size() != 1) {
							body.setIsOffline(-1);
						} else {
							body.setIsOffline(isMark.get(0) - 1);
						}

						// Subscribers to FilterWrongBookQuestion on the EventBus receive and apply
						// the request.
						EventBus.getDefault().post(body);
					}

				});
	}

	/**
	 * The body is empty and super is not called, so course-change events do nothing on this
	 * screen.
	 */
	@Override
	public void onEventMainThread(ChangeCourseEvent event) {
	}
	
	@Override
	protected void onClassifyTabSelected() {
		rlRightCourse.setVisibility(View.GONE);
		
		if(newestFragment != null) {
			newestFragment.onBtnCancelClicked();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 with RESULT_OK posts ReloadEvent(1) and rebuilds the pager on the saved
		// page; any other result changes nothing here.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			EventBus.getDefault().post(new ReloadEvent(1));
			initPager();
		}
	}

	@Override
	public void onBackPressed() {
		// While isSelectMode() is true, back cancels that state instead of leaving the
		// screen.
		if (newestFragment != null && newestFragment.isSelectMode()) {
			newestFragment.onBtnCancelClicked();
		} else {
			super.onBackPressed();
		}
	}

	public void onEventMainThread(NewestEvent event) {
		// Reacts only to a non-null event while the newest tab is selected; the toast text then
		// shows the event's count.
		if(event != null) {
			if(tvNewest.isSelected()) {
				tvToast.setText(getString(R.string.newest_wrong_qus, event.getCount()));
			} else {
				return;
			}
		} else {
			return;
		}

		// The first move slides flToast down by its own height over 1000 ms; the second starts at
		// 2000 ms and slides it up by the same height over 1000 ms, so the set ends near 3000 ms.
		// The listener keeps the view visible only while the set runs.
		AnimationSet animSet = new AnimationSet(true);
		TranslateAnimation transAnimation = new TranslateAnimation(0,0,0,flToast.getHeight());
		transAnimation.setDuration(1000);
		animSet.addAnimation(transAnimation);

		TranslateAnimation translateAnimation2 = new TranslateAnimation(0,0,0,-flToast.getHeight());
		translateAnimation2.setDuration(1000);
		translateAnimation2.setStartOffset(2000);
		animSet.addAnimation(translateAnimation2);

		animSet.setAnimationListener(new AnimationSet.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				flToast.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				flToast.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		flToast.startAnimation(animSet);


	}
}
