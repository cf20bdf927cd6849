package com.bramevel.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Keeps short images inline and swaps taller ones for a one-line text placeholder.
 */
public class ImagePlaceholderGetter extends PicassoImageGetter {

  /**
   * Draws with the TextView's own paint object, so setAlpha and setColorFilter here also change
   * that view's text.
   */
  private static class PlaceholderDrawable extends Drawable {
    private TextPaint paint;
    private String text;

    PlaceholderDrawable(String paramString, TextView paramTextView) {
      this.text = paramString;
      this.paint = paramTextView.getPaint();
    }

    @Override
    public void draw(Canvas paramCanvas) {
      // The baseline sits at the bottom of the bounds.
      paramCanvas.drawText(this.text, 0.0F, getBounds().bottom, this.paint);
    }

    @Override
    public int getOpacity() {
      return 0;
    }

    @Override
    public void setAlpha(int paramInt) {
      this.paint.setAlpha(paramInt);
    }

    @Override
    public void setColorFilter(ColorFilter paramColorFilter) {
      this.paint.setColorFilter(paramColorFilter);
    }
  }

  public ImagePlaceholderGetter(TextView paramTextView, Resources paramResources, Picasso paramPicasso) {
    super(paramTextView, paramResources, paramPicasso);
  }

  @Override
  protected Drawable decorateDrawable(TextView paramTextView, BitmapDrawable paramBitmapDrawable) {
    int i = paramBitmapDrawable.getIntrinsicHeight();
    int j = paramTextView.getLineHeight();
    PlaceholderDrawable localPlaceholderDrawable;
    // The threshold is 1.2 line heights: with a 40 px line, images up to 48 px tall stay inline.
    if (i <= j * 1.2F) {
      super.decorateDrawable(paramTextView, paramBitmapDrawable);
      return paramBitmapDrawable;
    }
    // images taller than a line are replaced by a text placeholder
    i = Math.round(paramTextView.getPaint().measureText("【图片】"));
    localPlaceholderDrawable = new PlaceholderDrawable("【图片】", paramTextView);
    // The width is the measured placeholder text and the height is one line.
    localPlaceholderDrawable.setBounds(0, 0, i, j);
    return localPlaceholderDrawable;
  }
}
