/*
 * Draws one fill-in blank inside text: an underline or stroke frame, a state background, and the
 * blank's content as plain text, as a pair of StaticLayouts, or as a bitmap with a "{id}" label.
 * setPosition derives an inner draw rectangle from the bounds and text height and hands it to the
 * helper drawables, and setMode picks colours and drawables for the mode and re-applies that
 * rectangle. setText, setLayouts and setImage switch between the three kinds of content, and each
 * clears what the others set. They also recolour the text paint from the enabled, filled and
 * selected flags. In writing mode, focus starts a Handler that toggles cursorVisible every 500 ms
 * and calls the attached view's applySpans, until the blank is unfocused or the view is gone.
 */
package com.bramevel.ui.view.fillinblanks;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

import java.lang.ref.WeakReference;

public class BlankDrawable extends Drawable {

	/**
	 * Message code for the blink ticks; release removes pending ticks by this code.
	 */
	private final static int what = 199999;
	private boolean selected = false;
	private boolean filled = false;
	private int strokeWidth = 3;
	private int blankId;
	private String text = "";
	private boolean enabled = true;
	/**
	 * Toggled by BlinkHandler; draw shows the "|" cursor or blinkLayout only while this is true
	 * and the blank is focused in writing mode.
	 */
	private boolean cursorVisible = true;
	private boolean blinking = false;
	public static final int MODE_NORMAL = 0;
	public static final int MODE_FOR_RIGHT = 1;
	public static final int MODE_FOR_FALSE = 2;
	public static final int MODE_FOR_WRITING = 3;
	private int mode = MODE_NORMAL;
	private int textColor, activeColor, focusColor;
	private Drawable disabledDrawable;
	private BitmapDrawable imageDrawable;
	private WeakReference<ClickImgSpanTextView> testAnswerTextView;
	private StaticLayout layout;
	private StaticLayout blinkLayout;
	private int layoutOffset;

	/**
	 * The bound fields keep the raw bounds given to setBounds; the draw fields hold the inner
	 * rectangle from setPosition, used for the helper drawables and for placing the text.
	 */
	private int boundLeft, boundRight, boundBottom;
	private int drawLeft, drawTop, drawRight, drawBottom;

	private int textHeight;
	private float textX, textY;
	/**
	 * Read by setBounds, where it changes the reported bottom once a layout is set.
	 */
	private int extraSpace;

	private Paint borderPaint;
	private Drawable strokeDrawable;
	private Drawable stateDrawable;
	private Drawable overlayDrawable;
	private TextPaint textPaint;
	private int grayColor;
	private Handler blinkHandler;

	public BitmapDrawable getImageDrawable() {
		return imageDrawable;
	}

	BlankDrawable(int blankId, Resources res, float textSize) {
		this(blankId, res, textSize, MODE_NORMAL);
	}

	/**
	 * 获取一个空格子
	 * 
	 * @param res
	 *            资源管理器
	 * @param textSize
	 *            字体大小, {@link Paint#setTextSize(float)}
	 */
	BlankDrawable(int blankId, Resources res, float textSize, int mode) {
		// setMode runs first so that textColor is ready before the paint is coloured. At this
		// point filled is false, so the right and wrong modes start with the empty background, and
		// the draw rectangle is still all zeros.
		setMode(mode, res);
		this.blankId = blankId;
		// The text starts as the id itself; for example, id 3 gives "3".
		text = blankId + "";
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(textSize);
		// Replaces the field's default of 3 with 1dp in pixels; the border paint and the offsets
		// in setPosition and draw use it.
		strokeWidth = DisplayUtil.dpToPx(1.0F, res);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setColor(res.getColor(R.color.main_text_color_04));
		borderPaint.setStrokeWidth(strokeWidth);
		borderPaint.setStyle(Paint.Style.STROKE);
		grayColor = Color.parseColor("#cccccc");
	}

	private void recycleBitmap(BitmapDrawable draw) {
		if (draw != null) {
			if (!draw.getBitmap().isRecycled()) {
				draw.getBitmap().recycle();
			}
		}
	}

	/**
	 * With an image, the label starts one "M" width from the left. Otherwise the text is centred
	 * on drawRight/2; for example, drawRight 100 and a text width of 30 give textX 35. The
	 * baseline centres the font box in drawTop..drawBottom: with top 0, bottom 40, ascent -20 and
	 * descent 5, fontHeight is 25 and textY = 40 - 7.5 - 5 = 27.5.
	 */
	private void updateTextPosition() {
		if (imageDrawable != null) {
			textX = textPaint.measureText("M");
		} else {
			textX = drawRight / 2.f - textPaint.measureText(text) / 2.f;
		}
		float fontHeight = textPaint.descent() - textPaint.ascent();
		textY = drawBottom - (drawBottom - drawTop - fontHeight) / 2.f - textPaint.descent();
	}

	private void recycleImage() {
		if (imageDrawable != null && imageDrawable.getBitmap() != null && !imageDrawable.getBitmap().isRecycled()) {
			imageDrawable.getBitmap().recycle();
		}
	}

	void setPosition(int lb, int tb, int rb, int bb, int h, int extraSpace) {
		this.extraSpace = extraSpace;
		this.textHeight = h;
		// i moves the draw rectangle down by half the text height, or by the whole text height
		// when a layout is set. Without a layout, both sides are also inset by h. Example with lb
		// 0, rb 200, bb 10, h 20, extraSpace 30, stroke 3 and no layout: i = -10, so left 20,
		// right 180, top -33, bottom 14.
		int i = -h / 2;
		if (layout != null) {
			i = -h;
		}
		// Must run before the draw fields are derived, because it updates boundLeft, boundRight
		// and boundBottom and reads the extraSpace and textHeight set just above.
		setBounds(lb, tb, rb, bb);
		drawLeft = boundLeft + (layout == null ? h : 0);
		drawTop = boundBottom - h - extraSpace - strokeWidth - i;
		drawRight = boundRight - (layout == null ? h : 0);
		drawBottom = boundBottom - strokeWidth * 2 - i;

		if (strokeDrawable != null) {
			strokeDrawable.setBounds(drawLeft, drawTop, drawRight, drawBottom);
		}
		stateDrawable.setBounds(drawLeft, drawTop, drawRight, drawBottom);
		if (overlayDrawable != null) {
			overlayDrawable.setBounds(drawLeft, drawTop, drawRight, drawBottom);
		}
		if (disabledDrawable != null) {
			disabledDrawable.setBounds(drawLeft, drawTop, drawRight, drawBottom);
		}
		updateTextPosition();
	}

	void setMode(int mode, Resources res) {
		this.mode = mode;
		// In the right and wrong modes the background depends on the current filled flag, so
		// calling setMode after content is set changes it. focusColor is -1, which as a colour int
		// is opaque white, everywhere except writing mode; focus paints the text with it.
		if (mode == MODE_FOR_RIGHT) {
			activeColor = res.getColor(R.color.green_right_04);
			focusColor = -1;
			textColor = res.getColor(R.color.main_text_color_04);
			strokeDrawable = null;
			stateDrawable = res.getDrawable(filled ? R.drawable.blank_right : R.drawable.blank_empty);
			disabledDrawable = null;
		} else if (mode == MODE_FOR_FALSE) {
			activeColor = res.getColor(R.color.red_wrong_04);
			focusColor = -1;
			textColor = res.getColor(R.color.main_text_color_04);
			strokeDrawable = null;
			stateDrawable = res.getDrawable(filled ? R.drawable.blank_wrong : R.drawable.blank_empty);
			disabledDrawable = null;
		} else if (mode == MODE_FOR_WRITING) {
			activeColor = res.getColor(R.color.main_color_04);
			focusColor = activeColor;
			textColor = res.getColor(R.color.main_text_color_04);
			strokeDrawable = res.getDrawable(R.drawable.blank_default_stroke);
			stateDrawable = strokeDrawable;
			disabledDrawable = res.getDrawable(R.drawable.blank_disable_stroke);
		} else {
			activeColor = res.getColor(R.color.main_color_04);
			focusColor = -1;
			textColor = res.getColor(R.color.main_text_color_04);
			strokeDrawable = null;
			disabledDrawable = null;
			stateDrawable = res.getDrawable(R.drawable.blank_default_fill_blank);
		}
		overlayDrawable = null;

		// Newly loaded drawables have no bounds, so the current draw rectangle is applied again;
		// before setPosition that rectangle is all zeros.
		if (strokeDrawable != null) {
			strokeDrawable.setBounds(drawLeft, drawTop, drawRight, drawBottom);
		}
		stateDrawable.setBounds(drawLeft, drawTop, drawRight, drawBottom);
		if (overlayDrawable != null) {
			overlayDrawable.setBounds(drawLeft, drawTop, drawRight, drawBottom);
		}
		if (disabledDrawable != null) {
			disabledDrawable.setBounds(drawLeft, drawTop, drawRight, drawBottom);
		}
	}

	/**
	 * Switches to image content. The label becomes "{id}" at one "M" width from the left, and the
	 * bitmap goes right after the width of "M" plus the label. The bitmap is centred vertically:
	 * for draw top 0, bottom 40 and DrawH 20, top is 10.
	 */
	void setImage(Bitmap bitmap, int drawW, int DrawH) {
		recycleImage();
		text = "{" + blankId + "}";
		layout = null;
		filled = true;
		textPaint.setColor(enabled ? activeColor : grayColor);
		imageDrawable = new BitmapDrawable(bitmap);
		updateTextPosition();
		int left = (int) textPaint.measureText("M" + text);
		int top = drawTop + (drawBottom - drawTop - DrawH) / 2;
		imageDrawable.setBounds(left, top, left + drawW, top + DrawH);
	}

	/**
	 * layout is drawn normally and blinkLayout while the cursor shows, both shifted by offset on
	 * each axis. Text positions are not updated because the plain-text draw path is not used while
	 * a layout is set.
	 */
	void setLayouts(StaticLayout layout, StaticLayout blinkLayout, int offset, String text) {
		recycleImage();
		imageDrawable = null;
		this.text = text;
		this.layout = layout;
		this.blinkLayout = blinkLayout;
		this.filled = !TextUtils.isEmpty(text);
		this.layoutOffset = offset;
		textPaint.setColor(filled ? (enabled ? activeColor : grayColor) : (enabled ? textColor : grayColor));
	}

	public void setView(ClickImgSpanTextView view) {
		testAnswerTextView = new WeakReference<>(view);
	}

	/**
	 * Text is filled when non-empty; a focused, filled blank takes focusColor, an enabled one
	 * activeColor or textColor, and a disabled one gray.
	 */
	void setText(String text) {
		recycleImage();
		this.text = text;
		updateTextPosition();
		filled = !TextUtils.isEmpty(text);
		layout = null;
		imageDrawable = null;
		textPaint.setColor(filled ? (enabled ? (selected ? focusColor : activeColor) : grayColor) : (enabled ? textColor
				: grayColor));
	}

	/**
	 * Uses textColor or gray even for filled blanks; a later setText or unfocus brings back the
	 * filled colour.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		textPaint.setColor((enabled ? textColor : grayColor));
	}

	public int getBlankId() {
		return blankId;
	}

	public void setFilled(boolean filled) {
		this.filled = filled;
	}

	public String getText() {
		return text;
	}

	TextPaint getTextPaint() {
		return textPaint;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();

		// state is true only for a focused blank in writing mode.
		boolean state = (selected && mode == MODE_FOR_WRITING);

		// The underline sits below boundBottom by half the text height, or by the whole text
		// height with a layout. Writing blanks that are focused, empty or showing an image get no
		// line and are shifted down three stroke widths instead.
		if ((!state && filled && imageDrawable == null) || mode != MODE_FOR_WRITING) {
			// underline below the blank
			int lineOffset = layout != null ? -textHeight : -textHeight / 2;
			canvas.drawLine(boundLeft, boundBottom - lineOffset, boundRight, boundBottom - lineOffset, borderPaint);
		} else {
			canvas.translate(0, strokeWidth * 3);
		}
		// An enabled text or layout blank shows stateDrawable when selected and the stroke frame
		// when empty; a disabled writing blank shows the disabled frame.
		if (enabled && imageDrawable == null) {
			if (selected) {
				stateDrawable.draw(canvas);
			} else if (filled && overlayDrawable != null) {
				overlayDrawable.draw(canvas);
			} else if (!filled && strokeDrawable != null) {
				strokeDrawable.draw(canvas);
			}
		} else if (!enabled && mode == MODE_FOR_WRITING) {
			disabledDrawable.draw(canvas);
		}
		if (layout == null && imageDrawable == null) {
			String drawText = "";
			// With the cursor showing, an empty blank draws " |" and a filled one its text
			// followed by "|".
			if (state && cursorVisible) {
				drawText = (filled ? text : " ") + "|";
			} else if (state && !filled) {
				// an empty focused blank shows nothing while the cursor is hidden
			} else {
				drawText = text;
			}
			canvas.drawText(drawText, textX, textY, textPaint);
		} else if (imageDrawable == null) {
			canvas.save();
			canvas.translate(layoutOffset, layoutOffset);
			((state && cursorVisible) ? blinkLayout : layout).draw(canvas);
			canvas.restore();
		} else {
			// Image content: frame first, then the bitmap unless it was recycled, then the "{id}"
			// label.
			if (strokeDrawable != null) {
				strokeDrawable.draw(canvas);
			}
			if (imageDrawable.getBitmap() != null && !imageDrawable.getBitmap().isRecycled()) {
				imageDrawable.draw(canvas);
			}
			canvas.drawText(text, textX, textY, textPaint);
		}

		canvas.restore();
	}

	boolean hasContent() {
		return layout != null || imageDrawable != null;
	}

	boolean hasLayout() {
		return layout != null;
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		// off works out to extraSpace/10 - h/2. Example: h 20 and extraSpace 200 give off 10 and
		// spaceOff 10 + 18 = 28, so with a layout, bottom 30 becomes 28 + 20 = 48. When off ≤ 0
		// the reported bottom is just bottom/1.5.
		float p = 10.f;
		float off = textHeight * 1.f / p * (extraSpace * 1.f / (textHeight * 1.f) - p / 2.f);
		float spaceOff = 0;
		if (off > 0) {
			spaceOff = off + textHeight * (p - 1) / p;
		}
		super.setBounds(left, top, right, layout != null ? (int) (spaceOff + bottom / 1.5f) : bottom);
		// These keep the raw values even when the reported bottom was changed; draw and
		// setPosition use them.
		boundLeft = left;
		boundRight = right;
		boundBottom = bottom;
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	/**
	 * Recycles any image bitmap and drops pending blink ticks.
	 */
	void release() {
		recycleBitmap(imageDrawable);
		if (blinkHandler != null) {
			blinkHandler.removeMessages(what);
		}
	}

	/**
	 * The cursor shows at once; blinking starts only in writing mode.
	 */
	void focus() {
		selected = true;
		textPaint.setColor(enabled ? focusColor : grayColor);
		cursorVisible = true;
		invalidateSelf();
		if (mode == MODE_FOR_WRITING) {
			startBlink();
		}
	}

	/**
	 * Does not stop the handler; the next tick sees selected is false and clears blinking.
	 */
	void unfocus() {
		selected = false;
		textPaint.setColor(filled ? (enabled ? activeColor : grayColor) : (enabled ? textColor : grayColor));
		invalidateSelf();
	}

	private void startBlink() {
		// The blinking flag keeps a single chain of delayed messages going; the first toggle comes
		// after 500 ms.
		if (!blinking) {
			blinking = true;
			if (blinkHandler == null) {
				blinkHandler = new BlinkHandler(this);
			}
			blinkHandler.sendEmptyMessageDelayed(what, 500);
		}
	}

	public boolean isFilled() {
		return filled;
	}

	/**
	 * Holds the drawable weakly so pending messages do not keep it alive.
	 */
	private static class BlinkHandler extends Handler {

		WeakReference<BlankDrawable> ref;

		BlinkHandler(BlankDrawable blank) {
			ref = new WeakReference<BlankDrawable>(blank);
		}

		@Override
		public void handleMessage(Message msg) {
			BlankDrawable blank = ref.get();
			if (blank == null) {
				return;
			}
			switch (msg.what) {
			case what:
				// setView must have been called before the first tick, since the reference field
				// itself is read here.
				ClickImgSpanTextView view = blank.testAnswerTextView.get();
				if (blank.selected && view != null) {
					blank.cursorVisible = !blank.cursorVisible;
					view.applySpans();
					sendEmptyMessageDelayed(BlankDrawable.what, 500);
				} else {
					blank.blinking = false;
				}
				break;
			default:
				break;
			}
		}
	}

}
