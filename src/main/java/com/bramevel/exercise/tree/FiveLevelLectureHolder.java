/*
 * Styles a lecture tree row using the parent, grandparent and great-grandparent flags.
 * Construction, expand handling and node selection come from ChapterLectureHolder and
 * LectureKnowledgeHolder.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;

public class FiveLevelLectureHolder extends ChapterLectureHolder {

    public FiveLevelLectureHolder(Context context, LectureKnowledgeHolder.LectureSelectListener listener) {
        super(context, listener);
    }

    @Override
    protected void applyLayoutStyle() {
        leftIcon.setBackgroundResource(R.drawable.section_jia);
        // Rows without children remove the left icon with GONE rather than showing a dot.
        leftIcon.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
        exerciseLayout.setFiveLeftAreaMargin();
        rightIcon.setBackgroundResource(R.drawable.arrow_right_gray);
        exerciseLayout.setBackgroundResource(R.drawable.wqc_group_selector);
        exerciseLayout.setSubDivider();
        exerciseLayout.setSubNodeNameTextSize();
        exerciseLayout.setSecLineMargin();
        exerciseLayout.setSubLeftIcoMargin();
        exerciseLayout.setSubHorLineMargin();
        exerciseLayout.setFiveMargin();
        // matchLine follows the great-grandparent, matchLine2 the grandparent and matchLine3 the
        // parent. Each line hides when its ancestor is the last child of its own parent.
        matchLine.setVisibility(isGreatGrandParentRoot ? View.INVISIBLE : View.VISIBLE);
        matchLine2.setVisibility(isGrandParentRoot ? View.INVISIBLE : View.VISIBLE);
        matchLine3.setVisibility(isParentRoot ? View.INVISIBLE : View.VISIBLE);
        if (isRoot) {
            exerciseLayout.setLastLineHeight();
        }
        divider.setVisibility(isRoot && isParentRoot ? View.VISIBLE : View.GONE);
        nodeValue.setText(data.getNodeCount() + "讲");
    }
}
