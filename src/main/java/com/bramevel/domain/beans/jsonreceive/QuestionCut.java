package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

/**
 * One cut image with the question regions found on it.
 */
public class QuestionCut {
	/**
	 * All sizes are kept as Strings and must be parsed before any arithmetic. A null or
	 * non-numeric value fails at that point, not here.
	 */
	private String CompressHeight;
	private String CompressWidth;
	/**
	 * Both the original and the compressed size are kept. Nothing here relates them, so the scale
	 * for QuestionList rectangles is not fixed by this class.
	 */
	private String ImageHeight;
	private String ImageUrl;
	private String ImageWidth;
	/**
	 * Stored and returned by reference. Null until set.
	 */
	private List<QuestionCutItem> QuestionList;

	/**
	 * @return the compressHeight
	 */
	public String getCompressHeight() {
		return CompressHeight;
	}

	/**
	 * @return the compressWidth
	 */
	public String getCompressWidth() {
		return CompressWidth;
	}

	/**
	 * @return the imageHeight
	 */
	public String getImageHeight() {
		return ImageHeight;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return ImageUrl;
	}

	/**
	 * @return the imageWidth
	 */
	public String getImageWidth() {
		return ImageWidth;
	}

	/**
	 * @return the questionList
	 */
	public List<QuestionCutItem> getQuestionList() {
		return QuestionList;
	}

	/**
	 * @param compressHeight
	 *            the compressHeight to set
	 */
	public void setCompressHeight(String compressHeight) {
		CompressHeight = compressHeight;
	}

	/**
	 * @param compressWidth
	 *            the compressWidth to set
	 */
	public void setCompressWidth(String compressWidth) {
		CompressWidth = compressWidth;
	}

	/**
	 * @param imageHeight
	 *            the imageHeight to set
	 */
	public void setImageHeight(String imageHeight) {
		ImageHeight = imageHeight;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	/**
	 * @param imageWidth
	 *            the imageWidth to set
	 */
	public void setImageWidth(String imageWidth) {
		ImageWidth = imageWidth;
	}

	/**
	 * @param questionList
	 *            the questionList to set
	 */
	public void setQuestionList(List<QuestionCutItem> questionList) {
		QuestionList = questionList;
	}

}
