/*
 * Builds the row view for one node of the lecture knowledge tree and routes expand and tap events.
 * onCreateView records the node, whether it has children, and which of it and up to three
 * ancestors are last children. It then binds the views of a LectureKnowledgeCommonLayout, and
 * subclasses style them in applyLayoutStyle. A tap on the right area, or an expand event on a
 * childless row, calls onItemClick, which reports the node id and name to the listener. Rows with
 * children go to updateExpandState instead.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.domain.beans.jsonreceive.BaseSectioNode;
import com.bramevel.ui.view.LectureKnowledgeCommonLayout;
import com.bramevel.ui.view.treeview.TreeNode;

public class LectureKnowledgeHolder<T extends BaseSectioNode> extends TreeNode.NodeRenderer<T> {

    protected RelativeLayout rightArea;
    protected TextView nodeName;
    protected TextView nodeValue;
    protected View rightIcon;
    protected View leftIcon;
    protected View topLine;
    protected View horLine;
    protected View botLine;
    protected View matchLine;
    protected View matchLine2;
    protected View matchLine3;
    protected View divider;
    protected boolean hasChildren;
    protected boolean isRoot;
    protected boolean isParentRoot;
    protected boolean isGrandParentRoot;
    protected boolean isGreatGrandParentRoot;
    protected LectureKnowledgeCommonLayout exerciseLayout;
    /**
     * Stays null unless a subclass constructor sets it, as ChapterLectureHolder does; while it is
     * null, onItemClick does nothing.
     */
    protected LectureSelectListener listener;
    protected T data;


    public LectureKnowledgeHolder(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(TreeNode treeNode, T n, Context context) {
        data = n;
        // Both checks matter: a null child list and an empty one both count as no children.
        hasChildren = treeNode.getChildren() != null && treeNode.getChildCount() > 0;
        isRoot = treeNode.isLastChild();
        // The parent is dereferenced without a check, so every rendered node must have one.
        isParentRoot = treeNode.getParent().isLastChild();
        // The grandparent and great-grandparent flags are set only when those ancestors exist.
        // Otherwise they are left unchanged, so a fresh holder keeps them false.
        if (treeNode.getParent().getParent()!=null) {
            isGrandParentRoot = treeNode.getParent().getParent().isLastChild();
            if(treeNode.getParent().getParent().getParent()!=null) {
                isGreatGrandParentRoot=treeNode.getParent().getParent().getParent().isLastChild();
            }
        }
        exerciseLayout = createLayout(context);
        leftIcon = exerciseLayout.getLeftIcon();
        rightIcon = exerciseLayout.getRightIcon();
        rightArea = exerciseLayout.getRightArea();
        nodeName = exerciseLayout.getNodeName();
        nodeName.setText(n.getNodeName());
        nodeValue= exerciseLayout.getNodeValue();
        exerciseLayout.getLeftArea();
        topLine = exerciseLayout.getTopLine();
        horLine = exerciseLayout.getHorLine();
        botLine = exerciseLayout.getBotLine();
        matchLine = exerciseLayout.getMatchLine();
        matchLine2 = exerciseLayout.getMatchLine2();
        matchLine3 = exerciseLayout.getMatchLine3();
        divider = exerciseLayout.getmDivider();
        // These run last because applyLayoutStyle reads data, the flags and the bound views.
        setupClickListener();
        applyLayoutStyle();
        return exerciseLayout;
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
     * throw null raises a NullPointerException here and in applyLayoutStyle unless a subclass
     * overrides them.
     */
    protected void updateExpandState(boolean expand) {
        // 子类应该重写这个方法
        throw null;
    }

    // 用户选中了某个学科章节
    protected void onItemClick() {
        if(listener!=null) {
            listener.onNodeSelected(data.getNodeId(), data.getNodeName());
        }
    }

    /**
     * Subclasses may return another LectureKnowledgeCommonLayout; every view field is read from
     * this result.
     */
    protected LectureKnowledgeCommonLayout createLayout(Context context) {
        return new LectureKnowledgeCommonLayout(context);
    }

    protected void applyLayoutStyle() {
        // 子类应该重写这个方法
        throw null;
    }

    public interface LectureSelectListener {
        public void onNodeSelected(int nodedId, String name);
    }
}
