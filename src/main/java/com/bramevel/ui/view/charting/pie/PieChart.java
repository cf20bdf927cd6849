/*
 * Draws an animated pie whose slices start at twelve o'clock and run clockwise, with a white disc
 * over the middle and a partly transparent tinted center disc that shows the selected slice's
 * score as a percentage. setData computes each entry's share and sweep, and the first draw after
 * it starts a one-second reveal; when the reveal ends, any pending selection is applied. After
 * that, a tap is mapped to a slice by its angle: the slice is pushed outward, the center score
 * updates and the center color may animate. All geometry and text sizes come from the square side
 * chosen in onMeasure.
 */
package com.bramevel.ui.view.charting.pie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {
    private int centerCoord = 0;
    private int ringPadding = 0;
    /**
     * Width of the white band left between the white disc's edge and the tinted inner disc.
     */
    private int ringInset = 0;
	private int viewSize;
    private int entryCount = 0;
    private int outerRadius = 0;
    private int arcRadius = 0;
    private int innerRadius = 0;
    private RectF arcBounds = new RectF();
    private RectF selectedArcBounds = new RectF();
    private float[] sweepAngles;
    private float downRawX;
    private float downRawY;
	private float integerWidth;
	private float decimalWidth;
	private float unitWidth;
	private int bigTextSize;
	private int smallTextSize;
	private float textHeight;

    private Paint fillPaint;
    private String integerText;
    private String decimalText;
    private float integerX;
    private float decimalX;
    private float unitX;
    private float textBaselineY;
    
	/**
	 * 0 shows no decimals, 1 shows one digit, 2 shows two; updateDecimalMode sets it.
	 */
	private int decimalMode;
	/**
	 * Degrees revealed so far, from 0 to 360, driven by sweepAnimator.
	 */
	private float animatedSweep = 0f;
	private boolean hasData = false;
	private boolean hasScore = false;
	private boolean animationStarted = false;
	private boolean animationFinished = false;
	/**
	 * Blank degrees after each slice; setData makes it 0.5 for more than one entry and 0
	 * otherwise.
	 */
	private float sliceGap = 0.5f;
    private ValueAnimator clickAnimator;
    private ValueAnimator sweepAnimator;
    private int innerColor = Color.WHITE;
	private SelectionListener listener = null;
	private Paint textPaint;
	private String unitText = "%";

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
		initAnimators();
	}
	/**
	 * Reads the hundredths of sc. For 12.5 the factor is 1250 - 1200 = 50, a multiple of ten, so
	 * one decimal digit; 7.25 gives 25 and two digits; 3.0 gives 0 and no decimals.
	 */
	private void updateDecimalMode(float sc) {
		int factor = (int) (sc * 100.0F - (int) sc * 100);
		if (factor == 0) {
			this.decimalMode = 0;
		} else if (factor % 10 == 0) {
			this.decimalMode = 1;
		} else {
			this.decimalMode = 2;
		}
	}

	private void animateToColor(int newColor) {
		// Cancelling first lets the new animation start from the color now showing, since the
		// start value is read from innerColor.
		if (this.clickAnimator.isRunning()) {
			this.clickAnimator.cancel();
		}
		this.clickAnimator.setObjectValues(new Object[]{Integer.valueOf(this.innerColor), Integer.valueOf(newColor)});
		this.clickAnimator.start();
	}
	private void initAnimators() {
		this.clickAnimator = ValueAnimator.ofObject(new com.nineoldandroids.animation.ArgbEvaluator(), new Object[]{Integer.valueOf(-1), Integer.valueOf(-1)});
		this.clickAnimator.setDuration(300L);
		this.clickAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				PieChart.this.innerColor = ((Integer) animation.getAnimatedValue()).intValue();
				PieChart.this.invalidate();
			}
		});
		// Reveals the pie from 0 to 360 degrees at an even rate over one second, redrawing on each
		// step.
		this.sweepAnimator = ValueAnimator.ofInt(new int[]{0, 360}).setDuration(1000L);
		this.sweepAnimator.setInterpolator(new LinearInterpolator());
		this.sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				PieChart.this.animatedSweep = ((Integer) animation.getAnimatedValue()).intValue();
				PieChart.this.invalidate();
			}
		});
		this.sweepAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
			@Override
			public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
			}


			@Override
			public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
			}


			@Override
			public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
			}


			@Override
			public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
				// Taps are ignored until this flag is set, and a selection requested through
				// setData(list, index) is applied only here, together with the color animation.
				PieChart.this.animationFinished = true;
				if (PieChart.this.pendingSelectIndex != -1) {
					PieChart.this.setSelectedIndex(PieChart.this.pendingSelectIndex, true);
					if (PieChart.this.listener != null) {
						PieChart.this.listener.onInitialSelected();
					}
				}
			}
		});
	}
	/**
	 * Splits score into a large integer part and small decimal digits according to decimalMode,
	 * then centers integer, decimals and unit as one run across the view. For example, 7.25 in
	 * mode 2 gives "7." and "25", and 12.5 in mode 1 gives "12." and "5". It needs the sizes and
	 * unitWidth set by computeTextSizes.
	 */
	private void updateTextLayout(float score) {
		int intPart = (int) score;
		int decimalPart = (int) (score * 100.0F - intPart * 100);
		if (this.decimalMode == 0) {
			integerText = ("" + intPart);
			decimalText = "";
		} else {
			integerText = (intPart + ".");
			if (decimalPart == 0) {
				decimalText = (this.decimalMode == 1 ? "0" : "00");
			} else if (decimalPart >= 10) {
				decimalText = (this.decimalMode == 1 ? ("" + decimalPart).substring(0, 1) : "" + decimalPart);
			} else {
				decimalText = (this.decimalMode == 1 ? "" : "0" + decimalPart);
			}
		}
		textPaint.setTextSize(bigTextSize);
		integerWidth = textPaint.measureText(integerText);
		textPaint.setTextSize(smallTextSize);
		decimalWidth = textPaint.measureText(decimalText);
		float totalWidth = integerWidth + decimalWidth + unitWidth;
		// Half of the leftover width goes on each side, so the three pieces sit centered together.
		integerX = ((viewSize - totalWidth) * 0.5F);
		decimalX = (integerX + integerWidth);
		unitX = (decimalX + decimalWidth);
	}
    private void initPaints() {
		this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.textPaint.setColor(Color.WHITE);
		this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.fillPaint.setStyle(Paint.Style.FILL);
    }

	private void computeTextSizes() {
		// Text sizes scale with the inner disc's diameter, at 36/110 and 20/110 of it in integer
		// pixels; the baseline sits a quarter of the large text's height below the view center.
		this.bigTextSize = (innerRadius * 2 * 36 / 110);
		smallTextSize = (this.innerRadius * 2 * 20 / 110);
		this.textPaint.setTextSize(smallTextSize);
		unitWidth = textPaint.measureText(unitText);
		this.textPaint.setTextSize(bigTextSize);
		this.textHeight = (textPaint.descent() - textPaint.ascent());
		this.textBaselineY = (viewSize * 0.5F + textHeight * 0.25F);
	}

	public interface SelectionListener {
		void onInitialSelected();

		void onSelected(int index);
	}

    private List<PieEntry> entries = new ArrayList<>();
	private int selectedIndex = -1;
	private int pendingSelectIndex = -1;

	/**
	 * Setting hasScore turns on the center text in onDraw.
	 */
	private void setScore(float score) {
		hasScore = true;
		updateDecimalMode(score);
		updateTextLayout(score);
		invalidate();
	}

	/**
	 * animationStarted is left as it is; setData clears it so that the next draw restarts the
	 * reveal.
	 */
	public void reset() {
		this.animationFinished = false;
		this.animatedSweep = 0f;
		this.selectedIndex = -1;
		this.innerColor = Color.WHITE;
		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		if (!hasData)return;
		// The first draw after setData only starts the reveal and paints nothing; the animator's
		// updates then redraw each frame.
		if (!this.animationStarted) {
			this.animationStarted = true;
			this.sweepAnimator.start();
			return;
		}
		float startAngle = 270F;
		Paint fillPaint = this.fillPaint;
		for (int i = 0; i < entryCount; i++) {
			canvas.save();
			PieEntry entry = this.entries.get(i);
			// The selected slice uses the larger bounds, so it sticks out ringPadding beyond the
			// others.
			RectF arcRect = this.selectedIndex == i ? this.selectedArcBounds : this.arcBounds;
			float sweep = this.sweepAngles[i];
			fillPaint.setColor(entry.color);
			canvas.drawArc(arcRect, startAngle, sweep, true, this.fillPaint);
			// Each slice is followed by sliceGap blank degrees; setData sized the sweeps so that
			// slices and gaps add up to 360.
			startAngle += sweep + sliceGap;
			canvas.restore();
		}
		this.fillPaint.setColor(Color.WHITE);
		// Covers the part not yet revealed with a white wedge from the reveal edge round to twelve
		// o'clock; it uses the larger bounds so that a pushed-out slice is hidden too.
		if (this.animatedSweep != 360F) {
			float sweepAngle = (360F - this.animatedSweep);
			startAngle = (270F + this.animatedSweep);
			canvas.drawArc(this.selectedArcBounds, startAngle, sweepAngle, true, this.fillPaint);
		}

		// A white disc over the middle turns the slices into a ring; the tinted disc drawn next is
		// smaller by ringInset, which leaves a white band.
		canvas.drawCircle(this.centerCoord, this.centerCoord, this.arcRadius, this.fillPaint);
		this.fillPaint.setColor(this.innerColor);
		
		// 204 of 255 is about 80 percent opacity; full alpha is set again right after.
		this.fillPaint.setAlpha(204);
		canvas.drawCircle(this.centerCoord, this.centerCoord, this.innerRadius, this.fillPaint);
		this.fillPaint.setAlpha(255);

		if(this.hasScore){
			// The integer part is drawn large and the decimals and unit small, all on one baseline
			// at the x positions from updateTextLayout.
			textPaint.setTextSize(this.bigTextSize);
			canvas.drawText(this.integerText, this.integerX, this.textBaselineY, this.textPaint);
			textPaint.setTextSize(smallTextSize);
			canvas.drawText(this.decimalText, this.decimalX, this.textBaselineY, this.textPaint);
			canvas.drawText(this.unitText, this.unitX, this.textBaselineY, this.textPaint);
		}
	}
// 测量大小
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthModle = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With an exact width, the side is the smaller of the two given sizes; otherwise it is 60
        // percent of the smaller screen dimension. The view is always measured square.
        if (widthModle == MeasureSpec.EXACTLY) {
            viewSize = Math.min(widthSize, heightSize);
        } else {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);
            viewSize = (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.6F);
        }

        // For a 600 px side: center 300, ringInset 18, ringPadding 50, outerRadius 250, arcRadius
        // 97, innerRadius 79. Slice bounds run from 50 to 550 and the selected bounds from 0 to
        // 600, the full view.
        centerCoord = (viewSize / 2);

        ringInset = ((int) (centerCoord * 0.06f));
        ringPadding = (centerCoord / 6);
        outerRadius = (ringPadding * 5);
        arcRadius = (int) (outerRadius * 0.39f);
        innerRadius = (arcRadius - ringInset);

		int rectLeft = centerCoord - outerRadius;
		int rectRight = centerCoord + outerRadius;
		this.arcBounds.right = (this.arcBounds.bottom = rectRight);
		this.arcBounds.left = (this.arcBounds.top = rectLeft);
		this.selectedArcBounds.right = (this.selectedArcBounds.bottom = (rectRight + this.ringPadding));
		this.selectedArcBounds.left = (this.selectedArcBounds.top = (rectLeft - this.ringPadding));
		computeTextSizes();
		setMeasuredDimension(this.viewSize, this.viewSize);
		// Without data, the score text is laid out for 0.
		if (!this.hasData) {
			updateTextLayout(0.0F);
		}
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Returning true on down is what delivers the up event here.
		if (action == MotionEvent.ACTION_DOWN) {
			this.downRawX = event.getRawX();
			this.downRawY = event.getRawY();
			return true;
		}
		if (action == MotionEvent.ACTION_UP) {
			// A tap counts only after the reveal ends, and only if the finger moved less than 5
			// raw pixels in each direction.
			if (this.animationFinished) {
				float raw_dx = Math.abs(this.downRawX - event.getRawX());
				float raw_dy = Math.abs(this.downRawY - event.getRawY());
				if (Math.max(raw_dx, raw_dy) < 5F) {
					float absX = event.getX() - this.centerCoord;
					float absY = event.getY() - this.centerCoord;
					double angle = Math.atan2(absY, absX);
					// clockwise position from 12 o'clock, as a percentage of the full circle
					float percent = ((float) (angle / 6.283185307179586D * 360.0D) + 90.0F + 360.0F) % 360.0F * 100.0F / 360.0F;
					// Walks the cumulative shares, stored in percent by setData, to the first
					// slice whose running total passes the tap. For shares 30, 50 and 20, a tap at
					// 60 percent stops at index 1, since 30 + 50 = 80 > 60.
					float sum = 0.0F;
					int clickIndex = 0;
					while (clickIndex < this.entryCount) {
						PieEntry entry = this.entries.get(clickIndex);
						sum += entry.share;
						if (sum > percent) {
							setScore(entry.score);
							if (this.colorChangeOnClick) {
								animateToColor(entry.color);
							}
							break;
						}
						clickIndex++;
					}
					// If no slice matched, the selection falls back to index 0; score and color
					// change only when a slice matched.
					if (clickIndex >= this.entryCount) {
						clickIndex = 0;
					}

					// The listener and the redraw fire only when the selection changes.
					if (clickIndex != this.selectedIndex) {
						this.selectedIndex = clickIndex;
						if (this.listener != null) {
							this.listener.onSelected(this.selectedIndex);
						}
						invalidate();
					}
				}
			}
			return true;
		}
		return true;
	}

	private boolean colorChangeOnClick = true;
	public void setClickColorChange(boolean c) {
		this.colorChangeOnClick = c;
	}

	/**
	 * Restarts the chart: selection and reveal are cleared, a fresh reveal runs on the next draw,
	 * and any pending selection is dropped. Each sweep is its share of 360 minus all the gaps. For
	 * values 1 and 3, the shares are 25 and 75, 359 degrees are available, and the sweeps are
	 * 89.75 and 269.25.
	 */
	public void setData(List<PieEntry> entryList) {
		reset();
		this.animationStarted = false;
		this.pendingSelectIndex = -1;
		this.hasData = true;
		// The list is kept rather than copied, shares are written into its entries, and onDraw and
		// touch handling read it later.
		this.entries = entryList;
		this.entryCount = entryList.size();
		this.sliceGap = entryList.size() > 1 ? 0.5F : 0.0F;
		this.sweepAngles = new float[this.entryCount];
		float sum = 0.0F;
		for (int i = 0; i < this.entryCount; i++) {
			sum += this.entries.get(i).value;
		}
		for (int i = 0; i < this.entryCount; i++) {
			PieEntry entry = this.entries.get(i);
			entry.share = (entry.value * 100.0F / sum);
			this.sweepAngles[i] = (entry.share / 100.0F * (360.0F - this.entryCount * this.sliceGap));
		}
		invalidate();
	}

	public void setData(List<PieEntry> entries, int selectedIndex) {
		// Set after setData, which clears it, and read at the end of the reveal. A later
		// setData(list) clears it again.
		setData(entries);
		this.pendingSelectIndex = selectedIndex;
	}
	public void setInnerColor(int innerColor) {
		this.innerColor = innerColor;
		invalidate();
	}
	public void setOnSelectedListener(SelectionListener listener) {
		this.listener = listener;
	}
	/**
	 * index must lie within entries, since it is looked up directly; the call updates the score
	 * text and, if animate is set, fades the center to the slice color.
	 */
	public void setSelectedIndex(int index, boolean animate) {
		this.selectedIndex = index;
		PieEntry entry = this.entries.get(this.selectedIndex);
		setScore(entry.score);
		if (animate) {
			animateToColor(entry.color);
		}
		invalidate();
	}
}
