/*
 * Decodes, resizes, rotates, masks, joins and serializes Android bitmaps through static helpers.
 * Resource decoding runs in two passes. A bounds-only read fills outWidth and outHeight, a sample
 * size is derived from those and the caller's limits, and a second stream then decodes the real
 * pixels. rotateBitmap, resizeBitmap and bitmapToPngBytes (when asked) recycle their input, so an
 * input passed to them must not be drawn again afterwards.
 */
package com.bramevel.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils
{
    /**
     * maxWidth and maxHeight bound the decoded size, and their product also becomes the pixel
     * limit. RGB_565 uses two bytes per pixel and has no alpha, half the size of ARGB_8888.
     */
    public static Bitmap decodeSampledResource(int resId, int maxWidth, int maxHeight, Resources res)
    {
        BitmapFactory.Options options = readBitmapOptions(res, resId);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        return decodeResourceStream(res, resId, options, maxWidth, maxHeight);

    }

    /**
     * Needs options whose outWidth and outHeight were already filled by a bounds pass. The
     * resource is opened again because the first stream was consumed. With null options the image
     * decodes at full size. Passing -1 for both limits yields a pixel limit of 1, not -1.
     */
    private static Bitmap decodeResourceStream(Resources res, int resId, BitmapFactory.Options options,int maxWidth,int maxHeight)
    {
        InputStream is = res.openRawResource(resId);
        if(options != null)
        {
            options.inSampleSize = computePowerOfTwoSampleSize(options,maxWidth,maxHeight,maxWidth*maxHeight);
            // Must be cleared, or decodeStream would again read only the bounds and return null.
            options.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is,null,options);

        try
        {
            is.close();
        }
        catch (IOException e)
        {
            /* ignore */
        }
        return bitmap;
    }

    private static BitmapFactory.Options readBitmapOptions(Resources res, int resId)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream is = res.openRawResource(resId);
        BitmapFactory.decodeStream(is, null, options);
        try
        {
            is.close();
        }
        catch (IOException e)
        {
          /* ignore */
        }
        return options;
    }

    /**
     * Rounds the raw size up to a power of two while it is at most 8, and above 8 up to the next
     * multiple of 8: 3 gives 4, 5 gives 8, 9 gives 16 and 17 gives 24. A raw size of 0 skips the
     * loop and gives 1.
     */
    private static int computePowerOfTwoSampleSize(BitmapFactory.Options options,int maxWidth,int maxHeight,int maxNumOfPixels)
    {
        int initialSize = computeInitialSampleSize(options,maxWidth,maxHeight,maxNumOfPixels);
        int roundedSize;
        if(initialSize <= 8)
        {
            roundedSize = 1;
            while (roundedSize<initialSize)
                roundedSize <<= 1;
        }
        else
            roundedSize = (initialSize+7) / 8 *8;

        return roundedSize;
    }

    /**
     * The pixel bound is the floored square root of the area ratio. The side bound is the smaller
     * of the floored per-side ratios. For a 2000x1500 image limited to 400x300 (120000 pixels),
     * the area ratio 25 gives 5 and the sides give 5 and 5, so 5 is returned and the caller rounds
     * it to 8. A 200x100 image under the same limits gets 0 for both bounds and ends at sample
     * size 1.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight, int maxNumOfPixels)
    {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1)? 1 : (int) Math.floor(Math.sqrt(w*h/maxNumOfPixels));
        int widthBound = (maxWidth == -1)? 128 : (int) Math.floor(w/maxWidth);
        int heightBound = (maxHeight == -1)? 128 : (int) Math.floor(h/maxHeight);
        int upperBound = Math.min(widthBound, heightBound);
        if(upperBound < lowerBound)
            // return the larger one when there is no overlapping zone.
            return lowerBound;

        // A limit of -1 means no limit, and with no limits set there is no sampling.
        if((maxNumOfPixels == -1) && (maxWidth == -1) && (maxHeight == -1))
            return  1;
        else if((maxWidth == -1) && (maxHeight == -1))
            return lowerBound;
        else
            return upperBound;
    }

    /**
     * Masks the bitmap to a disc. The opaque disc is drawn first, then SRC_IN keeps source pixels
     * only where the disc is, so the gray colour never shows and only its alpha matters. The disc
     * is centred on the bitmap and its radius is half the width. The ARGB_8888 output keeps
     * everything outside the disc transparent.
     */
    public static Bitmap makeRoundedCorner(Bitmap bitmap)
    {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        final Rect rect = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0,0,0,0);
        paint.setColor(0xff424242);
        canvas.drawCircle(bitmap.getWidth()/2,bitmap.getHeight()/2,bitmap.getWidth()/2,paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap,rect,rect,paint);

        return output;
    }
    /**
     * Returns a new rotated bitmap and recycles the source. If any Error or Exception is thrown,
     * such as running out of memory, it returns null and the source is not recycled.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap,int degrees)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap btm = null;
        try {
            btm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
        } catch (Error e) {

        } catch (Exception e) {

        }
        return btm;
    }
    
    /**
     * Shrinks the bitmap to fit both limits while keeping the aspect ratio. A zero limit, or an
     * image already inside the limits, returns the original object itself. For 1000x500 with
     * limits 400x400, the scales are 0.4 and 0.8, the smaller 0.4 wins, and the result is 400x200.
     */
    public static Bitmap scaleDownBitmap(Bitmap original, int maximumWidth, int maximumHeight)
    {
    	if(maximumWidth == 0 || maximumHeight == 0)
    		return original;

        final int originalWidth = original.getWidth();
        final int originalHeight = original.getHeight();
        
        //Check whether compress is required
        if(originalWidth <= maximumWidth && originalHeight <= maximumHeight)
        	return original;

        //How much wide to scale
        final float widthScale = (float)maximumWidth / (float)originalWidth;
        //How much high to scale
        final float heightScale = (float)maximumHeight / (float)originalHeight;
        //Pick the smaller one so that both sides fit into the limits
        final float bettetScale = (heightScale>widthScale)?widthScale:heightScale;

        //Scale width and height by the same factor to keep the aspect ratio
        final int scaledWidth = (int)((float)originalWidth * bettetScale);
        final int scaledHeight = (int)((float)originalHeight * bettetScale);

        Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth,scaledHeight,original.getConfig());
        Canvas canvas = new Canvas(scaledBitmap);
        final Rect srcRect = null;		//The source rectangle in source BitmapDrawable.
        final Rect dstRect = new Rect(0,0,scaledBitmap.getWidth(),scaledBitmap.getHeight()); //Tell where to draw
        final Paint paint = null;
        canvas.drawBitmap(original, srcRect, dstRect, paint);
        return scaledBitmap;
    }
    
    /**
     * Concat two bitmap verticaly
     */
    public static Bitmap concatBitmapsVertically(Bitmap up, Bitmap bottom) {
        // A null side returns the other one unchanged, and two nulls return null.
        if (up == null) {
            return bottom;
        }

        if (bottom == null) {
            return up;
        }

        // The top bitmap sets the width. A bottom of a different width is scaled to that width
        // with its aspect ratio kept, using integer math: a 300x100 bottom under a 600-wide top
        // becomes 600x200. The result is a new ARGB_8888 bitmap with the heights added together.
        final int width = up.getWidth();

        Bitmap bottomResized = null;
        if (bottom.getWidth() != width) {
            final int targetHeight = bottom.getHeight() * width / bottom.getWidth();
            bottomResized = Bitmap.createBitmap(width, up.getHeight() + targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bottomResized);
            bottom = scaleBitmap(bottom, width, targetHeight);

            canvas.drawBitmap(up, 0, 0, null);
            canvas.drawBitmap(bottom, 0, up.getHeight(), null);
        } else {
            bottomResized = Bitmap.createBitmap(width, up.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bottomResized);

            canvas.drawBitmap(up, 0, 0, null);
            canvas.drawBitmap(bottom, 0, up.getHeight(), null);
        }

        return bottomResized;
    }
    
    /**
     * Rescale bitmap
     */
    public static Bitmap scaleBitmap(Bitmap source, int newWidth, int newHeight) {
        // Stretches each axis on its own, so the aspect ratio changes unless both scales match.
        // Filtering is on.
        float scaleX = (float) newWidth / source.getWidth();
        float scaleY = (float) newHeight/ source.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0,
                source.getWidth(), source.getHeight(), matrix, true);
        return bitmap;

    }
    
    /**
     * Forces the view to exactly desiredWidth by desiredHeight, lays it out at the origin, and
     * draws it into a new bitmap of that size.
     */
    public static Bitmap captureView(View view, int desiredWidth, int desiredHeight)
    {
    	if(view == null)
    		return null;

        view.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY),
        		View.MeasureSpec.makeMeasureSpec(desiredHeight, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
 
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Shifts by the negative scroll offset so the scrolled-to content lands at the bitmap's
        // origin.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }
    
	/**
	 * When one side exceeds its limit, that side's ratio is used, and when both exceed their
	 * limits, the larger ratio is used. The ratios come from integer division, so they are already
	 * whole: a 2500x800 image with limits 1000x1000 gives 2. A side exactly equal to its limit
	 * matches no branch, so the sample size stays 1.
	 */
	public static Bitmap decodeSampledFile(String filePath, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);

		float sampleSize = 1;

		// 计算高度的缩放比
		if (opts.outHeight > height && opts.outWidth < width) {
			sampleSize = opts.outHeight / height;
		}

		// 计算宽度的缩放比
		else if (opts.outHeight < height && opts.outWidth > width) {
			sampleSize = opts.outWidth / width;
		}
		// 高宽都大于，也就是图片两个方向都大于屏幕的
		else if (opts.outHeight > height && opts.outWidth > width) {
			float ratioHeight = (float) (opts.outHeight / height);
			float ratioWidth = (float) (opts.outWidth / width);
			// 哪个比例大就用哪个比例，使得超出的部分被压缩干净
			sampleSize = (ratioHeight > ratioWidth) ? ratioHeight : ratioWidth;
		}

		// sampleSize必须是整数
		sampleSize = (float) Math.ceil(sampleSize);

		opts.inJustDecodeBounds = false;
		opts.inSampleSize = (int) sampleSize;

		Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
		return bitmap;
	}

	/**
	 * Writes at quality 100 and replaces any existing content in the file. Every exception is
	 * caught and not reported, so the caller cannot tell whether the file was written. PNG ignores
	 * the quality value.
	 */
	public static void saveBitmap(Bitmap map,Bitmap.CompressFormat format ,File path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			map.compress(format, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Compression runs before the optional recycle because a recycled bitmap's pixels can no
	 * longer be read.
	 */
	public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		if(needRecycle) {
			bitmap.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (IOException e) {
		}
		return result;
	}
	
	/**
	 * Scales to exactly newW by newH without keeping the aspect ratio. createBitmap may return the
	 * source itself when nothing changes, so the source is recycled only when a different object
	 * comes back.
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int newW, int newH) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix m = new Matrix();
        float sx = (float) newW / w;
        float sy = (float) newH / h;
        m.postScale(sx, sy);
        Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
        if (!newBmp.equals(bitmap)) {
            bitmap.recycle();
        }
        return newBmp;
    }
}
