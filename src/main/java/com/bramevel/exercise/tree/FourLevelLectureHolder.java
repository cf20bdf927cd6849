/*
 * Styles a lecture tree row whose left icon and lines depend on where it and its ancestors sit
 * among their siblings. Construction, expand handling and selection are inherited from
 * ChapterLectureHolder.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;

public class FourLevelLectureHolder extends ChapterLectureHolder {

    public FourLevelLectureHolder(Context context, LectureKnowledgeHolder.LectureSelectListener listener) {
        super(context, listener);
    }

    @Override
    protected void applyLayoutStyle() {
        leftIcon.setBackgroundResource(R.drawable.section_jia);
        leftIcon.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
        exerciseLayout.setFourLeftAreaMargin();
        rightIcon.setBackgroundResource(R.drawable.arrow_right_gray);
        exerciseLayout.setBackgroundResource(R.drawable.wqc_group_selector);
        exerciseLayout.setSubDivider();
        exerciseLayout.setSubNodeNameTextSize();
        exerciseLayout.setSecLineMargin();
        exerciseLayout.setSubLeftIcoMargin();
        exerciseLayout.setSubHorLineMargin();
        exerciseLayout.setForeMargin();
        // matchLine follows the grandparent and matchLine2 the parent; each is hidden when that
        // ancestor is a last child.
        matchLine.setVisibility(isGrandParentRoot ? View.INVISIBLE : View.VISIBLE);
        matchLine2.setVisibility(isParentRoot ? View.INVISIBLE : View.VISIBLE);
        if (isRoot) {
            exerciseLayout.setLastLineHeight();
        }
        // The divider shows only when both this node and its parent are last children.
        divider.setVisibility(isRoot && isParentRoot ? View.VISIBLE : View.GONE);
        nodeValue.setText(data.getNodeCount() + "讲");
    }
}
