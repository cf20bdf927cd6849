/*
 * Shows a practice record list with a course selector panel that slides down over it. onCreate
 * injects the views, adds the selector fragment hidden in fl_course, and adds a FragmentRecord
 * that starts on course id 0. The right header button calls openCourseSelectorFragment, which
 * grows secondLayout and shows the fragment. The panel closes on back press, on a touch released
 * outside fl_course, or on a CloseDrawerEvent. courseContainer's visibility serves as the shared
 * flag for whether the panel is open.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import com.bramevel.R;
import com.bramevel.common.beans.DefaultCourseAndBook;
import com.bramevel.common.event.CloseDrawerEvent;
import com.bramevel.common.event.course.CourseAndBookEvent;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.practsolonline.FragmentRecord;
import com.bramevel.ui.fragment.studenthome.FragmentSelectCourseAndBookNew;
import com.bramevel.util.DisplayUtil;

public class ActivityPracticeRecord extends BaseFragmentActivity {

    /**
     * Selector fragment shown in fl_course. It is set by addCourseFragment and must be non-null
     * before the panel is hidden.
     */
    private FragmentSelectCourseAndBookNew courseFragment;

    @InjectView(R.id.fl_course)
    protected FrameLayout flContainer;
    @InjectView(R.id.second_layout)
    LinearLayout         secondLayout;
    @InjectView(R.id.course_layout)
    View                 courseContainer;

    /**
     * Reuses a fragment the manager already holds in fl_course, such as one restored after
     * recreation, so that a second copy is not added. Otherwise it adds a new one hidden, and the
     * panel stays closed until openCourseSelectorFragment shows it.
     */
    private void addCourseFragment() {
        courseFragment = (FragmentSelectCourseAndBookNew) getSupportFragmentManager().findFragmentById(R.id.fl_course);
        if (courseFragment != null) {
            return;
        }
        courseFragment = FragmentSelectCourseAndBookNew.newInstance(9, 0, false);
        FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
        transaction2.add(R.id.fl_course, courseFragment);
        transaction2.hide(courseFragment);
        transaction2.commitAllowingStateLoss();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.practice_record);
    }

    /**
     * Returns true only when it closed the panel, so onBackPressed consumes that press instead of
     * leaving the screen.
     */
    protected boolean hideCourseContainerIfVisible() {
        if (isCourseContainerVisible()) {
            hideCourseContainer();
            return true;
        }

        return false;
    }

    /**
     * The visibility change comes first because dispatchTouchEvent and isCourseContainerVisible
     * read it. The fragment is then hidden and both header indicators are unselected.
     */
    protected void hideCourseContainer() {
        courseContainer.setVisibility(View.GONE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(courseFragment);
        transaction.commitAllowingStateLoss();
        screenIcon.setSelected(false);
        courseNameView.setSelected(false);
    }

    protected boolean isCourseContainerVisible() {
        return courseContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * While the panel is open, each touch is tested against fl_course's on-screen rectangle, and
     * points on the edges count as inside. For a container at (0, 200) sized 720x600, a touch at
     * y=900 is outside. Outside touches are swallowed for every action, and the panel closes only
     * on ACTION_UP.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (courseContainer.getVisibility() != View.VISIBLE) {
            return super.dispatchTouchEvent(event);
        }
        int[] location = new int[2];
        this.flContainer.getLocationOnScreen(location);
        int startWidth = location[0];
        int startHeight = location[1];
        // Touches inside the course panel are handled normally; a tap outside closes it.
        if (!(event.getX() < startWidth)
                && !(event.getX() > startWidth + this.flContainer.getWidth())
                && !(event.getY() < startHeight)
                && !(event.getY() > startHeight + this.flContainer.getHeight())) {
            return super.dispatchTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            hideCourseContainer();
        }

        // Returning true without calling super keeps outside touches from reaching the views under
        // the panel.
        return true;
    }

    protected void openCourseSelector() {
        flContainer.setVisibility(View.VISIBLE);
        // The animator runs from 0 to 100, and each value is scaled by the display height. At 50
        // on a 1920-pixel display, secondLayout becomes 960 pixels tall, and at 100 it becomes
        // 1920.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(new int[]{0, 100});
        // Grows the panel from zero to the full screen height.
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float f1 = ((Integer) animation.getAnimatedValue()).intValue() / 100.0F;
                ActivityPracticeRecord.this.secondLayout.getLayoutParams().height = ((int) (f1 * DisplayUtil
                        .getDisplayMetrics((Context) ActivityPracticeRecord.this).heightPixels));
                ActivityPracticeRecord.this.secondLayout.requestLayout();
            }
        });
        heightAnimator.setDuration(200L);
        heightAnimator.setInterpolator(new LinearInterpolator());
        heightAnimator.setTarget(secondLayout);
        heightAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animation) {

            }

            public void onAnimationEnd(Animator animation) {

            }

            // courseContainer becomes visible as soon as the animation starts, so touch handling
            // and back press treat the panel as open from the first frame.
            public void onAnimationStart(Animator animation) {
                ActivityPracticeRecord.this.courseContainer.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animator animation) {

            }
        });
        heightAnimator.start();
    }

    /**
     * Does nothing until the selector fragment is attached, so a tap before the add transaction
     * has run is ignored.
     */
    protected void openCourseSelectorFragment() {
        Fragment fragment = courseFragment;
        if (fragment != null && fragment.isAdded()) {
            openCourseSelector();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(courseFragment);
            transaction.commitAllowingStateLoss();
            screenIcon.setSelected(true);
            courseNameView.setSelected(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (hideCourseContainerIfVisible()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_practice_record);
        ButterKnife.inject(this);


        addCourseFragment();

        getBtnleft().setVisibility(View.VISIBLE);
        setLeftOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityPracticeRecord.this.onBackPressed();
            }
        });

        setTitleJustTitle(getString(R.string.practice_record));

        // The record list starts on course id 0. The header button takes its label from that
        // course until a CourseAndBookEvent replaces it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentRecord frag = new FragmentRecord();
        DefaultCourseAndBook course = new DefaultCourseAndBook(0, "全部");
        frag.setCourseAndBook(course);
        setRightBtnScreen(frag.getCourseAndBook().getCourseName(), R.drawable.course_selector_new);
        setRightBtnScreenVisiable(true);
        setRightClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityPracticeRecord.this.openCourseSelectorFragment();
            }
        });
        transaction.add(R.id.frame_container, frag,
                FragmentRecord.class.getName());
        transaction.commitAllowingStateLoss();
        frag.setUserVisibleHint(true);
    }

    /**
     * Hides the panel without checking whether it is open, so the fragment-hide transaction runs
     * even when it is already closed.
     */
    public void onEventMainThread(final CloseDrawerEvent event) {
        hideCourseContainer();
    }

    /**
     * This handler only updates the header button label to the newly chosen course name.
     */
    public void onEventMainThread(final CourseAndBookEvent event) {
        setRightBtnScreen(event.getDefaultCourseAndBook().getCourseName(), R.drawable.course_selector_new);
    }

}
