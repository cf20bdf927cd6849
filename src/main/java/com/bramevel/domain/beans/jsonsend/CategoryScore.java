/*
 * Pairs a category id with that category's total score. It has no UserId because it does not
 * extend BaseSend.
 */
package com.bramevel.domain.beans.jsonsend;

public class CategoryScore
{
	public int getCategoryId()
	{
		return CategoryId;
	}

	public int getCategoryTotalScore()
	{
		return CategoryTotalScore;
	}

	public void setCategoryId(int categoryId)
	{
		CategoryId = categoryId;
	}

	public void setCategoryTotalScore(int categoryTotalScore)
	{
		CategoryTotalScore = categoryTotalScore;
	}

	public int CategoryId;
	public int CategoryTotalScore;
}
