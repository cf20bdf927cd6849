/*
 * Styles a chapter row of a tree built on BaseTreeItem by filling in its hooks. onExpandChanged2
 * redraws the expand state, onBindFinished styles the row, and updateLayout reports the node to
 * the TreeSelectListener. The row whose node id equals selectedNodeId shows the view returned by
 * getLastExercise. Every other row keeps that view INVISIBLE, so its space is still reserved.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.BaseSectioNode;
import com.bramevel.domain.beans.jsonreceive.ChapterSectionNode;

public class ChapterTreeHolder extends BaseTreeItem<BaseSectioNode> {

    protected TreeSelectListener listener;
    /**
     * onBindFinished compares this id against each bound node; SectionTreeHolder reuses it.
     */
    protected int selectedNodeId;

    public ChapterTreeHolder(Context context, ChapterTreeHolder.TreeSelectListener listener, int selectedNodeId) {
        super(context);
        this.listener = listener;
        this.selectedNodeId = selectedNodeId;
    }

    @Override
    protected void onExpandChanged2(boolean expand) {
        if (expand) {
            leftIcon.setBackgroundResource(R.drawable.chapter_jian);
            botLine.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
        } else {
            leftIcon.setBackgroundResource(R.drawable.chapter_jia);
            botLine.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void updateLayout() {
        if (listener == null) {
            return;
        }
        if (data instanceof ChapterSectionNode) { // 用户选中了某个章节
            // For a ChapterSectionNode, the first element of its node value array is passed as the
            // chapter argument. Other nodes go to onSectionSelected with id and name only.
            listener.onChapterSelected(((ChapterSectionNode) data).getNodeValue()[0], data.getNodeId(), data.getNodeName());
        } else { // 用户选中了某个节
            listener.onSectionSelected(data.getNodeId(), data.getNodeName());
        }
    }

    @Override
    protected void onBindFinished() {
        leftIcon.setBackgroundResource(hasChildren ? R.drawable.chapter_jia : R.drawable.blue_dot);
        rightIcon.setBackgroundResource(R.drawable.ic_practice);
        layout.setBackgroundResource(R.drawable.wqc_group_selector);
        topLine.setVisibility(View.INVISIBLE);
        horLine.setVisibility(View.INVISIBLE);
        layout.setLeftIconMargin();
        layout.setLevelMargin();
        layout.setBotLineMargin();
        // With selectedNodeId 42, only the node whose id is 42 gets a visible marker.
        boolean isLast = data.getNodeId() == selectedNodeId;
        layout.getLastExercise().setVisibility(isLast ? View.VISIBLE : View.INVISIBLE);
    }

    public interface TreeSelectListener {
        void onChapterSelected(int chapter, int nodeId, String name);

        void onSectionSelected(int nodeId, String name);
    }
}
