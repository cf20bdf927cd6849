/*
 * Base activity that lays a course-and-book selection panel over its content, grows the panel's
 * height open with an animation, and hides it on back press, on an outside tap or on a
 * CloseDrawerEvent. Event handlers ignore events whose operation type differs from operationType,
 * which the subclass supplies in onCreate and setOperation can change. The activity tracks the
 * current course and book selection. It also keeps two per-course tables of book ids, one
 * confirmed and one temporary, plus mapping lists used to look up book names. Showing the panel
 * relies on bindCourseSelectFragment having set the fragment and on setupSecondLayout having
 * computed availableHeight.
 */
package com.bramevel.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.nineoldandroids.animation.ValueAnimator;

import com.bramevel.R;
import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.beans.jsonreceive.CourseMapping;
import com.bramevel.common.event.CloseDrawerEvent;
import com.bramevel.common.event.OpenDrawerEvent;
import com.bramevel.common.event.course.BookVersionChangeEvent;
import com.bramevel.common.event.course.ChangeOperation;
import com.bramevel.common.event.course.CourseAndBookEvent;
import com.bramevel.common.event.course.CourseBookHideEvent;
import com.bramevel.common.event.course.CourseTypeChangeEvent;
import com.bramevel.common.event.course.JudgeBookMapEvent;
import com.bramevel.common.event.course.PostCourseBookEvent;
import com.bramevel.ui.activity.studentcenter.ActivityBookVersionSpecify;
import com.bramevel.ui.fragment.studenthome.FragmentSelectCourseAndBookNew;
import com.bramevel.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 选择课本版本的基类
 */
public abstract class ActivityCourseBookNew extends BaseFragmentActivity {

	/**
	 * Panel frame; its on-screen bounds decide in dispatchTouchEvent whether a touch lies outside
	 * the panel.
	 */
	@InjectView(R.id.fl_course)
	protected FrameLayout flContainer;
	@InjectView(R.id.second_layout)
	LinearLayout secondLayout;
	private FragmentSelectCourseAndBookNew courseSelectFragment;

	protected int operationType;
	protected DefaultCourseAndBook defaultCourseAndBook;
	/**
	 * Mapping lists keyed by course id, set by JudgeBookMapEvent and cleared by
	 * CourseTypeChangeEvent; findCourseMappingName reads them.
	 */
	protected SparseArray<List<CourseMapping>> courseMappingsByCourse;
	/**
	 * Book id last confirmed per course by a non-temporary CourseAndBookEvent.
	 */
	private SparseArray<Integer> bookIdsByCourse = new SparseArray<>();
	/**
	 * Book id picked per course by a temporary event; it is restored when a later confirmed event
	 * repeats the confirmed book.
	 */
	private SparseArray<Integer> tempBookIdsByCourse = new SparseArray<>();
	@InjectView(R.id.course_layout)
	View courseContainer;

	/**
	 * Returns true only when an open panel was hidden, which lets onBackPressed consume the back
	 * press.
	 */
	protected boolean closeCourseBookIfOpen() {
		if (isCourseBookVisible()) {
			hideCourseBook();
			return true;
		}
		return false;
	}

	/**
	 * Hides the panel at once, without animation, and posts CourseBookHideEvent;
	 * commitAllowingStateLoss avoids an exception when this runs after the activity state was
	 * saved.
	 */
	protected void hideCourseBook() {
		courseContainer.setVisibility(View.GONE);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.hide(courseSelectFragment);
		ft.commitAllowingStateLoss();
		screenIcon.setSelected(false);
		courseNameView.setSelected(false);
		EventBus.getDefault().post(new CourseBookHideEvent());
	}

	/**
	 * Turns the right header button into the panel opener; a click shows the panel highlighted.
	 */
	protected void bindCourseSelectFragment(FragmentSelectCourseAndBookNew fragmentSelectCourseAndBook) {
		courseSelectFragment = fragmentSelectCourseAndBook;
		setRightClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleCourseBookPanel(true, 0);
			}
		});
		setRightBtnScreen(getResources().getString(R.string.screen), R.drawable.course_selector_new);
		ColorStateList clcrcollect = getResources().getColorStateList(R.color.course_selector);
		courseNameView.setTextColor(clcrcollect);
		setRightBtnScreenVisiable(true);
	}

	/**
	 * The container's visibility is the single "panel open" flag, also checked in
	 * dispatchTouchEvent.
	 */
	protected boolean isCourseBookVisible() {
		return courseContainer.getVisibility() == View.VISIBLE;
	}

	/**
	 * Grows secondLayout's height linearly from 0 to availableHeight over 200 ms; with
	 * availableHeight 1600 and an animated value of 50 the height is 800.
	 */
	protected void showCourseBook() {
		flContainer.setVisibility(View.VISIBLE);
		final ValueAnimator animator = ValueAnimator.ofInt(new int[] { 0, 100 });
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The float cast comes before the division, because integer division would give 0
				// for every value below 100.
				float progress = (float) ((Integer) animation.getAnimatedValue()) / 100;
				secondLayout.getLayoutParams().height = (int) (availableHeight * progress);
				secondLayout.requestLayout();
			}
		});

		animator.setDuration(200L);
		animator.setInterpolator(new LinearInterpolator());
		animator.setTarget(secondLayout);
		animator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
			}

			@Override
			public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
			}

			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
				// The container becomes visible only once the animation starts, so
				// isCourseBookVisible reports the panel as open from then on.
				courseContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
			}
		});
		animator.start();
	}

	/**
	 * Acts only when the fragment is attached; it shows the panel and fragment and sets the header
	 * highlight.
	 */
	protected void toggleCourseBookPanel(boolean isHighlight, int offset) {
		if (courseSelectFragment != null && courseSelectFragment.isAdded()) {
			showCourseBook();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.show(courseSelectFragment);
			ft.commitAllowingStateLoss();
			screenIcon.setSelected(isHighlight);
			courseNameView.setSelected(isHighlight);
		}
	}

	/**
	 * Besides broadcasting, the new value changes which events the handlers below accept.
	 */
	protected void setOperation(int operationType) {
		this.operationType = operationType;
		EventBus.getDefault().post(new ChangeOperation(operationType));
	}

	/**
	 * Same as setOperation, but the broadcast also carries a question id.
	 */
	protected void changeOperation(int operationType, int questionId) {
		this.operationType = operationType;
		EventBus.getDefault().post(new ChangeOperation(operationType, questionId));
	}

	@Override
	public void onBackPressed() {
		if (closeCourseBookIfOpen()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any event arrives, so the operation-type filters have a value to compare
		// against.
		operationType = getOperationType();
	}

	/**
	 * Target panel height in pixels; it stays 0 until setupSecondLayout assigns it.
	 */
	private int availableHeight;

	/**
	 * The always-true touch listener consumes touches on the frame so they don't reach views
	 * beneath it. With belowHead false the panel may use the full screen height. With belowHead
	 * true it waits for rl_head to be laid out, places the panel under it and subtracts its
	 * height, e.g. 1920 minus 160 gives 1760.
	 */
	protected void setupSecondLayout(boolean belowHead) {
		flContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		if (!belowHead) {
			DisplayMetrics dm = DisplayUtil.getDisplayMetrics((Context) this);
			availableHeight = dm.heightPixels;
		} else {
			findViewById(R.id.rl_head).getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// removeOnGlobalLayoutListener exists only from API 16, so on older
						// versions the listener stays registered and recomputes on every layout
						// pass.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
							findViewById(R.id.rl_head).getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						int height = findViewById(R.id.rl_head).getHeight();
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) secondLayout.getLayoutParams();
						params.topMargin = height;

						DisplayMetrics dm = DisplayUtil.getDisplayMetrics((Context) ActivityCourseBookNew.this);
						availableHeight = dm.heightPixels - height;
					}
				});
		}
	}

	/**
	 * Hook run only after the selection really changed; empty by default.
	 */
	protected void onCourseBookChanged() {

	}

	abstract protected int getOperationType();

	/**
	 * On a knowledge page this opens the book version screen with FROM set to 1 and the course
	 * parcel, or does nothing when there is no course; otherwise it shows the panel.
	 */
	public void onEventMainThread(OpenDrawerEvent event) {
		if (event.getOperationType() != operationType) {
			return;
		}
		if (event.isKnowledgePage()) {
			if (event.getCourseDataModel() == null) {
				return;
			}
			Intent intent = new Intent(this, ActivityBookVersionSpecify.class);
			Bundle bundle = new Bundle();
			bundle.putInt("FROM", 1);
			bundle.putParcelable("COURSE", event.getCourseDataModel());
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			toggleCourseBookPanel(event.isHighlight(), event.getOffset());
		}
	}

	public void onEventMainThread(CloseDrawerEvent event) {
		hideCourseBook();
	}

	/**
	 * Null or unchanged selections are ignored. A temporary event records its book as the course's
	 * temporary choice. A confirmed event normally records its book and drops any temporary one.
	 * But when it repeats the already confirmed book while a temporary one exists, the temporary
	 * book and its name are restored instead. Example: course 3 is confirmed with book 10 and has
	 * temporary book 12. A confirmed (3,10) selects 12. A confirmed (3,11) stores 11 and removes
	 * 12.
	 */
	public void onEventMainThread(CourseAndBookEvent event) {
		if (event.getOperationType() != operationType) {
			return;
		}
		DefaultCourseAndBook courseAndBook = event.getDefaultCourseAndBook();
		if (courseAndBook == null) {
			return;
		}
		if (courseAndBook.equals(defaultCourseAndBook)) {
			return;
		}
		DefaultCourseAndBook previous = defaultCourseAndBook;
		defaultCourseAndBook = courseAndBook.clone();
		if (event.isTemp()) {
			tempBookIdsByCourse.put(defaultCourseAndBook.getCourseId(), defaultCourseAndBook.getBookId());
		} else {
			Integer oldBookId = bookIdsByCourse.get(defaultCourseAndBook.getCourseId());
			Integer oldTempBookId = tempBookIdsByCourse.get(defaultCourseAndBook.getCourseId());
			// oldBookId is unboxed here, so the ids are compared as numbers.
			if (oldBookId == null || oldBookId != defaultCourseAndBook.getBookId() || oldTempBookId == null) {
				bookIdsByCourse.put(defaultCourseAndBook.getCourseId(), defaultCourseAndBook.getBookId());
				if (oldTempBookId != null) {
					tempBookIdsByCourse.remove(defaultCourseAndBook.getCourseId());
				}
			} else {
				// 恢复该课程临时选择的课本
				defaultCourseAndBook.setBookId(oldTempBookId);
				String bookName = findCourseMappingName(oldTempBookId);
				defaultCourseAndBook.setBookName(bookName);

				// The restored selection may equal the one before this event, and then no change
				// is reported.
				if (previous.equals(defaultCourseAndBook)) {
					return;
				}
			}
		}
		onCourseBookChanged();
	}

	/**
	 * Replaces the whole mapping table, but only for the matching operation type.
	 */
	public void onEventMainThread(JudgeBookMapEvent event) {
		if (event.getOperationType() != operationType) {
			return;
		}
		courseMappingsByCourse = event.getGroupBookJudge();
	}

	/**
	 * Marks the book of the current course as unset with -1; onCourseBookChanged is not called
	 * here.
	 */
	public void onEventMainThread(BookVersionChangeEvent event) {
		if (defaultCourseAndBook != null && defaultCourseAndBook.getCourseId() == event.getCourseId()) {
			defaultCourseAndBook.setBookId(-1);
		}
	}

	/**
	 * Applies whatever the operation type: it drops the mappings and unsets the book.
	 */
	public void onEventMainThread(CourseTypeChangeEvent event) {
		courseMappingsByCourse = null;
		if (defaultCourseAndBook != null) {
			defaultCourseAndBook.setBookId(-1);
		}
	}

	/**
	 * Searches the current course's list for the mapping with this id and returns its name; it
	 * returns "" when there is no table, no list for the course or no match.
	 */
	private String findCourseMappingName(int courseMappingId) {
		if (courseMappingsByCourse == null) {
			return "";
		}
		List<CourseMapping> courseMappings = courseMappingsByCourse.get(defaultCourseAndBook.getCourseId());
		if (courseMappings != null) {
			for (CourseMapping courseMapping : courseMappings) {
				if (courseMapping.getCourseMappingId() == courseMappingId) {
					return courseMapping.getCourseMappingName();
				}
			}
		}
		return "";
	}

	/**
	 * While the panel is open, touches outside the frame's rectangle are swallowed. With the frame
	 * at left 0, top 200 and 800 high, y = 1100 is outside. On ACTION_UP of such a touch the panel
	 * hides and PostCourseBookEvent is posted.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (courseContainer.getVisibility() == View.VISIBLE) {
			int[] location = new int[2];
			flContainer.getLocationOnScreen(location);
			int left = location[0];
			int top = location[1];
			// 点击面板外部时关闭面板
			if ((ev.getX() < left) || (ev.getX() > left + flContainer.getWidth()) || (ev.getY() < top)
				|| (ev.getY() > top + flContainer.getHeight())) {
				if (ev.getAction() == MotionEvent.ACTION_UP) {
					hideCourseBook();
					EventBus.getDefault().post(new PostCourseBookEvent(operationType));
				}
				// Down and move events outside the panel also return true, so an outside gesture
				// never reaches the views under the panel.
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

}
