/*
 * Provides the shared bind sequence for question-set tree rows. onCreateView records the node and
 * its last-child flags, gets a QuestionSetCommonLayout from createLayout and pulls the named child
 * views from it. It then attaches the tap handler and calls applyLayoutStyle. Expand events on
 * rows with children call updateExpandState; on childless rows they call onItemClick, as taps on
 * the right area do. Unlike the other holders, even createLayout has no default here.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.domain.beans.jsonreceive.BaseSectioNode;
import com.bramevel.ui.view.QuestionSetCommonLayout;
import com.bramevel.ui.view.treeview.TreeNode;

public class QuestionSetHolder<T extends BaseSectioNode> extends TreeNode.NodeRenderer<T> {

    protected RelativeLayout rightArea;
    protected TextView nodeName;
    protected View rightIcon;
    protected View leftIcon;
    protected View topLine;
    protected View botLine;
    protected View matchLine;
    protected View divider;
    protected boolean hasChildren;
    protected boolean isRoot;
    protected boolean isParentRoot;
    protected View horLine;
    protected QuestionSetCommonLayout exerciseLayout;
    protected T data;


    public QuestionSetHolder(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(TreeNode treeNode, T n, Context context) {
        data = n;
        hasChildren = treeNode.getChildren() != null && treeNode.getChildCount() > 0;
        isRoot = treeNode.isLastChild();
        // Requires a parent node. isParentRoot is true when that parent is the last child of its
        // own parent.
        isParentRoot = treeNode.getParent().isLastChild();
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
        divider = exerciseLayout.getmDivider();
        // These run last because applyLayoutStyle reads data, the flags and the bound views.
        setupClickListener();
        applyLayoutStyle();
        return exerciseLayout;
    }

    /**
     * Only taps on the right area reach onItemClick through this listener.
     */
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

    protected void updateExpandState(boolean expand) {
        // 子类应该重写这个方法
        throw null;
    }

    protected void onItemClick() {
        // 子类应该重写这个方法
        throw null;
    }

    /**
     * All four hooks use throw null, so a subclass that does not override one of them raises a
     * NullPointerException when it is reached. ChapterQuestionHolder overrides all four.
     */
    protected QuestionSetCommonLayout createLayout(Context context) {
        // 子类应该重写这个方法
        throw null;
    }

    protected void applyLayoutStyle() {
        // 子类应该重写这个方法
        throw null;
    }
}
