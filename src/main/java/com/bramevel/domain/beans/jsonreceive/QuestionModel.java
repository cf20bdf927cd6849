/*
 * Plain holder for one question entry: a position index, an image URL and a question number, each
 * with a matching getter and setter.
 */
package com.bramevel.domain.beans.jsonreceive;

public class QuestionModel {
    private int Index;
    private String ImageUrl;
    private int QuestionNumber;

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getIndex() {
        return Index;
    }

    public int getQuestionNumber() {
        return QuestionNumber;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public void setQuestionNumber(int questionNumber) {
        QuestionNumber = questionNumber;
    }
}
