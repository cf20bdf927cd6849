/*
 * Crops a bitmap to its centered square and paints that square as an anti-aliased circle, which
 * Picasso applies as an image transformation.
 */
package com.bramevel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CropCircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // The side is the shorter edge and x, y center the square: a 400x300 source gives size
        // 300, x = 50, y = 0.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(squaredBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader is shifted only when the source isn't already square, so the centered region
        // lands at the new bitmap's origin.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        // The circle fills the whole square, and the corners outside it stay transparent in the
        // ARGB_8888 bitmap.
        canvas.drawCircle(r, r, r, paint);

        // Picasso expects a transformation that returns a new bitmap to recycle its input.
        source.recycle();

        return squaredBitmap;
    }

    @Override
    public String key() {
        // The key has no parameters because the output depends only on the source bitmap.
        return "CropCircleTransformation()";
    }
}
