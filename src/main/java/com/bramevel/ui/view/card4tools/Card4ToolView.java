/*
 * Shows two adapter-supplied cards stacked in a FrameLayout and swaps which one is in front,
 * either when the rear card is tapped or on a vertical fling. initViews waits until both an
 * adapter and a measured size exist, then adds the two cards and puts them in their settled
 * positions. switchTo flips currentIndex and runs a 750 ms animator whose progress goes to the two
 * PageTransformers, one for the card that becomes current and one for the other card. The
 * animating flag blocks further switches until the animation ends.
 */
package com.bramevel.ui.view.card4tools;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

public class Card4ToolView extends FrameLayout implements GestureDetector.OnGestureListener {
	private BaseAdapter adapter;
	
	/**
	 * Sized to the adapter's count, but only slots 0 and 1 are ever filled; every index read here
	 * is 0 or 1.
	 */
	private View[] childViews;
	private int currentIndex = 0;
	private PageTransformer frontTransformer;
	private PageTransformer backTransformer;
	private ValueAnimator animator;
	private Interpolator animInterpolator;
	private boolean animating = false;
	private int itemWidth;
	private int itemHeight;
	private GestureDetector gestureDetector;
	private OnStyleChangeListener styleChangeListener;
	
	public Card4ToolView(Context context) {
		this(context, null);
	}
	
	public Card4ToolView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public Card4ToolView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		gestureDetector = new GestureDetector(context, this);
		
		animator = ValueAnimator.ofFloat(0f, 1f).setDuration(750);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Update ticks can arrive before initViews has run or before both transformers are
				// set, so they are ignored until then.
				if (childViews == null || frontTransformer == null || backTransformer == null) {
					return;
				}
				float value = (Float) animation.getAnimatedValue();
				// transformBack gets the raw linear progress, while transformFront below gets
				// interpolated progress, and only when an interpolator has been set.
				frontTransformer.transformBack(childViews[currentIndex], value, itemWidth, itemHeight);
				// The index that is not current, so with two cards this always targets the other
				// view.
				backTransformer.transformBack(childViews[currentIndex == 0 ? 1 : 0], value, itemWidth, itemHeight);
				
				if (animInterpolator != null) {
					value = animInterpolator.getInterpolation(value);
					frontTransformer.transformFront(childViews[currentIndex], value, itemWidth, itemHeight);
					backTransformer.transformFront(childViews[currentIndex == 0 ? 1 : 0], value, itemWidth, itemHeight);
				}
			}
		});
		animator.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Clears the guard set in switchTo, which lets the next tap or fling start a new
				// switch.
				animating = false;
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
	}
	
	private void initViews() {
		// Runs from both setAdapter and the first onMeasure. Whichever call comes first without a
		// size or an adapter returns here, and the later call builds the views.
		if (adapter == null || itemWidth <= 0 || itemHeight <= 0) {
			return;
		}
		if (childViews == null) {
			// Needs an adapter that yields at least two views, because indices 0 and 1 are
			// requested unconditionally.
			childViews = new View[adapter.getCount()];
			View frontCard = adapter.getView(0, null, this);
			View backCard = adapter.getView(1, null, this);
			childViews[0] = frontCard;
			childViews[1] = backCard;
			
			// FrameLayout draws later children on top, so adding backCard first leaves frontCard in
			// front.
			addCard(backCard, 1);
			addCard(frontCard, 0);
			
			// Applies progress 1 so the cards start in the same end state the animation leaves
			// them in.
			if (frontTransformer != null && backTransformer != null) {
				frontTransformer.transformBack(frontCard, 1f, itemWidth, itemHeight);
				backTransformer.transformBack(backCard, 1f, itemWidth, itemHeight);
				frontTransformer.transformFront(frontCard, 1f, itemWidth, itemHeight);
				backTransformer.transformFront(backCard, 1f, itemWidth, itemHeight);
			}
		}
	}
	
	private void switchTo(int index) {
		// Tapping the card that is already current, or any request while animating is true, does
		// nothing.
		if (index == currentIndex || animating) {
			return;
		}
		currentIndex = index;
		if (animator.isRunning()) {
			// Ends any still-running animation so start() replays from 0 instead of being ignored.
			animator.end();
		}
		animating = true;
		animator.start();
	}
	
	private void addCard(View view, final int index) {
		// Each card gets the computed item size instead of matching the parent.
		view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
		addView(view);
		
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener fires with false before switchTo runs, even when switchTo then
				// ignores the tap.
				if(styleChangeListener != null)
				styleChangeListener.onStyleChange(false);
				switchTo(index);
			}
		});
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 先交给手势识别，未消费时再正常分发
		return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Upward fling: the finger moves up more than 50 px at more than 20 px/s vertically. Both
		// branches toggle the card; they differ only in the flag sent to the listener.
		if (e1.getY() - e2.getY() > 50f && Math.abs(velocityY) > 20f) {
			//上滑
			if(styleChangeListener != null)
				styleChangeListener.onStyleChange(true);
			switchTo(currentIndex == 0 ? 1 : 0);
			// Consuming the fling makes dispatchTouchEvent skip super for that event, so a card
			// does not also get a click.
			return true;
		}else if (e2.getY() - e1.getY() > 50f && Math.abs(velocityY) > 20f) {
			//下滑
			if(styleChangeListener != null)
				styleChangeListener.onStyleChange(false);
			switchTo(currentIndex == 0 ? 1 : 0);
			return true;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Size is captured only on the first measure; later size changes do not resize the cards.
		if (itemWidth == 0) {
			// For example, a measured width of 336 gives itemHeight (int)(336 × 1.1934524) = 401.
			itemWidth = getMeasuredWidth();
			// 卡片高度按固定宽高比计算
			itemHeight = (int) (itemWidth * 1.1934524F);
			initViews();
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		initViews();
	}
	
	public void setAnimInterpolator(Interpolator animInterpolator) {
		this.animInterpolator = animInterpolator;
	}
	
	public void setOnStyleChangeListener(OnStyleChangeListener styleChangeListener) {
		this.styleChangeListener = styleChangeListener;
	}
	
	/**
	 * Transformers must be set before the adapter and measure trigger initViews, or the initial
	 * layout step is skipped.
	 */
	public void setToBackgroundTransformer(PageTransformer backTransformer) {
		this.backTransformer = backTransformer;
	}
	
	public void setToFrontTransformer(PageTransformer frontTransformer) {
		this.frontTransformer = frontTransformer;
	}

	public interface OnStyleChangeListener {
		void onStyleChange(boolean isToSolveStyle);
	}
}
