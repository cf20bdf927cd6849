/*
 * Styles a row two levels below a chapter, between SectionItem and SectionGroupItem in depth. It
 * shares the section icons and expand behaviour and adds the sub-level margins and a first top
 * line. Whether the parent and grandparent are last children decides which guide lines and which
 * divider show.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;

public class SubSectionItem extends ChapterItem {

    public SubSectionItem(Context context, SmartPracticeListener listener, int level2, int selectedId) {
        super(context, listener, level2, selectedId);
        this.level2 = level2;
        this.selectedId = selectedId;
    }

    /**
     * Same switching as SectionItem: the divider changes only on rows with the isRoot flag set.
     */
    @Override
    protected void updateExpandState(boolean expand) {
        leftIcon.setBackgroundResource(expand ? R.drawable.section_jian : R.drawable.section_jia);
        botLine.setVisibility(expand ? View.VISIBLE : View.INVISIBLE);
        if (isRoot) {
            divider.setVisibility(expand ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void applyLayoutStyle() {
        leftIcon.setBackgroundResource(hasChildren ? R.drawable.section_jia : R.drawable.blue_dot);

        if (level2 != 3) {
            rightIcon.setVisibility(hasChildren ? View.GONE : View.VISIBLE);
            rightArea.setEnabled(!hasChildren);
        }
        exerciseLayout.setSecondLeftIconSize();
        exerciseLayout.setBackgroundResource(R.drawable.wqc_group_selector);
        exerciseLayout.setSubRightIconSize();
        exerciseLayout.setSubDivider();
        exerciseLayout.setSubNodeNameTextSize();
        exerciseLayout.setLevelMargin();
        exerciseLayout.setSecLineMargin();
        exerciseLayout.setSubLeftIcoMargin();
        exerciseLayout.setSubHorLineMargin();
        exerciseLayout.setThirdMargin();
        exerciseLayout.setFourLeftAreaMargin();
        // Same margin formula as SectionGroupItem's first top line: four dip7 units minus two dip1
        // units.
        int firstTopLeftMargin = exerciseLayout.getDip7() * 4 - exerciseLayout.getDip1() * 2;
        exerciseLayout.setTopLineMargin( firstTopLeftMargin,0,0,0, exerciseLayout.getTopLineFirst());
        // The parent decides the first top line and the grandparent decides the match line. Each
        // is hidden when that ancestor is the last child.
        exerciseLayout.getTopLineFirst().setVisibility(treeView.getParent().isLastChild() ? View.INVISIBLE : View.VISIBLE);
        matchLine.setVisibility(treeView.getParent().getParent().isLastChild() ? View.INVISIBLE : View.VISIBLE);
        exerciseLayout.getLastExercise().setVisibility(data.getNodeId() == selectedId ? View.VISIBLE : View.GONE);
        if (isRoot) {
            exerciseLayout.setLastLineHeight();
        }
        // Shown exactly when the match line is hidden, that is, when the grandparent ends its
        // branch.
        divider.setVisibility(treeView.getParent().getParent().isLastChild() ? View.VISIBLE : View.GONE);
        exerciseLayout.setSubHorLineSize();
    }
}
