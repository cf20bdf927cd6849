/*
 * Holds two int constants only; it has no fields or methods.
 */
package com.bramevel.common.beans.jsonsend;

public class QuestionClassification {
    public static final int TYPICAL_QUESTION = 0;
    public static final int PhotoCollectionsQuestion = 1;
}
