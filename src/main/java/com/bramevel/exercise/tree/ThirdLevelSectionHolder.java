/*
 * Styles a third-level section row of a tree built on ChapterItem by supplying its expand drawing
 * and layout style. It marks the row whose id equals the selected id. Unless level2 is 3, it also
 * lets only childless rows be tapped.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;

public class ThirdLevelSectionHolder extends ChapterItem {

    public ThirdLevelSectionHolder(Context context, SmartPracticeListener smartPracticeListener, int viewType, int selectedNodeId) {
        super(context, smartPracticeListener, viewType, selectedNodeId);
        // level2 and selectedId are inherited fields that applyLayoutStyle reads later.
        this.level2 = viewType;
        this.selectedId = selectedNodeId;
    }

    @Override
    protected void updateExpandState(boolean expanded) {
        leftIcon.setBackgroundResource(expanded ? R.drawable.section_jian : R.drawable.section_jia);
        botLine.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
        if (isRoot) {
            divider.setVisibility(expanded ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void applyLayoutStyle() {
        leftIcon.setBackgroundResource(hasChildren ? R.drawable.section_jia : R.drawable.blue_dot);
        exerciseLayout.setThirdLeftAreaMargin();
        exerciseLayout.setSecondLeftIconSize();
        // When level2 is not 3, rows with children hide the right icon and disable the right area,
        // so only leaf rows respond there.
        if (level2 != 3) {
            rightIcon.setVisibility(hasChildren ? View.GONE : View.VISIBLE);
            rightArea.setEnabled(!hasChildren);
        }
        exerciseLayout.setBackgroundResource(R.drawable.wqc_group_selector);
        exerciseLayout.setSubRightIconSize();
        exerciseLayout.setSubDivider();
        exerciseLayout.setSubNodeNameTextSize();
        exerciseLayout.setLevelMargin();
        exerciseLayout.setSecLineMargin();
        exerciseLayout.setSubLeftIcoMargin();
        exerciseLayout.setSubHorLineMargin();
        exerciseLayout.setThirdMargin();
        exerciseLayout.getTopLineFirst().setVisibility(View.GONE);
        matchLine.setVisibility(isParentRoot ? View.INVISIBLE : View.VISIBLE);
        boolean isLast = data.getNodeId() == selectedId;
        // GONE rather than INVISIBLE, so unmarked rows reserve no space for the marker.
        exerciseLayout.getLastExercise().setVisibility(isLast ? View.VISIBLE : View.GONE);
        if (isRoot) {
            exerciseLayout.setLastLineHeight();
        }
        // The divider appears only when this row and its parent are both last children.
        divider.setVisibility(isRoot && isParentRoot ? View.VISIBLE : View.GONE);

        exerciseLayout.setSubHorLineSize();
    }
}
