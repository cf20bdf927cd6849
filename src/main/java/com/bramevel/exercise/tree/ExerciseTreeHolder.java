/*
 * Builds the row view for one exercise book node in a TreeNode tree and routes taps to subclass
 * hooks. onCreateView first records the node and its place in the tree, then binds the views of a
 * TreeExerciseLayout. It then writes the question count text chosen by viewType, attaches the
 * click listener and calls applyLayoutStyle. Taps on the right area, and expand events on rows
 * without children, both end in onItemClick. Expand events on rows with children go to
 * updateExpandState.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ExerciseRoots;
import com.bramevel.ui.view.TreeExerciseLayout;
import com.bramevel.ui.view.treeview.TreeNode;

public class ExerciseTreeHolder<T extends ExerciseRoots.ExBookSectioNode> extends TreeNode.NodeRenderer<T> {

    protected RelativeLayout rightArea;
    protected TextView nodeName;
    protected View rightIcon;
    protected View leftIcon;
    protected View topLine;
    protected View horLine;
    protected View botLine;
    protected View matchLine;
    protected View divider;
    protected boolean hasChildren;
    protected boolean isRoot;
    protected boolean isParentRoot;
    protected TextView questionCount;
    protected TextView checkAnalysis;
    protected TreeExerciseLayout exerciseLayout;
    protected TreeNode treeView;
    protected T data;
    protected int viewType;


    public ExerciseTreeHolder(Context context, int viewType) {
        super(context);
        this.viewType = viewType;
    }

    @Override
    public View onCreateView(TreeNode treeNode, T n, Context context) {
        this.treeView = treeNode;
        data = n;
        // A null child list and an empty one both count as no children.
        hasChildren = treeNode.getChildren() != null && treeNode.getChildCount() > 0;
        // isRoot is true when this node is the last child of its parent, and isParentRoot is true
        // when the parent is a last child. The parent is dereferenced, so the node must have one.
        isRoot = treeNode.isLastChild();
        isParentRoot = treeNode.getParent().isLastChild();
        bindViews(n, context);
        // viewType 3 shows only the total. For example, a total of 12 gives "12 题", and the span
        // from 0 to 3 colors the digits and the space but not the last character.
        if (viewType == 3) {
            rightIcon.setBackgroundResource(R.drawable.arrow_right_gray);
            String strQuestionCount = n.getTotalCountRecursion() + " 题";
            SpannableStringBuilder style = new SpannableStringBuilder(strQuestionCount);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.evaluation_main)), 0, strQuestionCount.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            questionCount.setText(style);
        } else {
            // For viewType 1, a node whose value reports isIsSubmit false shows the practice icon
            // instead of checkAnalysis. Every other case shows checkAnalysis and hides the right
            // icon.
            if (viewType == 1 && !data.getNodeValue().isIsSubmit()) {
                checkAnalysis.setVisibility(View.GONE);
                rightIcon.setVisibility(View.VISIBLE);
                rightIcon.setBackgroundResource(R.drawable.ic_practice);
            } else {
                checkAnalysis.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.GONE);
            }
            String strQuestionCount = n.getDoneTotalCountRecursion() + "/" + n.getTotalCountRecursion();
            String suffix = "/" + n.getTotalCountRecursion();
            SpannableStringBuilder style = new SpannableStringBuilder(strQuestionCount);
            // Only the done count is colored. For "3/12" the suffix "/12" has length 3, so the
            // span covers 0 to 1, which is the digit 3.
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.evaluation_main)), 0, strQuestionCount.length() - suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            questionCount.setText(style);
        }
        setupClickListener();
        applyLayoutStyle();
        return exerciseLayout;
    }

    private void bindViews(T n, Context context) {
        // createLayout runs first because every view field below is read from the layout it
        // returns.
        exerciseLayout = createLayout(context);
        leftIcon = exerciseLayout.getLeftIcon();
        rightIcon = exerciseLayout.getRightIcon();
        rightArea = exerciseLayout.getRightArea();
        nodeName = exerciseLayout.getNodeName();
        nodeName.setText(n.getNodeName());
        exerciseLayout.getLeftArea();
        topLine = exerciseLayout.getTopLine();
        horLine = exerciseLayout.getHorLine();
        botLine = exerciseLayout.getBotLine();
        matchLine = exerciseLayout.getMatchLine();
        questionCount = exerciseLayout.getQuestionCount();
        exerciseLayout.getFinishQuestionTextView();
        exerciseLayout.getLastExercise();
        divider = exerciseLayout.getmDivider();
        checkAnalysis = exerciseLayout.getCheckAnalysis();
    }

    private void setupClickListener() {
        rightArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick();
            }
        });
    }

    @Override
    public void onExpandChanged(boolean expand) {
        if (hasChildren) {
            updateExpandState(expand);
        } else {
            onItemClick();
        }
    }

    /**
     * Like onItemClick and applyLayoutStyle, this raises a NullPointerException through throw null
     * unless a subclass overrides it.
     */
    protected void updateExpandState(boolean expand) {
        // 子类应该重写这个方法
        throw null;
    }

    protected void onItemClick() {
        // 子类应该重写这个方法
        throw null;
    }

    protected TreeExerciseLayout createLayout(Context context) {
        // Subclasses can return a different TreeExerciseLayout; the default passes this holder's
        // viewType.
        return new TreeExerciseLayout(context, viewType);
    }

    protected void applyLayoutStyle() {
        // 子类应该重写这个方法
        throw null;
    }
}
