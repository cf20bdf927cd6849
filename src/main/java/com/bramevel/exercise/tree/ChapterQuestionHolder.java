/*
 * Styles a chapter-level row of the question-set tree and turns taps into chapter or section
 * selections. QuestionSetHolder.onCreateView builds the row through createLayout and then calls
 * applyLayoutStyle. A tap on the right area, or an expand event on a row without children, reaches
 * onItemClick. A ChapterSectionNode is reported through onChapterSelected, and every other node
 * through onSectionSelected.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.BaseSectioNode;
import com.bramevel.domain.beans.jsonreceive.ChapterSectionNode;
import com.bramevel.ui.view.QuestionSetCommonLayout;

public class ChapterQuestionHolder extends QuestionSetHolder<BaseSectioNode> {

    /**
     * LeafQuestionHolder and SectionQuestionHolder inherit this field. When it is null,
     * onItemClick returns without reporting anything.
     */
    protected QuestionSelectListener listener;

    public ChapterQuestionHolder(Context context, QuestionSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void updateExpandState(boolean expand) {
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
    protected void onItemClick() {
        if (listener == null) {
            return;
        }
        if (data instanceof ChapterSectionNode) { // 用户选中了某个章节
            // The first element of the node value array is passed as the chapter argument; a null
            // array passes 0 instead.
            int chapterDepth = ((ChapterSectionNode) data).getNodeValue() != null ? ((ChapterSectionNode) data).getNodeValue()[0] : 0;
            listener.onChapterSelected(chapterDepth, data.getNodeId(), data.getNodeName());
        } else { // 用户选中了某个节
            listener.onSectionSelected(data.getNodeId(), data.getNodeName());
        }
    }

    @Override
    protected QuestionSetCommonLayout createLayout(Context context) {
        return new QuestionSetCommonLayout(context);
    }

    @Override
    protected void applyLayoutStyle() {
        leftIcon.setBackgroundResource(hasChildren ? R.drawable.chapter_jia : R.drawable.blue_dot);
        rightIcon.setBackgroundResource(R.drawable.arrow_right_gray);
        exerciseLayout.setBackgroundResource(R.drawable.wqc_group_selector);
        topLine.setVisibility(View.INVISIBLE);
        horLine.setVisibility(View.INVISIBLE);
        exerciseLayout.setLeftIconMargin();
        exerciseLayout.setBotLineMargin();
    }

    /**
     * Receives either a chapter selection with that number, id and name, or a section selection
     * with only id and name.
     */
    public interface QuestionSelectListener {
        void onChapterSelected(int chapter, int nodedId, String name);
        void onSectionSelected(int nodedId, String name);
    }
}
