/*
 * Lays out adapter-supplied views evenly on a ring around an optional center view, plays an
 * entrance animation on the ring, and then keeps each item drifting in small random steps. Sizes
 * come from onMeasure, so setAdapter defers itself until the first measure gives a nonzero size,
 * then builds the item views, their positions and one animator per item. When the entrance
 * animation ends, restartAnimators fills targetPositions and starts the animators. Each animator's
 * listener picks a random offset on start, moves the view by translation as it runs, and on end
 * adds the offset to the start position and restarts. The per-item lists share one index.
 */
package com.bramevel.ui.view.circlelike;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

import com.bramevel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FloatCircleLayout extends RelativeLayout {
	private int circleSize;
	private RelativeLayout circleContainer;
	/**
	 * Distance from the ring's center to each item's center, derived in onMeasure.
	 */
	private int orbitRadius;
	private int center;
	private CircleAdapter adapter;
	private int itemSize;
	private List<View> itemViews;
	/**
	 * Per-item offsets chosen at each animator start; translation runs from the start position to
	 * start plus offset as the fraction goes from 0 to 1.
	 */
	private List<PointF> offsets;
	/**
	 * Per-item translation reached so far; it starts at zero and grows by each finished offset.
	 */
	private List<PointF> startPositions;
	/**
	 * Per-item translation that centers a view in an itemSize square. It stays null until the
	 * entrance animation ends, and onAttachedToWindow checks it to tell whether drifting has
	 * begun.
	 */
	private List<PointF> targetPositions;
	private List<ValueAnimator> animators;
	/**
	 * Set on the first startAnimation call and never cleared, so the entrance animation is
	 * scheduled at most once per instance, even after a new adapter is set.
	 */
	private boolean animationPending = false;
	/**
	 * True while an adapter set before the first measure is waiting for a nonzero circleSize.
	 */
	private boolean adapterPending = false;
	private long startDelay = 0;
	private OnItemClickListener onItemClickListener;

	public FloatCircleLayout(Context context) {
		this(context, null);
	}

	public FloatCircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		circleContainer = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		circleContainer.setLayoutParams(params);
		// Stays hidden until the delayed entrance animation makes it visible.
		circleContainer.setVisibility(INVISIBLE);

		// With splitting off, a multi-touch gesture goes to one child, so two items cannot be
		// pressed at once.
		setMotionEventSplittingEnabled(false);
		circleContainer.setMotionEventSplittingEnabled(false);
	}

	/**
	 * The adapter must update the passed view in place, because the value getView returns is
	 * ignored here.
	 */
	private void refreshItems() {
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View child = itemViews.get(i);
			adapter.getView(child, i, itemSize);
		}
	}

	/**
	 * The center view defaults to an itemSize square but keeps its own width and height when it
	 * already has layout params.
	 */
	private void addCenterView() {
		View child = adapter.getCenterView(itemSize);
		if (child != null) {
			LayoutParams params = new LayoutParams(itemSize, itemSize);
			ViewGroup.LayoutParams childParams = child.getLayoutParams();
			if (childParams != null) {
				params.width = childParams.width;
				params.height = childParams.height;
			}
			params.addRule(CENTER_IN_PARENT);
			child.setLayoutParams(params);
			addView(child);
		}
	}

	private void startAnimation() {
		if (animationPending) {
			return;
		}
		animationPending = true;
		postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.float_circle_anim);
				animation.setAnimationListener(animationListener);
				circleContainer.setAnimation(animation);
				circleContainer.setVisibility(VISIBLE);
				animation.start();
			}
		}, startDelay);
	}

	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Drifting starts only after the entrance animation completes.
			restartAnimators();
		}
	};

	private void restartAnimators() {
		targetPositions = new ArrayList<PointF>();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View child = itemViews.get(i);
			// Integer division: an item size of 100 and a 60-pixel view give a target of 20.
			targetPositions.add(new PointF((itemSize - child.getWidth()) / 2, (itemSize - child.getHeight()) / 2));
			ValueAnimator animator = animators.get(i);
			animator.start();
		}
	}

	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// For a 400 by 500 measure: circleSize 400, center 200, itemSize 100, and orbitRadius 200
		// - 100*2/3 = 200 - 66 = 134 in integer math, so a 100-pixel item stays inside the circle.
		circleSize = Math.min(getMeasuredHeight(), getMeasuredWidth());
		center = circleSize / 2;
		itemSize = circleSize / 4;
		orbitRadius = center - circleSize / 4 * 2 / 3;
		ViewGroup.LayoutParams params = circleContainer.getLayoutParams();
		params.width = params.height = circleSize;
		// Completes a setAdapter call that was deferred while circleSize was zero.
		if (adapter != null && adapterPending) {
			setAdapter(adapter);
		}
	}

	public void setAdapter(CircleAdapter adapter) {
		int oldCount = 0;
		if (this.adapter != null) {
			oldCount = this.adapter.getCount();
		}
		this.adapter = adapter;
		if (this.circleSize == 0) {// 未初始化
			adapterPending = true;
			return;
		} else {
			adapterPending = false;
		}
		// Same count with views already built: rebind them and keep the current animators and
		// positions.
		if (oldCount == this.adapter.getCount() && itemViews != null && itemViews.size() == oldCount) {
			refreshItems();
			return;
		}
		circleContainer.removeAllViews();
		removeAllViews();
		// The center view is added before the container, so the ring draws above it.
		addCenterView();
		addView(circleContainer);
		if (animators != null) {
			for (ValueAnimator animator : animators) {
				animator.end();
			}
		}
		itemViews = new ArrayList<View>();
		startPositions = new ArrayList<PointF>();
		offsets = new ArrayList<PointF>();
		animators = new ArrayList<ValueAnimator>();
		int count = adapter.getCount();
		// With zero items the degree is infinite, but the loop does not run.
		double degree = 360d / (1d * count);
		for (int i = 0; i < count; i++) {
			final View child = this.adapter.getView(null, i, itemSize);
			itemViews.add(child);
			circleContainer.addView(child);
			// Degrees to radians. The 270 offset puts item 0 at the top, since screen y grows
			// downward, and later items go clockwise; with four items they sit top, right, bottom,
			// left.
			double angle = (degree * i + 270) * Math.PI * 2 / 360;
			float x = center * 1f + orbitRadius * (float) Math.cos(angle);
			float y = center * 1f + orbitRadius * (float) Math.sin(angle);
			PointF position = new PointF(x, y);
			// The adapter's view must carry RelativeLayout params with explicit width and height;
			// the margins use them to center the view on its orbit point.
			RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) child.getLayoutParams());
			layoutParams.setMargins((int) position.x - layoutParams.width / 2, (int) position.y - layoutParams.height / 2, 0, 0);
			child.setLayoutParams(layoutParams);
			child.requestLayout();
			final int position2 = i;

			startPositions.add(new PointF(0, 0));
			offsets.add(new PointF(0, 0));
			// Position = Location + offset * fraction

			final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(new Random().nextInt(300) + 1000);
			// Each animator runs 1000 to 1299 ms, so the items drift out of step.
			animator.addUpdateListener(new PositionUpdateListener(i));
			animator.addListener(new OffsetAnimatorListener(i));
			animators.add(animator);
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(FloatCircleLayout.this, child, position2);
					}
				}
			});
		}
		startAnimation();
	}

	class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		private int index;

		PositionUpdateListener(int index) {
			this.index = index;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			float fraction = ((Float) animation.getAnimatedValue()).floatValue();
			PointF oldOffset = offsets.get(index);
			PointF startPosition = startPositions.get(index);
			View child = itemViews.get(index);

			// Linear move from the cycle's start position by the chosen offset.
			float x = startPosition.x + oldOffset.x * fraction;
			float y = startPosition.y + oldOffset.y * fraction;

			com.nineoldandroids.view.ViewHelper.setTranslationX(child, x);
			com.nineoldandroids.view.ViewHelper.setTranslationY(child, y);
		}
	}

	class OffsetAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
		private int index;
		private Random random = new Random();

		OffsetAnimatorListener(int index) {
			this.index = index;
		}

		/**
		 * Returns a displacement, not a position. With probability about deltaDown / (deltaDown +
		 * deltaUp) it is positive and scaled from deltaDown; otherwise it is negative and scaled
		 * from deltaUp, each between 1/4.5 and 2/4.5 of its distance. For pos 0 and desPos 10,
		 * both branches are equally likely and give 2.2 to 4.4 or -2.2 to -4.4. A distance of 4.5
		 * or less gives 0. When both distances are 0, portion is NaN, the comparison fails and the
		 * result is 0.
		 */
		private float randomOffset(float pos, float desPos) {
			float offset = 0;
			float deltaDown = Math.abs(desPos - pos);
			float deltaUp = Math.abs(desPos + pos);
			int randomInt = random.nextInt(100) + 1;
			float portion = deltaDown * 1.0f / ((deltaUp + deltaDown) * 1.0f);
			if (randomInt < portion * 100) {// 向下
				if (deltaDown > 4.5f) {
					offset = deltaDown * (1 + random.nextFloat()) / 4.5f;
				}
			} else {// 向上
				if (deltaUp > 4.5f) {
					offset = -deltaUp * (1 + random.nextFloat()) / 4.5f;
				}
			}
			return offset;
		}

		/**
		 * Reads targetPositions, so this must not run before restartAnimators has filled it; the x
		 * and y locals end up holding offsets.
		 */
		private void updateOffset() {
			PointF startPosition = startPositions.get(index);
			PointF offset = offsets.get(index);
			PointF target = targetPositions.get(index);

			float x = startPosition.x;
			float y = startPosition.y;
			x = randomOffset(x, target.x);
			y = randomOffset(y, target.y);

			offset.x = x;
			offset.y = y;
		}

		@Override
		public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
		}

		@Override
		public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
		}

		@Override
		public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
			updateOffset();
		}

		@Override
		public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
			// Adds the finished offset to the start position so the next cycle begins where this
			// one stopped.
			PointF startPosition = startPositions.get(index);
			PointF offset = offsets.get(index);
			final ValueAnimator animator2 = animators.get(index);
			startPosition.x += offset.x;
			startPosition.y += offset.y;
			// Picks a new random duration for each cycle.
			animator2.setDuration(random.nextInt(300) + 1000);
			// The 100 ms pause separates cycles; restarting runs onAnimationStart again, which
			// picks a fresh offset.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					// Skip animators replaced by a new adapter or stopped while detached.
					if (animators.contains(animator2) && getWindowToken() != null && !animator2.isRunning()) {
						animator2.start();
					}
				}
			}, 100);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(FloatCircleLayout circleLayout, View childView, int position);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Milliseconds before the entrance animation. It takes effect only if set before the first
	 * adapter is applied after measuring.
	 */
	public void setStartDelay(long startDelay) {
		this.startDelay = startDelay;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resume the drift that was cancelled when the layout was detached.
		if (animators != null && targetPositions != null && targetPositions.size() == animators.size()) {
			// The size check keeps updateOffset from indexing a targetPositions list built for
			// another set of animators.
			for (ValueAnimator animator : animators) {
				if (!animator.isRunning()) {
					animator.start();
				}
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animators != null) {
			for (ValueAnimator animator : animators) {
				// Cancelling also runs the end listener, which adds the current offset to the
				// start position.
				animator.cancel();
			}
		}
		super.onDetachedFromWindow();
	}
}
