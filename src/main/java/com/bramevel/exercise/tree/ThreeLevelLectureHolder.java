/*
 * Styles a lecture tree row with the third-level margins on top of ChapterLectureHolder, which
 * supplies expand handling and node selection.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;

public class ThreeLevelLectureHolder extends ChapterLectureHolder {

    public ThreeLevelLectureHolder(Context context, LectureKnowledgeHolder.LectureSelectListener listener) {
        super(context, listener);
    }

    @Override
    protected void applyLayoutStyle() {
        leftIcon.setBackgroundResource(R.drawable.section_jia);
        // Childless rows drop the left icon with GONE instead of showing blue_dot as
        // ChapterLectureHolder does.
        leftIcon.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
        exerciseLayout.setThirdLeftAreaMargin();
        rightIcon.setBackgroundResource(R.drawable.arrow_right_gray);
        exerciseLayout.setBackgroundResource(R.drawable.wqc_group_selector);
        exerciseLayout.setSubDivider();
        exerciseLayout.setSubNodeNameTextSize();
        exerciseLayout.setSecLineMargin();
        exerciseLayout.setSubLeftIcoMargin();
        exerciseLayout.setSubHorLineMargin();
        exerciseLayout.setThirdMargin();
        // The single matchLine follows the parent: it is hidden when the parent is a last child.
        matchLine.setVisibility(isParentRoot ? View.INVISIBLE : View.VISIBLE);
        if (isRoot) {
            exerciseLayout.setLastLineHeight();
        }
        divider.setVisibility(isRoot && isParentRoot ? View.VISIBLE : View.GONE);
        // A count of 3 reads 3讲.
        nodeValue.setText(data.getNodeCount() + "讲");
    }
}
