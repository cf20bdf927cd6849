package com.bramevel;

/** The styleable arrays the custom views read by index; attrs.xml declares each in that index order. */
public final class StyleableAttrs {
    public static final int[] ClickImgSpanTextView = R.styleable.ClickImgSpanTextView;
    public static final int[] CustomProgress = R.styleable.CustomProgress;
    public static final int[] DatePicker = R.styleable.DatePicker;
    public static final int[] EvaluationProgressBarNew = R.styleable.EvaluationProgressBarNew;
    public static final int[] Evaluation_View = R.styleable.Evaluation_View;
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    public static final int[] LeftRightIcon = R.styleable.LeftRightIcon;
    public static final int[] PtrGridView = R.styleable.PtrGridView;
    public static final int[] PtrListView = R.styleable.PtrListView;
    public static final int[] RefreshButton = R.styleable.RefreshButton;
    public static final int[] RefreshView = R.styleable.RefreshView;
    public static final int[] emojIcon = R.styleable.emojIcon;

    private StyleableAttrs() {
    }
}
