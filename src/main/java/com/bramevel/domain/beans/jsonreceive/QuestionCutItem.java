package com.bramevel.domain.beans.jsonreceive;

/**
 * Vertical band of one question on a cut image.
 */
public class QuestionCutItem {
	private int QuestionNumber;
	// 矩形边界框的上下边界
	private int RectangleBottom;
	private int RectangleTop;

	/**
	 * QuestionNumber and both bounds stay 0 until set.
	 */
	public QuestionCutItem() {
	}

	/**
	 * Top comes first here, though the fields are declared bottom first. Swapping the arguments
	 * inverts the band, and nothing checks that top does not exceed bottom.
	 */
	public QuestionCutItem(int rectangleTop, int rectangleBottom) {
		this.RectangleTop = rectangleTop;
		this.RectangleBottom = rectangleBottom;
	}

	/**
	 * @return the questionNumber
	 */
	public int getQuestionNumber() {
		return QuestionNumber;
	}

	/**
	 * @return the rectangleBottom
	 */
	public int getRectangleBottom() {
		return RectangleBottom;
	}

	/**
	 * @return the rectangleTop
	 */
	public int getRectangleTop() {
		return RectangleTop;
	}

	public void setQuestionNumber(int questionNumber) {
		QuestionNumber = questionNumber;
	}

	/**
	 * @param rectangleBottom
	 *            the rectangleBottom to set
	 */
	public void setRectangleBottom(int rectangleBottom) {
		RectangleBottom = rectangleBottom;
	}

	/**
	 * @param rectangleTop
	 *            the rectangleTop to set
	 */
	public void setRectangleTop(int rectangleTop) {
		RectangleTop = rectangleTop;
	}
}
