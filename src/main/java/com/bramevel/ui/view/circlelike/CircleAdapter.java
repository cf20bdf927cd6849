package com.bramevel.ui.view.circlelike;

import android.view.View;

/**
 * Supplies the orbiting item views and the optional centre view for FloatCircleLayout.
 */
public abstract class CircleAdapter {
	public abstract int getCount();

	/**
	 * @param convertView
	 *            the view to reuse, or null to create a new one
	 * @param position
	 *            the index of the item
	 * @param parentWidth
	 *            the size given to each item
	 */
	public abstract View getView(View convertView, int position, int parentWidth);

	/**
	 * get the view in the center of the circle
	 */
	public abstract View getCenterView(int centerWidth);
}
