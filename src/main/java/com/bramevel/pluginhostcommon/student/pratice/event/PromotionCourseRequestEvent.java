/*
 * Request event holding a type code from the constants below and the sending activity, plus an
 * optional course id and a parent view set after construction.
 */
package com.bramevel.pluginhostcommon.student.pratice.event;

import android.app.Activity;
import android.view.View;

public class PromotionCourseRequestEvent
{
	public static final int RELOAD = 1;
	public static final int REQUEST_DATA = 0;
	public static final int SHOW_POPUP = 2;
	public static final int SHOW_SHARE = 3;
	public static final int TO_PRACTICE = 4;
	private View parent;
	private int type;
	private Activity activity;
	private int courseId;

	/**
	 * This form leaves courseId at 0.
	 */
	public PromotionCourseRequestEvent(int type, Activity activity)
	{
		this.type = type;
		this.activity = activity;
	}

	public PromotionCourseRequestEvent(int type, Activity activity, int courseId)
	{
		this.type = type;
		this.activity = activity;
		this.courseId = courseId;
	}

	public Activity getActivity()
	{
		return activity;
	}

	public int getCourseId()
	{
		return courseId;
	}

	public View getParent()
	{
		return parent;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * parent stays null until this is called.
	 */
	public void setParent(View parent)
	{
		this.parent = parent;
	}
}
