/*
 * Pairs a bitmap with a rotation in degrees and gives the size and transform of the bitmap as
 * displayed after that rotation.
 */
package com.bramevel.ui.view.croprotate;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap {
	private Bitmap bitmap;
	private int rotation;

    public RotatableBitmap(Bitmap bitmap, int rotation) {
		this.bitmap = bitmap;
		// Only the constructor wraps the value; setRotation stores values such as 450 as they are.
		this.rotation = rotation % 360;
	}
    
    public int getDisplayHeight() {
		if (bitmap == null)
			return 0;
		// A quarter turn swaps the sides: 400x200 at 90 degrees displays as 200x400.
		return isQuarterTurn() ? bitmap.getWidth() : bitmap.getHeight();
	}

	public int getDisplayWidth() {
		if (bitmap == null)
			return 0;
		return isQuarterTurn() ? bitmap.getHeight() : bitmap.getWidth();
	}

	public Matrix getRotationMatrix() {
		Matrix matrix = new Matrix();
		if (bitmap != null && rotation != 0) {
			// Moves the center to the origin, rotates around it, then moves it to the center of
			// the display-size box so the rotated image starts at 0,0. A 400x200 bitmap's center
			// (200,100) ends up at (100,200).
			matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
			matrix.postRotate(rotation);
			matrix.postTranslate(getDisplayWidth() / 2,
					getDisplayHeight() / 2);
		}
		return matrix;
	}
	
	public boolean isQuarterTurn() {
		// True for odd multiples of 90, such as 90, 270 or 450.
		return (rotation / 90) % 2 != 0;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getRotation() {
		return rotation;
	}
	
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
	
	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
