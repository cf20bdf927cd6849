/*
 * Displays a bitmap fitted and centered in the view at a chosen rotation, and overlays a draggable
 * crop rectangle with a mask, corner marks and a 3x3 grid. It can replace the shown image with the
 * cropped region. setBitmap and rotate only mark the layout dirty; the next onDraw runs fitImage,
 * which sets the shared matrix and scale, builds a new CropRect and only then registers this view
 * as TouchHandler's listener. Touches pass through TouchHandler to onDown, onMove and onUp, which
 * hit-test, drag and reset the CropRect. cropImage and the touch path both use cropRect, so they
 * need at least one draw after a bitmap is set.
 */
package com.bramevel.ui.view.croprotate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bramevel.R;

public class CropImageView extends View implements TouchHandler.TouchCallback{
	private Paint borderPaint;
	private Paint maskPaint;
	private Bitmap bitmap;
	private RotatableBitmap rotatedBitmap;
	private Matrix matrix = new Matrix();
	private CropParams cropParams;
	private CropRect cropRect;
	private boolean needLayout = true;
	/**
	 * View pixels per image pixel, set by fitImage. cropImage and CropRect.toImageRect divide by
	 * it to get back to bitmap pixels.
	 */
	private float scale = 1.0f;  //缩放比率

	private TouchHandler touchHandler = new TouchHandler();

	public CropImageView(Context context) {
		super(context);
		initPaints();
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}
	
	private void loadBitmap(Bitmap bitmap, int rotation) {
		// Recycles the previously displayed bitmap unless it is the one held in bitmap. This keeps
		// the source given to setBitmap alive while intermediate crop results are freed.
		if (rotatedBitmap != null && rotatedBitmap.getBitmap() != this.bitmap)
			rotatedBitmap.recycle();
		rotatedBitmap = new RotatableBitmap(bitmap, rotation);
		// Forces fitImage on the next draw, so the crop rectangle is rebuilt for the new image.
		needLayout = true;	
		invalidate();
	}
	
	private void drawCorners(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(R.color.main_color));
		paint.setStrokeWidth(8);

		// Each mark is a 28 px stroke 8 px wide, moved 4 px inward so the whole stroke stays
		// inside the crop border.
		final int lineL = 28;//角标长度
		final int lineW = 4;//画笔宽度的一半，使角标画在框内

		RectF rect = cropRect.getCropRect();

		// top-left corner
		canvas.drawLine(rect.left , rect.top + lineW , rect.left + lineL, rect.top + lineW, paint);
		canvas.drawLine( rect.left + lineW, rect.top ,  rect.left + lineW, rect.top + lineL, paint);

		// top-right corner
		canvas.drawLine( rect.right - lineL,rect.top + lineW, rect.right, rect.top + lineW, paint);
		canvas.drawLine( rect.right - lineW, rect.top + lineL , rect.right - lineW, rect.top, paint);

		// left-bottom corner
		canvas.drawLine( rect.left + lineW, rect.bottom, rect.left + lineW, rect.bottom - lineL, paint);
		canvas.drawLine( rect.left,  rect.bottom - lineW, rect.left + lineL, rect.bottom - lineW, paint);

		// right-bottom corner
		canvas.drawLine(rect.right - lineW, rect.bottom, rect.right - lineW, rect.bottom - lineL, paint);
		canvas.drawLine(rect.right , rect.bottom - lineW, rect.right - lineL, rect.bottom - lineW, paint);
	}

	/**
	 * 根据设定好的参数，fit图片，和裁剪区域
	 * @param rb
     */
	private void fitImage(RotatableBitmap rb) {
		// Example: a 1080x1500 view and a 2000x1000 display size give scale min(0.54, 1.5) = 0.54,
		// dx 0 and dy (1500 - 540) / 2 = 480, so the image fills the width and is centered
		// vertically.
		int w = this.getWidth();
		int h = this.getHeight();
		//图片和view宽度缩放比较小的那个作为最终一个比例。这哥们同时计算了方向。故后面的translate就fit了
		scale = Math.min((float)w/(float)rb.getDisplayWidth(), (float)h/(float)rb.getDisplayHeight());
		float dx = (w - scale * rb.getDisplayWidth()) / 2;
		float dy = (h - scale * rb.getDisplayHeight()) / 2;
		matrix.reset();
		// The rotation matrix is applied first so the raw bitmap is turned into display
		// orientation; scale and translate then work on display-size coordinates.
		matrix.postConcat(rb.getRotationMatrix());
		matrix.postScale(scale, scale);
		matrix.postTranslate(dx, dy); //最后就fit了
		// The image's on-screen rectangle, which becomes the area the crop rectangle is kept
		// within.
		RectF bounds = new RectF(dx, dy, dx + (rb.getDisplayWidth() * scale), dy + (rb.getDisplayHeight() * scale));
		//区域大小等信息进行等比例缩小
		CropParams actualParams = new CropParams();
		actualParams.aspectX = cropParams.aspectX;
		actualParams.aspectY = cropParams.aspectY;
		float fWidth = cropParams.fixedWidth;
		float fHeight = cropParams.fixedHeight;
		float bWidth = cropParams.boundWidth;
		float bHeight = cropParams.boundHeight;
		// Fixed and bound sizes are given in image pixels and converted to view pixels here; the
		// int cast truncates them.
		actualParams.fixedWidth = (int) (fWidth * scale);
		actualParams.fixedHeight = (int) (fHeight * scale);
		actualParams.boundWidth = (int) (bWidth * scale);
		actualParams.boundHeight = (int) (bHeight * scale);
		// A new CropRect replaces the old one, so each refit (new bitmap, rotation, crop) puts the
		// rectangle back at its initial centered size.
		cropRect = new CropRect(bounds, actualParams);
		// Touch handling starts here; before the first fit TouchHandler has no listener and
		// rejects every event.
		touchHandler.setListener(this);
	}

	/**
	 * Draws the gridlines to help the user align the image.
	 * @param canvas
     */
	private void drawGrid(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(R.color.white));
		paint.setStrokeWidth(1);

		final int numHLines = 2;
		final int numWCols = 2;
		final float rowSpace = 0f;
		final float colSpace = 0f;

		float left = 0f;
		float top = 0f;
		float right = 0f;
		float bottom = 0f;
		RectF rect = cropRect.getCropRect();

		// Both counts are 2 and spacing is 0, so the rectangle is split into thirds: a 300 px wide
		// rectangle gets vertical lines at left + 100 and left + 200.
		float w = (rect.right - rect.left - rowSpace * numHLines) / (numHLines + 1.0f);
		float h = (rect.bottom - rect.top - colSpace * numWCols) / (numWCols + 1.0f);

		for (int i = 1; i < numHLines+1; i++) {
			left = rect.left;
			top = rect.top + h * i + rowSpace * (i - 1);
			right = rect.right;
			bottom = top;
			canvas.drawLine(left, top, right, bottom, paint);
		}

		for (int i = 1; i < numWCols+1; i++) {
			left = rect.left + w * i + colSpace * (i - 1);
			top = rect.top;
			right = left;
			bottom = rect.bottom;
			canvas.drawLine(left, top, right, bottom, paint);
		}
	}

	/**
	 * 遮罩
	 * @param canvas
     */
	private void drawMask(Canvas canvas) {
		// draws a mask over the areas that will be cropped
		for(RectF rect : cropRect.getOuterRects())
			canvas.drawRect(rect, maskPaint);
	}

	private void initPaints() {
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(3);
		borderPaint.setColor(getResources().getColor(R.color.main_color));

		maskPaint = new Paint();
		maskPaint.setAntiAlias(true);
		maskPaint.setStyle(Paint.Style.FILL);
		// Black at alpha 127, about half transparent, darkens everything outside the crop
		// rectangle.
		maskPaint.setARGB(127, 00, 00, 00);
		maskPaint.setStrokeWidth(1);
	}

	/**
	 * Does nothing until a bitmap is loaded. w and h are the crop size in bitmap pixels: a 300x240
	 * view rectangle at scale 0.5 gives a 600x480 result.
	 */
	public void cropImage() {
		if (rotatedBitmap != null) {
			float w =  cropRect.getWidth()/scale;
			float h = cropRect.getHeight()/scale;

			Rect drawFrame = cropRect.toImageRect(scale);
			
			// draw destination bitmap
			RectF dstRect = new RectF(0, 0, w, h);
			Matrix transform = new Matrix();
			// Maps the crop frame, given in display-orientation image coordinates, onto the result
			// bitmap. preConcat makes the bitmap's rotation apply first, so raw pixels are rotated
			// into display orientation before being cut.
			transform.setRectToRect(new RectF(drawFrame), dstRect, Matrix.ScaleToFit.FILL);
			transform.preConcat(rotatedBitmap.getRotationMatrix());
			Bitmap resultBitmap = Bitmap.createBitmap((int)dstRect.width(), (int)dstRect.height(),
					Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(resultBitmap);
			canvas.drawBitmap(rotatedBitmap.getBitmap(), transform, null);
			// The crop becomes the new displayed image with rotation 0, so cropping again works on
			// this result.
			loadBitmap(resultBitmap, 0);
		}
	}

	@Override
	public void onDown(float x, float y) {
		// Selects the drag mode for this gesture from the touch point; later moves use it.
		cropRect.hitTest(x, y);		
	}

	@Override
	public void onMove(float x, float y, float dx, float dy) {
		// Uses only the delta; the previous point passed in is not needed because CropRect keeps
		// its own position.
		cropRect.drag(dx, dy);
		invalidate();
	}
	
	public void setBitmap(Bitmap bitmap, int rotation, CropParams params) {
		cropParams = params;
		this.bitmap = bitmap;
		loadBitmap(bitmap, rotation);
	}
	
	public void setBitmap(Bitmap bitmap, CropParams params) {
		setBitmap(bitmap, 0, params);
	}

	public void release() {
		// Frees both the displayed bitmap and the source. The isRecycled checks skip a bitmap that
		// was already recycled through the other field.
		if (rotatedBitmap != null && !rotatedBitmap.getBitmap().isRecycled()) {
			rotatedBitmap.recycle();
			rotatedBitmap = null;
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public void onUp(float x, float y) {
		// Clears the drag mode, so further moves do nothing until the next down.
		cropRect.reset();
	}

	// public methods

	public void rotate() {
		// Adds 90 degrees per call without wrapping; RotatableBitmap handles any multiple of 90.
		if (rotatedBitmap != null) {
			rotatedBitmap.setRotation(rotatedBitmap.getRotation() + 90);
			needLayout = true;
			invalidate();
		}
	}

	/**
	 * After cropImage this is the cropped result; it is null before setBitmap and after release.
	 */
	public Bitmap getCropBitmap() {
		if (rotatedBitmap != null) {
			return rotatedBitmap.getBitmap();
		} else {
			return null;
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		if (rotatedBitmap != null) {
			// Fitting is delayed to onDraw so getWidth and getHeight reflect the laid-out size.
			if (needLayout) {
				fitImage(rotatedBitmap);
				needLayout = false;
			}
			// Order matters: the bitmap first, then the border and the mask over the outside, with
			// the corners and grid on top.
			canvas.drawBitmap(rotatedBitmap.getBitmap(), matrix, borderPaint);
			canvas.drawRect(cropRect.getCropRect(), borderPaint);
			drawMask(canvas);
			drawCorners(canvas);
			drawGrid(canvas);
		}
		canvas.restore();
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) { 
		// Without a bitmap, touches are still consumed by returning true.
		if(rotatedBitmap != null)
			return touchHandler.handleTouch(event);
		else return true;
	}
}
