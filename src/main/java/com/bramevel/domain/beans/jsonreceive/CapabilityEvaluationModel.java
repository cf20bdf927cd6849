/*
 * Pairs a knowledge point with an ability and a proportion for it. Every field is private and
 * changed only through the setters, with the ints defaulting to 0 and the strings to null.
 */
package com.bramevel.domain.beans.jsonreceive;

public class CapabilityEvaluationModel {
    /**
     * 知识点归类Id
     */
    private int QuestionLabelId;
    /**
     * 知识点名称
     */
    private String QuestionLabelName;
    /**
     * 知识点是否被掌握注释
     */
    private String Annotation;
    /**
     * 能力Id
     */
    private int OrderMeritId;
    /**
     * 能力名称
     */
    private String OrderMeritName;
    /**
     * 百分比
     */
    private double Proportion;

    public String getAnnotation() {
        return Annotation;
    }

    public int getOrderMeritId() {
        return OrderMeritId;
    }

    public String getOrderMeritName() {
        return OrderMeritName;
    }

    public double getProportion() {
        return Proportion;
    }

    public int getQuestionLabelId() {
        return QuestionLabelId;
    }

    public String getQuestionLabelName() {
        return QuestionLabelName;
    }

    public void setAnnotation(String annotation) {
        Annotation = annotation;
    }

    public void setOrderMeritId(int orderMeritId) {
        OrderMeritId = orderMeritId;
    }

    public void setOrderMeritName(String orderMeritName) {
        OrderMeritName = orderMeritName;
    }

    /**
     * No range or NaN check is made, so any double is stored exactly as given. Nothing here fixes
     * whether Proportion is a fraction of 1 or a value out of 100.
     */
    public void setProportion(double proportion) {
        Proportion = proportion;
    }

    public void setQuestionLabelId(int questionLabelId) {
        QuestionLabelId = questionLabelId;
    }

    public void setQuestionLabelName(String questionLabelName) {
        QuestionLabelName = questionLabelName;
    }
}
