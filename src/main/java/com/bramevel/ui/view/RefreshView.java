/*
 * A square loading animation of three small squares that step, one at a time, around the four
 * corners of the view. onMeasure trims the view to a square whose side is a whole number of steps
 * and puts the dots back at their start corners. Each onDraw draws every dot, moves only the dot
 * after the one that last reached a corner, and schedules the next frame about 13 ms later. The
 * corner codes are 0, 1, 2 and 4.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新动画View
 */
public class RefreshView extends View {
	
	class Dot {
		int state; // 0: left top, 1: right top, 2: right bottom, 4: left bottom
		int x;
		int y;
		int dx;
		int dy;

		int index;
		
		public Dot(int index) {
			this.index = index;
		}

		/**
		 * At a corner this sets a clockwise direction: from top-left go right, from top-right go
		 * down, from bottom-right go left, from bottom-left go up. When a dot arrives at a corner
		 * different from its last one, it becomes activeIndex, which hands movement to the next
		 * dot. Starting from dots at top-left, bottom-left and bottom-right, dot 0 moves right,
		 * then dot 1 moves up into the corner just freed, then dot 2 moves left, and so on.
		 */
		private void updateState() {
			int last = state;

			if (x == 0 && y == 0) {
				state = 0;
				dx = gap;
				dy = 0;
			} else if (x == size - margin && y == 0) {
				state = 1;
				dx = 0;
				dy = gap;
			} else if (x == size - margin && y == size - margin) {
				state = 2;
				dx = -gap;
				dy = 0;
			} else if (x == 0 && y == size - margin) {
				state = 4;
				dx = 0;
				dy = -gap;
			} else {
				state = -1;
			}
			
			if (state != last && state != -1) {
				activeIndex = index;
			}
		}

		/**
		 * margin doubles as the side length of each dot.
		 */
		private void drawDot(Canvas canvas, Paint paint) {
			canvas.drawRect(x, y, x + margin, y + margin, paint);
		}

		public void setState(int state) {
			this.state = state;

			switch (state) {
			case 0:
				x = y = 0;
				break;
			case 1:
				x = size - margin;
				y = 0;
				break;
			case 2:
				x = y = size - margin;
				break;
			case 4:
				x = 0;
				y = size - margin;
				break;
			}
		}

		void draw(Canvas canvas, Paint paint) {
			updateState();
			drawDot(canvas, paint);

			// Wraps around after the last dot, so movement cycles through all three dots.
			int next = activeIndex + 1;
			if (next == dots.size()) {
				next = 0;
			}

			if (index == next && running) {
				x += dx;
				y += dy;
			}
		}
	}

	private int size;
	private Paint paint;
	private int gap;
	private int margin;
	private boolean running;
	private List<Dot> dots;
	/**
	 * -1 makes the first frame move dot 0, since next is activeIndex + 1.
	 */
	private int activeIndex = -1; // last active dot

	public RefreshView(Context context) {
		this(context, null);
	}

	public RefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);

		int color = 0xFFFFFFFF;
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.RefreshView);
			color = ta.getColor(R.styleable.RefreshView_rvColor, 0xFFFFFFFF);
			ta.recycle();
		}

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);

		dots = new ArrayList<>();
		dots.add(new Dot(0));
		dots.add(new Dot(1));
		dots.add(new Dot(2));
	}

	public void resetDots() {
		activeIndex = -1;

		dots.get(0).setState(0);
		dots.get(1).setState(4);
		dots.get(2).setState(2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		long start = System.currentTimeMillis();
		super.onDraw(canvas);

		for (Dot dot : dots) {
			dot.draw(canvas, paint);
		}

		// Control refresh interval: 13 ms
		long delta = System.currentTimeMillis() - start;
		// If drawing took 5 ms, the next frame is posted 8 ms later. Frames keep being posted
		// either way; running only decides whether dots move.
		if (delta < 13) {
			this.postInvalidateDelayed(13 - delta);
		} else {
			this.postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// For a 50x40 measure: size 40, gap 3, count 13, size trimmed to 39, margin 3 * 6 = 18.
		// Trimming makes the corner offset, 39 - 18 = 21, an exact multiple of gap, so the
		// equality checks in updateState are hit. The guard against a zero gap covers sizes under
		// 12px, which would otherwise divide by zero.
		size = Math.min(getMeasuredHeight(), getMeasuredWidth());
		gap = size / 12;

		if (gap == 0)
			gap = 1;

		int count = size / gap;
		size = count * gap;
		margin = gap * ((count - 1) / 2);

		resetDots();

		setMeasuredDimension(size, size);
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void setStart(boolean start) {
		running = start;
		if (running) {
			invalidate();
		}
	}
}
