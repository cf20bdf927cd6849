/*
 * Styles a lecture tree row with the second-level icon size and margins. It redraws its own expand
 * state with the section drawables.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;

public class SecondLevelLectureHolder extends ChapterLectureHolder {

    public SecondLevelLectureHolder(Context context, LectureKnowledgeHolder.LectureSelectListener listener) {
        super(context, listener);
    }

    @Override
    protected void updateExpandState(boolean expand) {
        leftIcon.setBackgroundResource(expand ? R.drawable.section_jian : R.drawable.section_jia);
        botLine.setVisibility(expand ? View.VISIBLE : View.INVISIBLE);
        // Only a last child toggles its divider: hidden while expanded, shown while collapsed.
        if (isRoot) {
            divider.setVisibility(expand ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void applyLayoutStyle() {
        leftIcon.setBackgroundResource(hasChildren ? R.drawable.section_jia : R.drawable.blue_dot);
        exerciseLayout.setSecondLeftIconSize();
        exerciseLayout.setSecondLeftAreaMargin();
        rightIcon.setBackgroundResource(R.drawable.arrow_right_gray);
        exerciseLayout.setBackgroundResource(R.drawable.wqc_group_selector);
        exerciseLayout.setSubDivider();
        exerciseLayout.setSubNodeNameTextSize();
        exerciseLayout.setSecLineMargin();
        exerciseLayout.setSubLeftIcoMargin();
        exerciseLayout.setSubHorLineMargin();
        // setLastLineHeight runs only for the last child; other rows skip it.
        if (isRoot) {
            exerciseLayout.setLastLineHeight();
        }
        // Unlike ThreeLevelLectureHolder, the divider here depends only on isRoot, not on the
        // parent.
        divider.setVisibility(isRoot ? View.VISIBLE : View.GONE);
        nodeValue.setText(data.getNodeCount() + "讲");
    }
}
