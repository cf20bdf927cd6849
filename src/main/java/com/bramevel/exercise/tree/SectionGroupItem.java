/*
 * Styles a row one level below a section, whose connector lines depend on its ancestors. It reuses
 * ChapterItem's expand and click behaviour and replaces only the layout styling. Each vertical
 * guide line is shown or hidden according to whether the matching ancestor (parent, grandparent or
 * great-grandparent) is the last child, so lines stop where an ancestor's branch ends.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;

public class SectionGroupItem extends ChapterItem {

    public SectionGroupItem(Context context, SmartPracticeListener listener, int level2, int selectedId) {
        super(context, listener, level2, selectedId);
        this.level2 = level2;
        this.selectedId = selectedId;
    }

    @Override
    protected void applyLayoutStyle() {
        leftIcon.setBackgroundResource(hasChildren ? R.drawable.section_jia : R.drawable.blue_dot);
        exerciseLayout.setSecondLeftIconSize();
        if (level2 != 3) {
            rightIcon.setVisibility(hasChildren ? View.GONE : View.VISIBLE);
            rightArea.setEnabled(!hasChildren);
        }
        exerciseLayout.setBackgroundResource(R.drawable.wqc_group_selector);
        exerciseLayout.setSubRightIconSize();
        exerciseLayout.setSubDivider();
        exerciseLayout.setSubNodeNameTextSize();
        exerciseLayout.setLevelMargin();
        exerciseLayout.setSubLeftIcoMargin();
        exerciseLayout.setSubHorLineMargin();
        exerciseLayout.setThirdMargin();
        exerciseLayout.setFiveLeftAreaMargin();
        // The third connector line is dropped only when both the isRoot and isParentRoot flags are
        // set.
        if (isRoot && isParentRoot) {
            exerciseLayout.getFiveLineThree().setVisibility(View.GONE);
        } else {
            exerciseLayout.getFiveLineThree().setVisibility(View.VISIBLE);
        }
        // Left margin of four dip7 units minus two dip1 units. For example, if getDip7() returned
        // 21 and getDip1() returned 3, the margin would be 84 - 6 = 78.
        int firstTopLeftMargin = exerciseLayout.getDip7() * 4 - exerciseLayout.getDip1() * 2;
        exerciseLayout.setTopLineMargin( firstTopLeftMargin,0,0,0, exerciseLayout.getTopLineFirst());
        // Same scheme one level deeper: eight dip7 units minus three dip1 units.
        int fiveTopLeftMargin = exerciseLayout.getDip7() * 8 - exerciseLayout.getDip1() * 3;
        exerciseLayout.setTopLineMargin( fiveTopLeftMargin,0,0,0, exerciseLayout.getFiveLineThree());
        // Each of the three lines stands for one ancestor level. A line is hidden when that
        // ancestor is the last child, because no sibling below needs the line to continue.
        matchLine.setVisibility(treeView.getParent().getParent().getParent().isLastChild() ? View.INVISIBLE : View.VISIBLE);
        exerciseLayout.getTopLineFirst().setVisibility(treeView.getParent().getParent().isLastChild() ? View.INVISIBLE : View.VISIBLE);
        ((View) exerciseLayout.getFiveLineThree()).setVisibility(treeView.getParent().isLastChild() ? View.INVISIBLE : View.VISIBLE);
        exerciseLayout.getLastExercise().setVisibility(data.getNodeId() == selectedId ? View.VISIBLE : View.GONE);
        if (isRoot) {
            exerciseLayout.setLastLineHeight();
        }
        // The divider is the reverse of the matching line: it shows only when the
        // great-grandparent ends its branch.
        divider.setVisibility(treeView.getParent().getParent().getParent().isLastChild() ? View.VISIBLE : View.GONE);
        exerciseLayout.setSubHorLineSize();
    }
}
