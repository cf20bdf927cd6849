/*
 * Draws a chosen word between a prefix and a suffix on one baseline, with a stroke mark whose
 * shape follows the operate type: a diagonal line for 0, a caret before the word for 1, an
 * underline for 2 and a caret after it for 3. An answer string is drawn below the bounds in a
 * colour set by the state. Callers set the words, then call layoutIn (or setHint) to compute the
 * coordinates that draw and setAnswer read, then call setAnswer. The nested ItemLayout takes a
 * key-ordered list of these drawables and shifts, resizes and ellipsizes their answer strings so
 * they stay between 0 and a right limit without overlapping.
 */
package com.bramevel.ui.view.errorcorrection;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.bramevel.R;
import com.bramevel.common.beans.jsonsend.CorrectionAnswer;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class AnswerTagDrawable extends Drawable
{

	/**
	 * Measured width of hint; resolveLeft also uses it as each answer's default slot width.
	 */
	private float hintWidth;

	private Drawable coverDrawable;

	/**
	 * Where the span last drew this drawable; ItemLayout adds it to local x values to compare
	 * answers in row coordinates.
	 */
	private int anchorX;

	private int anchorY;

	/**
	 * Stays -1 until setAnswer gives a type; drawMark then draws nothing, and hasAnswer treats the
	 * drawable as unanswered.
	 */
	private int operateType = -1;

	private int answerIndex;

	private int lineY;

	private int lineBottom;

	private int middleX;

	private int rightX;

	private int top;

	private int boundLeft;

	private int boundRight;

	private int boundBottom;

	private int iconBottom;

	private int rightEdge;

	private int contentLeft;

	private Path leftTickPath;

	private Path rightTickPath;

	private float unitSize;

	private int strokeWidth;

	/**
	 * the hint text
	 */
	private String hint = "";

	/**
	 * the answer text
	 */
	private String answer = "";

	private String displayText = "";

	private String wordChoose = "";

	private String prefix = "";

	private String suffix = "";

	private int textColor;

	private TextPaint textPaint;

	/**
	 * Set by applyOperateType; state 3 hides the mark but still draws the answer text.
	 */
	private int colorState = 0;

	private int color;

	private Paint strokePaint;

	private TextPaint fillPaint;

	private float textY;

	private float textX;

	private float hintX;

	private float baseY;

	/**
	 * When true, paddedWidth drops the trailing gap; only ItemLayout sets it.
	 */
	private boolean lastInRow = false;

	private int key;

	private float leftTickX;

	private float rightTickX;

	private float centerX;

	/**
	 * Italic face, applied to the chosen word only while highlighted.
	 */
	private Typeface boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);

	private Typeface normalTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);

	/**
	 * textX as setAnswer placed it; resolveLeft restores it before every relayout.
	 */
	private float savedTextX;

	private boolean highlighted = false;

	private boolean hasWord = false;

	private float answerWidth;

	private float wordWidth;

	/**
	 * Width ItemLayout gives the answer; ellipsizeAnswer truncates the text to fit it.
	 */
	private float slotWidth;

	/**
	 * Start position after left/right clamping; pushBack never moves an answer back beyond it.
	 */
	private float prevTextX;

	private float ellipsisWidth;

	AnswerTagDrawable(int key, Resources resource, float textSize)
	{
		strokeWidth = DisplayUtil.dpToPx(1.5f, resource);
		textColor = resource.getColor(R.color.main_text_color_04);
		this.key = key;
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(textSize);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setColor(color);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setStyle(Paint.Style.STROKE);
		fillPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(color);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setTextSize(textSize);
		coverDrawable = resource.getDrawable(R.drawable.error_correction_cover);
		// Sets state 0 and gives both paints their real colour, since color is still 0 when the
		// paints are created above.
		applyOperateType(0, resource);
	}

	@Override
	public void draw(Canvas canvas)
	{
		// The face is reset right after the word is drawn, so the prefix and suffix never inherit
		// the italic.
		if (highlighted && hasWord)
		{
			textPaint.setTypeface(boldTypeface);
			coverDrawable.draw(canvas);
		}
		canvas.drawText(wordChoose, middleX, baseY, textPaint);
		textPaint.setTypeface(normalTypeface);
		canvas.drawText(prefix, hintX, baseY, textPaint);
		canvas.drawText(suffix, rightX, baseY, textPaint);
		drawMark(canvas);
	}

	private void drawMark(Canvas canvas)
	{
		// Each known type draws its mark unless colorState is 3, then falls through to the answer
		// text; any other type returns before the text is drawn.
		switch (operateType)
		{
			case 0:
			{
				if (colorState != 3) canvas.drawLine(middleX, lineY, rightX, lineBottom, strokePaint);
			}
			break;
			case 1:
			{
				if (colorState != 3) canvas.drawPath(leftTickPath, strokePaint);
			}
			break;
			case 2:
			{
				if (colorState != 3)
				{
					canvas.drawLine(middleX, iconBottom, rightX, iconBottom, strokePaint);
				}
			}
			break;
			case 3:
			{
				if (colorState != 3) canvas.drawPath(rightTickPath, strokePaint);
			}
			break;
			// no mark and no answer text without a known operate type
			default:
				return;
		}
		drawDisplayText(canvas, textX);
	}

	private void drawDisplayText(Canvas canvas, float x)
	{
		canvas.drawText(displayText, x, textY, fillPaint);
	}

	private void layoutText()
	{
		hintWidth = textPaint.measureText(hint);
		// Centres the hint between 0 and the right bound.
		hintX = rightEdge * 0.5f - hintWidth * 0.5f;
		float textHeight = textPaint.descent() - textPaint.ascent();
		// Centres the text box between top and iconBottom, e.g. top 0, iconBottom 40, height 20,
		// descent 5 gives baseline 25.
		baseY = iconBottom - (iconBottom - top - textHeight) * 0.5f - textPaint.descent();
		ellipsisWidth = fillPaint.measureText("...");
		// Must run after baseY and unitSize are set, because the carets hang from baseY.
		layoutArrows();
	}

	private void layoutArrows()
	{
		// Reached only through layoutText, so words passed to setWords take effect only after a
		// later layoutIn or setHint.
		hasWord = !TextUtils.isEmpty(wordChoose);

		middleX = (int) (contentLeft + textPaint.measureText(prefix));
		wordWidth = textPaint.measureText(wordChoose);
		rightX = (int) (middleX + wordWidth);
		coverDrawable.setBounds(middleX, top, rightX, iconBottom);
		// The int sum is halved by integer division before it becomes a float.
		centerX = (middleX + rightX) / 2;

		// Caret apex sits half a unit outside the word edge, and its arms reach one unit sideways
		// and 1.5 units down; with unitSize 8 and middleX 100 the apex is at 96 and the arm ends
		// at 88 and 104.
		leftTickX = middleX - unitSize / 2f;
		leftTickPath = new Path();
		leftTickPath.moveTo(leftTickX - unitSize, baseY + unitSize * 1.5f);
		leftTickPath.lineTo(leftTickX, baseY);
		leftTickPath.lineTo(leftTickX + unitSize, baseY + unitSize * 1.5f);

		rightTickX = rightX + unitSize / 2f;
		rightTickPath = new Path();
		rightTickPath.moveTo(rightTickX + unitSize, baseY + unitSize * 1.5f);
		rightTickPath.lineTo(rightTickX, baseY);
		rightTickPath.lineTo(rightTickX - unitSize, baseY + unitSize * 1.5f);
	}

	private float paddedWidth()
	{
		if (!lastInRow)
		{
			// Three units of spacing after every answer except the one marked last in the row.
			return answerWidth + unitSize * 3;
		}
		return answerWidth;
	}

	CorrectionAnswer toAnswer()
	{
		CorrectionAnswer a = new CorrectionAnswer();
		// Type 0 reports the chosen word as its answer; the others report the typed text.
		if (operateType == 0)
		{
			a.setAnswer(wordChoose);
		}
		else
		{
			a.setAnswer(answer);
		}
		a.setOperateType(operateType);
		a.setWordChoose(wordChoose);
		a.setWordIndex(answerIndex);
		return a;
	}

	void setAnchor(int x, int y)
	{
		anchorX = x;
		anchorY = y;
	}

	void layoutIn(int left, int y, int right, int bottom, int paddingV, int unitIconSize, float unitSize)
	{
		// unitSize is stored first because layoutText reaches layoutArrows, which reads it.
		this.unitSize = unitSize;
		setBounds(left, y, right, bottom);
		contentLeft = boundLeft;
		// Bands are measured up from the bottom, e.g. bottom 100, paddingV 10, icon 40, stroke 3
		// gives top 50, lineY 60, iconBottom 97, lineBottom 90 and textY 132, below the bounds.
		top = boundBottom - paddingV - unitIconSize;
		lineY = boundBottom - unitIconSize;
		rightEdge = boundRight;
		iconBottom = boundBottom - strokeWidth;
		lineBottom = boundBottom - paddingV;
		textY = boundBottom + unitIconSize * 0.8f;
		layoutText();
		int dp5 = unitIconSize / 4;
	}

	/**
	 * Sets the colour state, not the operate type; both paints receive the resulting colour.
	 */
	void applyOperateType(int state, Resources resource)
	{
		colorState = state;
		switch (colorState)
		{
			default:
			{
				color = resource.getColor(R.color.error_correction_exercise);
			}
			break;
			// 正确
			case 1:
			{
				color = resource.getColor(R.color.error_correction_right);
			}
			break;
			// 错误
			case 2:
			{
				color = resource.getColor(R.color.error_correction_wrong);
			}
			break;
			case 3:
			{
				color = resource.getColor(R.color.main_color_04);
				// Recentres the answer under the word, so it expects layout and setAnswer to have
				// run already.
				textX = centerX - answerWidth * 0.5f;
			}
		}
		strokePaint.setColor(color);
		fillPaint.setColor(color);
	}

	void setAnswer(int operateType, String displayText)
	{
		// 100 keeps the current type and only replaces the text.
		if (operateType != 100)
		{
			this.operateType = operateType;
		}
		this.displayText = displayText;
		answer = displayText;
		answerWidth = fillPaint.measureText(displayText);
		float offset = answerWidth * 0.5f;
		// Centres the answer under the word for types 0 and 2, under the caret for 1 and 3; e.g.
		// leftTickX 96 and width 40 give textX 76. Type -1 leaves textX unchanged.
		switch (this.operateType)
		{
			case 0:
			{
				textX = centerX - offset;
			}
			break;
			case 1:
			{
				textX = leftTickX - offset;
			}
			break;
			case 2:
			{
				textX = centerX - offset;
			}
			break;
			case 3:
			{
				textX = rightTickX - offset;
			}
		}
		savedTextX = textX;
	}

	private void ellipsizeAnswer()
	{
		// Only when the padded answer exceeds its slot; otherwise displayText keeps whatever
		// resolveLeft reset it to.
		if(paddedWidth() > slotWidth + 0.1f)
		{
			// E.g. slot 100, ellipsis 12, unit 8 give a limit of 80; a 95-wide answer keeps the
			// characters whose cumulative width stays within 80, then "...".
			float maxRight = slotWidth - ellipsisWidth - unitSize;
			if(answerWidth < maxRight + unitSize)
			{
				displayText = answer;
			}
			else
			{
				StringBuilder padded = new StringBuilder();
				float totalWidth = 0;
				int length = answer.length();
				for (int i = 0; i < length; i++)
				{
					String current = String.valueOf(answer.charAt(i));
					float currentWidth = fillPaint.measureText(current);
					totalWidth += currentWidth;
					if (totalWidth > maxRight)
					{
						break;
					}
					padded.append(current);
				}
				padded.append("...");
				displayText = padded.toString();
			}
		}
	}

	/**
	 * Stores the words only; positions are recomputed by the next layoutIn or setHint.
	 */
	public void setWords(int index, String hint, String choose, String replace)
	{
		this.answerIndex = index;
		this.prefix = hint;
		this.suffix = replace;
		this.wordChoose = choose;
	}

	void setHint(String hint)
	{
		this.hint = hint;
		layoutText();
	}

	public void setAlpha(int alpha)
	{
	}

	public void setColorFilter(ColorFilter cf)
	{
	}

	public int getOpacity()
	{
		return PixelFormat.UNKNOWN;
	}

	boolean hasAnswer(boolean accurate)
	{
		// Parsed as (typed and non-empty) OR (accurate and type 0).
		return operateType != -1 && !TextUtils.isEmpty(answer) || accurate && operateType == 0;
	}

	public int getOperateType()
	{
		return operateType;
	}

	int getAnchorX()
	{
		return anchorX;
	}

	int getAnchorY()
	{
		return anchorY;
	}

	int getKey()
	{
		return key;
	}

	public Point getWordPoint()
	{
		return new Point((int) (anchorX + middleX + wordWidth / 2), (int) (anchorY - top * 0.9f));
	}

	public int getAnswerIndex()
	{
		return answerIndex;
	}

	public int getTextBottom()
	{
		return (int) (iconBottom - top * 1.2f);
	}

	@Override
	public int hashCode()
	{
		// Hashing and equals both use only the key, which ItemLayout also treats as identity and
		// order.
		return key;
	}

	float getHintWidth()
	{
		return hintWidth;
	}

	public String getWordChoose()
	{
		return wordChoose;
	}

	boolean hasWord()
	{
		return hasWord;
	}

	void highlight()
	{
		highlighted = true;
	}

	void unhighlight()
	{
		highlighted = false;
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom)
	{
		// Caches the edges that layoutIn reads right after calling this.
		super.setBounds(left, top, right, bottom);
		this.boundLeft = left;
		this.boundRight = right;
		this.boundBottom = bottom;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o instanceof AnswerTagDrawable)
		{
			AnswerTagDrawable other = (AnswerTagDrawable) o;
			return other.key == key;
		}
		return false;
	}

	/**
	 * Static helpers that lay out the answer strings of a list of drawables sharing a row, in row
	 * coordinates from 0 to maxRight.
	 */
	static class ItemLayout
	{

		/**
		 * Resets text, position and slot to their unclamped values, shifts the answer right if it
		 * would start left of 0, and returns its absolute left.
		 */
		private static float resolveLeft(AnswerTagDrawable answer)
		{
			answer.displayText = answer.answer;
			answer.textX = answer.savedTextX;
			answer.slotWidth = answer.hintWidth;
			if(answer.anchorX + answer.savedTextX < 0)
			{
				answer.textX = -answer.anchorX;
			}
			answer.prevTextX = answer.textX;
			return answer.anchorX + answer.textX;
		}

		/**
		 * Pulls the answer left so its padded right edge lands on maxRight; e.g. anchor 300, saved
		 * -10, padded 60, limit 340 gives textX -20. Run after resolveLeft, so this clamp wins
		 * when both apply.
		 */
		private static float resolveRight(AnswerTagDrawable answer, int maxRight)
		{
			if (answer.anchorX + answer.paddedWidth() + answer.savedTextX > maxRight)
			{
				answer.textX = maxRight - answer.paddedWidth() - answer.anchorX;
			}
			answer.prevTextX = answer.textX;
			return answer.anchorX + answer.paddedWidth() + answer.textX;
		}

		private static void distribute(float totalPadded, float occupiedRight, float reserveLeft, float reserveRight, List<AnswerTagDrawable> sorted,
				int length)
		{
			// When everything fits, the block spans totalPadded and starts centred on the natural
			// span; otherwise it spans from 0 to occupiedRight and slots shrink proportionally.
			float startX = 0;
			float endX = occupiedRight;
			if(totalPadded < occupiedRight)
			{
				endX = totalPadded;
				// E.g. total 200, reserve 120 to 280 gives unbalance 40, so the start moves 20
				// left to 100 and the block ends at 300, widening both sides equally.
				float unbalance = totalPadded - reserveRight + reserveLeft;
				float reduce = unbalance * 0.5f;
				if(reduce <= 0)
				{
					reduce = 0;
				}
				startX = reserveLeft - reduce;
				float endOdd = startX + totalPadded - occupiedRight;
				if(endOdd > 0)
				{
					startX -= endOdd;
				}
			}
			if(startX < 0)
			{
				startX = 0;
			}
			float rest = 0;
			AnswerTagDrawable lessOne = null;
			for(int i = 0; i < length; i++)
			{
				AnswerTagDrawable current = sorted.get(i);
				float padded = current.paddedWidth();
				// Proportional share; each answer needs at least its padded width capped at
				// ellipsis plus eight units. Shortfalls build up in rest and are taken from the
				// widest earlier slot with spare room.
				float slotWidth = padded / totalPadded * endX;
				float maxWidth = current.ellipsisWidth + current.unitSize * 8;
				if(padded > maxWidth)
				{
					padded = maxWidth;
				}
				float diff = slotWidth - rest;
				if (diff > padded)
				{
					// The donor is whichever surplus slot is widest so far; e.g. slots 150, 75, 75
					// with cap 76 become 148, 76, 76.
					boolean selectCurrent = lessOne == null || slotWidth > lessOne.slotWidth;
					if(selectCurrent)
					{
						lessOne = current;
					}
					if (selectCurrent)
					{
						slotWidth = diff;
					}
					else
					{
						lessOne.slotWidth -= rest;
					}
					rest = 0;
				}
				else if(slotWidth < padded)
				{
					rest += padded - slotWidth;
					slotWidth = padded;
				}
				current.slotWidth = slotWidth;
			}
			// Any shortfall left after the loop is charged to the last chosen donor.
			if(rest != 0 && lessOne != null)
			{
				lessOne.slotWidth -= rest;
			}
			// Answers are laid end to end from startX in key order, then truncated to their slots.
			for (AnswerTagDrawable current : sorted)
			{
				current.textX = startX - current.anchorX;
				startX += current.slotWidth;
				current.ellipsizeAnswer();
			}
		}

		/**
		 * Walks from the last answer back to the second, moving answers that were pushed left back
		 * toward their clamped start while room remains before maxRight. Each moved answer's left
		 * becomes the limit for the one before it; the walk stops at the first answer that was not
		 * pushed or has no room.
		 */
		private static void pushBack(float maxRight, List<AnswerTagDrawable> sorted, int length)
		{
			for(int i=length-1; i>0; i--)
			{
				AnswerTagDrawable current = sorted.get(i);
				if(current.textX < current.prevTextX)
				{
					float currentRight = current.anchorX + current.slotWidth + current.textX;
					if(currentRight < maxRight)
					{
						float move = maxRight - currentRight;
						float maxMove = current.prevTextX - current.textX;
						if(move > maxMove)
						{
							current.textX = current.prevTextX;
						}
						else
						{
							current.textX += move;
						}
						maxRight = current.anchorX + current.textX;
					}
					else
					{
						break;
					}
				}
				else
				{
					break;
				}
			}
		}

		static void insertAndLayout(AnswerTagDrawable added, List<AnswerTagDrawable> answers, int maxRight)
		{
			// The reserve span starts from the added answer and widens to cover every other
			// answer's clamped extent.
			float reserveLeft = resolveLeft(added), reserveRight = resolveRight(added, maxRight);
			List<AnswerTagDrawable> sorted = new ArrayList<AnswerTagDrawable>();
			float totalPadded = 0;
			boolean contained = false;
			int addedIndex = 0;
			int sortedIndex = 0;
			AnswerTagDrawable prev = null;

			boolean needLayout = false;
			for (AnswerTagDrawable current : answers)
			{
				// Cleared so paddedWidth includes the gap while widths are summed.
				current.lastInRow = false;
				if (current.key == added.key)
				{
					contained = true;
				}
				else if (current.key < added.key)
				{
					addedIndex++;
				}
				float left = resolveLeft(current);
				reserveLeft = left < reserveLeft ? left : reserveLeft;
				float right = resolveRight(current, maxRight);
				reserveRight = right > reserveRight ? right : reserveRight;
				float padded = current.paddedWidth();
				totalPadded += padded;
				//碰撞检测
				if (!needLayout && prev != null && !TextUtils.isEmpty(current.answer))
				{
					needLayout = overlaps(prev, current);
				}
				if (!TextUtils.isEmpty(current.answer))
				{
					sorted.add(current);
					if (current.key < added.key)
					{
						sortedIndex++;
					}
					prev = current;
				}
			}
			int length = sorted.size();
			if(!contained)
			{
				added.lastInRow = false;
				// keep the answers ordered by key
				answers.add(addedIndex, added);
				if (!TextUtils.isEmpty(added.answer))
				{
					sorted.add(sortedIndex, added);
					totalPadded += added.paddedWidth();
					length++;
					{
						//碰撞检测
						if (!needLayout)
						{
							if (sortedIndex - 1 >= 0)
							{
								needLayout = overlaps(sorted.get(sortedIndex - 1), added);
							}
						}
						if (!needLayout)
						{
							if (sortedIndex + 1 < length)
							{
								needLayout = overlaps(added, sorted.get(sortedIndex + 1));
							}
						}
					}
				}
			}
			// Relayout only on collision or overflow; the last answer loses its trailing gap
			// first.
			if(needLayout || totalPadded > maxRight)
			{
				AnswerTagDrawable last = sorted.get(length - 1);
				last.lastInRow = true;
				distribute(totalPadded, maxRight, reserveLeft, reserveRight, sorted, length);
				pushBack(maxRight, sorted, length);
			}
		}

		private static boolean overlaps(AnswerTagDrawable one, AnswerTagDrawable another)
		{
			// E.g. one starts at 100 and is 50 wide, another ends at 180 and is 40 wide: the span
			// of 80 is less than 90, so they overlap.
			float left = one.textX + one.anchorX;
			float right = another.anchorX + another.paddedWidth() + another.textX;
			return right - left < one.paddedWidth() + another.paddedWidth();
		}
	}
}
