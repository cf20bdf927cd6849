/*
 * Styles a row one level below a chapter. It keeps ChapterItem's click handling and listener, and
 * overrides the expand styling and the layout styling. The row uses the smaller sub-level icon,
 * text and divider settings and hides the first top line. The divider appears only on rows with
 * the isRoot flag set.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;

public class SectionItem extends ChapterItem {

    public SectionItem(Context context, SmartPracticeListener listener, int level2, int selectedId) {
        super(context, listener, level2, selectedId);
        this.level2 = level2;
        this.selectedId = selectedId;
    }

    /**
     * Non-root rows keep their divider state through expand changes, and only the icon and bottom
     * connector switch.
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
        exerciseLayout.setSecondLeftIconSize();
        exerciseLayout.setSecondLeftAreaMargin();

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
        // This level draws no first top line, unlike SubSectionItem and SectionGroupItem.
        exerciseLayout.getTopLineFirst().setVisibility(View.GONE);
        exerciseLayout.getLastExercise().setVisibility(data.getNodeId() == selectedId ? View.VISIBLE : View.GONE);
        if (isRoot) {
            exerciseLayout.setLastLineHeight();
        }
        // The divider follows the isRoot flag only, whatever the row's expand state or children.
        divider.setVisibility(isRoot ? View.VISIBLE : View.GONE);
        exerciseLayout.setSubHorLineSize();
    }

}
