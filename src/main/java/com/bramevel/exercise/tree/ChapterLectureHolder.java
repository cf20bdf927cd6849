/*
 * Styles a chapter row of the lecture knowledge tree on top of LectureKnowledgeHolder, which binds
 * the views and then calls these hooks. An expand event on a row with children swaps between the
 * chapter_jian and chapter_jia drawables and toggles the bottom line and divider. On a childless
 * row the event goes to the inherited onItemClick instead, which reports the node id and name to
 * the listener stored here.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.KnowledgeTreeSectionNode;

public class ChapterLectureHolder extends LectureKnowledgeHolder<KnowledgeTreeSectionNode> {

    public ChapterLectureHolder(Context context, LectureKnowledgeHolder.LectureSelectListener listener) {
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
    protected void applyLayoutStyle() {
        // Childless rows get blue_dot instead of an expand drawable.
        leftIcon.setBackgroundResource(hasChildren ? R.drawable.chapter_jia : R.drawable.blue_dot);
        rightIcon.setBackgroundResource(R.drawable.arrow_right_gray);
        exerciseLayout.setBackgroundResource(R.drawable.wqc_group_selector);
        topLine.setVisibility(View.INVISIBLE);
        horLine.setVisibility(View.INVISIBLE);
        exerciseLayout.setLeftIconMargin();
        exerciseLayout.setBotLineMargin();
        // A node count of 5 shows as 5讲.
        nodeValue.setText(data.getNodeCount() + "讲");
    }
}
