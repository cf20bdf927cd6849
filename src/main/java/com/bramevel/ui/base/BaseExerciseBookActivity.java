/*
 * Abstract base for exercise book screens that receive pages of questions through notifData and
 * notifDataDetails, with the PAGETYPE_ constants as the values passed in pageType.
 */
package com.bramevel.ui.base;

import com.bramevel.common.beans.BaseQuesTion;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;

import java.util.List;

/**
 * 练习本Activity基类
 * 
 */
public abstract class BaseExerciseBookActivity extends ActivityAnalysis
{
	public static final int PAGETYPE_NOW = 1;
	public static final int PAGETYPE_LAST = 2;
	public static final int PAGETYPE_NEXT = 3;
	public static final int PAGETYPE_INSERT = 4;
	public static final int PAGETYPE_BOTTOM = 5;

	/**
	 * Returns 0 unless a subclass overrides it.
	 */
	public int getRootHight()
	{
		return 0;
	}

	public abstract void notifData(List<BaseQuesTion> list, int pageType, int pageNow, int totalPage);

	public abstract void notifDataDetails(List<QuestionDetail> list, int pageType, int pageNow);

}
