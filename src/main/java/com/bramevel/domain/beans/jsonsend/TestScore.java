/*
 * Holds a total score as a double and a list of CategoryScore entries. The fields are public and
 * are also wrapped by accessors.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class TestScore {
	/**
	 * Stored by reference; it is null until set.
	 */
	public List<CategoryScore> CategoryScores;
	public double TotleScore;

	public List<CategoryScore> getCategoryScores() {
		return this.CategoryScores;
	}

	public double getTotleScore() {
		return this.TotleScore;
	}

	public void setCategoryScores(List<CategoryScore> categoryScores) {
		this.CategoryScores = categoryScores;
	}

	public void setTotleScore(double totleScore) {
		this.TotleScore = totleScore;
	}
}
