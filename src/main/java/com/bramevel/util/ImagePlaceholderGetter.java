/*
 * Decorates images fetched through PicassoImageGetter for display in a TextView. Images close to
 * the line height are kept as they are. Taller ones are swapped for a drawable that paints
 * placeholder text with the TextView's own paint.
 */
package com.bramevel.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class ImagePlaceholderGetter extends PicassoImageGetter {

  private static class PlaceholderDrawable extends Drawable {
    private TextPaint paint;
    private String text;

    PlaceholderDrawable(String text, TextView textView) {
      this.text = text;
      // Keeps the TextView's paint object itself, so setAlpha and setColorFilter below also change
      // how the TextView draws its own text.
      this.paint = textView.getPaint();
    }

    @Override
    public void draw(Canvas canvas) {
      // The text baseline sits on the bottom edge of the bounds.
      canvas.drawText(this.text, 0.0F, getBounds().bottom, this.paint);
    }

    @Override
    public int getOpacity() {
      return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(int alpha) {
      this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
      this.paint.setColorFilter(colorFilter);
    }
  }

  public ImagePlaceholderGetter(TextView textView, Resources resources, Picasso picasso) {
    super(textView, resources, picasso);
  }

  @Override
  protected Drawable decorateDrawable(TextView textView, BitmapDrawable bitmapDrawable) {
    int i = bitmapDrawable.getIntrinsicHeight();
    int lineHeight = textView.getLineHeight();
    PlaceholderDrawable placeholder;
    // The cutoff is 1.2 line heights: with a 40 px line, images up to 48 px tall stay inline and a
    // 50 px image becomes the placeholder.
    if (i <= lineHeight * 1.2F) {
      super.decorateDrawable(textView, bitmapDrawable);
      return bitmapDrawable;
    }
    // images taller than a line are replaced by a text placeholder
    i = Math.round(textView.getPaint().measureText("【图片】"));
    placeholder = new PlaceholderDrawable("【图片】", textView);
    placeholder.setBounds(0, 0, i, lineHeight);
    return placeholder;
  }
}
