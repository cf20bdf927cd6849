/*
 * Draws a ring of stroked arcs, one per entry, starting at twelve o'clock and running
 * counterclockwise, each followed by a white gap. The selected entry also gets a thinner outer
 * arc, and its share appears in the center as a large whole number with a small two-digit decimal
 * and a percent sign. setData stores the list and computes each entry's share as a fraction;
 * drawing reads entries, selectedIndex and the size fixed in onMeasure. When
 * VipNotifier.isListNotEmpty rejects the list, a white filled square is painted instead.
 */
package com.bramevel.ui.view.charting.pie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.util.DisplayUtil;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 新版扇形图
 */

public class PieChartNew extends View {
	private int selectedIndex;
	private int viewHeight;
	private int viewWidth;
	private List<PieEntry> entries = new ArrayList<>();
	/**
	 * Degrees of white gap after each arc.
	 */
	private int gapDegrees = 5;



	public PieChartNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Paint createArcPaint(int color) {
		Paint p = new Paint();
		p.setColor(color);
		p.setStrokeWidth(DisplayUtil.dpToPx(10.0F, getResources()));
		p.setStyle(Paint.Style.STROKE);
		p.setAntiAlias(true);
		return p;
	}

	private Paint createTextPaint(int color) {
		Paint p = new Paint();
		p.setTextAlign(Paint.Align.LEFT);
		p.setColor(color);
		p.setAntiAlias(true);
		p.setTextSize(DisplayUtil.dpToPx(12.0F, getResources()));
		return p;
	}

	private Paint createLinePaint(int color) {
		Paint p = new Paint();
		p.setColor(color);
		p.setStrokeWidth(DisplayUtil.dpToPx(2.5F, getResources()));
		p.setStyle(Paint.Style.STROKE);
		p.setAntiAlias(true);
		return p;
	}

	private Paint createCenterTextPaint(int color) {
		Paint p = new Paint();
		p.setTextAlign(Paint.Align.CENTER);
		p.setColor(color);
		p.setAntiAlias(true);
		p.setTextSize(DisplayUtil.dpToPx(60.0F, getResources()));
		return p;
	}

	private Paint getDefaultPaint() {
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setStrokeWidth(DisplayUtil.dpToPx(10.0F, getResources()));
		p.setStyle(Paint.Style.STROKE);
		p.setAntiAlias(true);
		return p;
	}

	/**
	 * Both rectangles are centered on the origin because onDraw translates the canvas to the view
	 * center. The inner one is inset 12 dp and carries the 10 dp ring; the outer one is inset 2.5
	 * dp and carries the selection line.
	 */
	private RectF getInsideRect() {
		int i = DisplayUtil.dpToPx(12.0F, getResources());
		return new RectF(i - this.viewWidth / 2, i - this.viewHeight / 2, this.viewWidth / 2 - i, this.viewHeight / 2 - i);
	}

	private RectF getOutsideRect() {
		int i = DisplayUtil.dpToPx(2.5F, getResources());
		return new RectF(i - this.viewWidth / 2, i - this.viewHeight / 2, this.viewWidth / 2 - i, this.viewHeight / 2 - i);
	}

	/**
	 * Shares are fractions of the total, from 0 to 1, written into the entries themselves; values
	 * 1 and 3 give 0.25 and 0.75.
	 */
	public void computePercentages() {
		int count = this.entries.size();
		float total = 0.0F;
		for (int i = 0; i < count; i++) {
			total += this.entries.get(i).value;
		}
		for (int i = 0; i < count; i++) {
			PieEntry entry = this.entries.get(i);
			entry.share = (entry.value / total);
		}
	}

	public void clearEntries() {
		this.entries.clear();
		invalidate();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		if (VipNotifier.isListNotEmpty(this.entries)) {
			int count = this.entries.size();
			// Degrees left for arcs after the gaps: four entries with 5-degree gaps leave 340, so
			// a 0.25 share sweeps 85 degrees.
			int sweepTotal = 360 - this.gapDegrees * count;
			canvas.save();
			canvas.translate(this.viewWidth / 2, this.viewHeight / 2);
			for (int k = 0; k < count; k++) {
				PieEntry entry = this.entries.get(k);
				float sweep = entry.share * sweepTotal;
				// Every arc is drawn from -90 degrees with a negative sweep, and the canvas is
				// then rotated by that sweep, so each next arc starts where the last one ended.
				canvas.drawArc(getInsideRect(), -90.0F, -sweep, false, createArcPaint(entry.color));
				if (k == this.selectedIndex) {
					canvas.drawArc(getOutsideRect(), -90.0F, -sweep, false, createLinePaint(entry.color));
				}
				canvas.rotate(-sweep);

				// A white arc of gapDegrees paints over the ring between slices.
				canvas.drawArc(getInsideRect(), -90.0F, -this.gapDegrees, false, getDefaultPaint());
				canvas.rotate(-this.gapDegrees);
			}
		} else {
			canvas.save();
			canvas.translate(this.viewWidth / 2, this.viewHeight / 2);
			Paint p = new Paint();
			p.setColor(Color.WHITE);
			p.setStyle(Paint.Style.FILL);
			canvas.drawRect(getOutsideRect(), p);
		}

		// This pairs with the save in whichever branch ran.
		canvas.restore();
		if (VipNotifier.isIndexValid(this.entries, this.selectedIndex)) {

			Paint paint = createCenterTextPaint(this.entries.get(this.selectedIndex).color);
			// Locale.US keeps the dot separator that the split relies on; a share of 0.4567
			// formats as "45.67" and splits into "45" and ".67%".
			String[] stringThirds = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(100.0F *this.entries.get(this.selectedIndex).share)}).split("\\.");
			String decimalText = "." + stringThirds[1] + "%";
			Paint textPaint = createTextPaint(this.entries.get(this.selectedIndex).color);
			Rect secondRect = new Rect();
			textPaint.getTextBounds(decimalText, 0, decimalText.length(), secondRect);
			Rect firstRect = new Rect();
			paint.getTextBounds(stringThirds[0], 0, stringThirds[0].length(), firstRect);
			int height = firstRect.height();
			int width = firstRect.width();

			// The large whole number is center-aligned but shifted left by half the suffix width,
			// with its baseline half its height below center, so number and suffix sit roughly
			// centered together.
			canvas.drawText(stringThirds[0], this.viewWidth / 2 - secondRect.width() / 2, this.viewHeight / 2 + height / 2, paint);

			paint.setTextSize(DisplayUtil.dpToPx(12.0F, getResources()));
			paint.setTextAlign(Paint.Align.LEFT);

			paint.getTextBounds(stringThirds[0], 0, stringThirds[0].length(), firstRect);

			// The suffix starts just right of the whole number: the center, plus half the number's
			// width, minus the same shift, plus 2 pixels.
			canvas.drawText(decimalText, this.viewWidth / 2 + width / 2 - secondRect.width() / 2 + 2, this.viewHeight / 2 + height / 2, textPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// Each side uses the exact size given, otherwise 200 dp.
		if (widthMode == MeasureSpec.EXACTLY) {
			this.viewWidth = widthSize;
		} else {
			this.viewWidth = DisplayUtil.dpToPx(200.0F, getResources());
		}
		if (heightMode == MeasureSpec.EXACTLY) {
			this.viewHeight = heightSize;
		} else {
			this.viewHeight = DisplayUtil.dpToPx(200.0F, getResources());
		}
		setMeasuredDimension(this.viewWidth, this.viewHeight);
		// After measuring, the height used for drawing is set to the width, so the rectangles and
		// center text work from a square based on the width.
		this.viewHeight = this.viewWidth;
	}

	/**
	 * An index that matches no entry draws no outer arc, and the center text is drawn only when
	 * VipNotifier.isIndexValid accepts the index.
	 */
	public void setCurSelectIndex(int index) {
		this.selectedIndex = index;
		invalidate();
	}


	/**
	 * The list is kept rather than copied, and its entries get their shares written before the
	 * redraw.
	 */
	public void setData(List<PieEntry> entryList, int selectedIndex) {
		this.entries = entryList;
		this.selectedIndex = selectedIndex;

		computePercentages();
		invalidate();
	}

	public void setOnSelectedLisenter(SelectedListener listener) {
	}

	public static abstract interface SelectedListener {
	}
}
