/*
 * Picasso transformation that redraws a bitmap as a rounded rectangle inset by a margin. The
 * source is painted through a clamped BitmapShader into a new ARGB bitmap of the same size, so
 * pixels keep their positions and the margin strip and cut corners stay transparent.
 */
package com.bramevel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedCornerTransform implements Transformation {

    private int radius;
    private int margin;

    public RoundedCornerTransform(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);


        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // With a 100 by 80 source and margin 4, the shape spans 4,4 to 96,76, and radius serves as
        // both corner radii.
        RectF rectF = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // The source is recycled once drawn, as Picasso expects when a transformation returns a
        // new bitmap.
        source.recycle();

        return output;
    }

    @Override
    public String key() {
        // The key holds both values, so Picasso caches each radius and margin pair separately.
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ")";
    }
}
