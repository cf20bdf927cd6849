/*
 * Lays out a draggable header (ll_dragView) above a description panel (ll_desc_view) and lets the
 * user drag the header vertically, the panel filling the space below it. A ViewDragHelper callback
 * records the header's top as dragOffset and as the fraction slideOffset; onLayout then places
 * both children from slideOffset and resizes the panel and an optional companion view. A release
 * or a tap settles the header at the top or the bottom of its range, animated through
 * computeScroll. onFinishInflate must have found both children before onLayout runs.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

public class DragView extends LinearLayout {

	private android.support.v4.widget.ViewDragHelper dragHelper;

	private View dragView;
	private int dragOffset;
	private int dragHeight;

	private View descView;

	private float slideOffset;

	private float downX;
	private float downY;

	private View togetherView;
	private int togetherHeight;

	public DragView(Context context) {
		super(context);
	}

	public DragView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = android.support.v4.widget.ViewDragHelper.create(this, 1f, dragCallback);
	}

	private android.support.v4.widget.ViewDragHelper.Callback dragCallback = new android.support.v4.widget.ViewDragHelper.Callback() {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			return child.equals(dragView);
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			final int topBound = getPaddingTop();
			// Keeps the header 35.5 dp above the parent's bottom; e.g. parent 1000 px, header 100
			// px, no padding and dpToPx giving 71 px yields bottomBound 829.
			final int bottomBound = getHeight() - dragView.getHeight() - dragView.getPaddingBottom()
					- DisplayUtil.dpToPx(35.5f, getResources());

			final int newTop = Math.min(Math.max(top, topBound), bottomBound);
			return newTop;
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			return dragHeight;
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			dragOffset = top;
			// slideOffset is the top as a fraction of dragHeight: top 450 with dragHeight 900
			// gives 0.5; requestLayout lets onLayout move the panel with it.
			slideOffset = (float) dragOffset / dragHeight;
			requestLayout();
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			int top = getPaddingTop();

			// A downward fling settles at the bottom, any upward fling at the top, and a release
			// with no vertical speed on whichever half slideOffset is in.
			if (yvel > 0 || (yvel == 0 && slideOffset > 0.5f)) {
				top += dragHeight;
			}

			dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
			invalidate();
		}
	};

	private boolean isViewUnder(View view, int x, int y) {
		int[] viewLocation = new int[2];
		view.getLocationOnScreen(viewLocation);
		int[] parentLocation = new int[2];
		this.getLocationOnScreen(parentLocation);

		int screenX = parentLocation[0] + x;
		int screenY = parentLocation[1] + y;
		return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth() && screenY >= viewLocation[1]
				&& screenY < viewLocation[1] + view.getHeight();
	}

	/**
	 * Animates the header to topBound + slideOffset × dragHeight, e.g. 1 with dragHeight 900 and
	 * no padding targets 900; returns false when the helper reports no motion is needed.
	 */
	boolean slideTo(float slideOffset) {
		final int topBound = getPaddingTop();
		int y = (int) (topBound + slideOffset * dragHeight);

		if (dragHelper.smoothSlideViewTo(dragView, dragView.getLeft(), y)) {
			android.support.v4.view.ViewCompat.postInvalidateOnAnimation(this);
			return true;
		}
		return false;
	}

	@Override
	public void computeScroll() {
		// Advances the settle one frame and reposts until the helper reports it has finished; the
		// null check covers the one-argument constructor, which creates no helper.
		if (dragHelper != null && dragHelper.continueSettling(true)) {
			android.support.v4.view.ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops the companion so onLayout stops resizing it after this view leaves the window.
		togetherView = null;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		dragView = findViewById(R.id.ll_dragView);
		descView = findViewById(R.id.ll_desc_view);

		// The header starts halfway down its range until a drag or tap moves it.
		slideOffset = 0.5f;

		requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While disabled this view intercepts every event; when enabled it resets the helper on
		// each non-down event and leaves the interception choice to LinearLayout.
		if (!isEnabled()) {
			return true;
		}

		final int action = android.support.v4.view.MotionEventCompat.getActionMasked(event);

		if (action != MotionEvent.ACTION_DOWN) {
			dragHelper.cancel();
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// dragHeight is the header's travel range, e.g. 1000 − 100 = 900; slideOffset 0.5 then
		// puts the header's top at 450.
		dragHeight = getHeight() - dragView.getHeight();

		dragOffset = (int) (dragHeight * slideOffset);

		dragView.layout(0, dragOffset, r, dragOffset + dragView.getMeasuredHeight());
		// The panel spans from the header's bottom to the parent's bottom edge.
		descView.layout(0, dragOffset + dragView.getMeasuredHeight(), r, b);

		// Resized only on a change of height: a request on every pass lays the view out again each frame.
		if (descView.getLayoutParams().height != dragHeight - dragOffset) {
			descView.getLayoutParams().height = dragHeight - dragOffset;
			descView.requestLayout();
		}

		// The companion grows as the header moves down: its recorded height minus the header's
		// distance from the bottom of its range, e.g. 600 − (900 − 450) = 150.
		if (togetherView != null && togetherView.getLayoutParams().height != togetherHeight - dragHeight + dragOffset) {
			togetherView.getLayoutParams().height = togetherHeight - dragHeight + dragOffset;
			togetherView.requestLayout();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
			return false;

		dragHelper.processTouchEvent(event);

		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();

		// Masking with 0xff keeps the action code and drops the pointer index bits of multi-touch
		// events.
		switch (action & 0xff) {

		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			break;

		case MotionEvent.ACTION_UP: {
			final float dx = x - downX;
			final float dy = y - downY;
			final int slop = dragHelper.getTouchSlop();
			// A short tap toggles between the top and bottom positions
			if (dx * dx + dy * dy < slop * slop) {

				// Only an exact top position slides to the bottom; any other offset, halfway
				// included, slides to the top.
				if (slideOffset == 0) {
					slideTo(1);
				} else {
					slideTo(0);
				}
			}
		}

		}

		// Claims the touch only when it lands on the header or the panel; isViewUnder compares the
		// two in screen coordinates.
		return isViewUnder(dragView, (int) x, (int) y) || isViewUnder(descView, (int) x, (int) y);
	}

	/**
	 * Records the companion's current height as its full height and sizes it at once from
	 * dragOffset; getHeight is 0 until the companion has been laid out.
	 */
	public void setmTogetherView(View togetherView) {
		this.togetherView = togetherView;
		this.togetherHeight = togetherView.getHeight();
		togetherView.getLayoutParams().height = this.togetherHeight - dragHeight + dragOffset;
		togetherView.requestLayout();
	}
}
