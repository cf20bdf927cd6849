/*
 * Styles the section-tree rows at depth three and below. TreeBuilder's addSectionChildren creates
 * one for each such node. It keeps SectionTreeHolder's behaviour and, once binding ends, applies a
 * dot icon, nested margins and tree lines. The row whose node id equals selectedNodeId gets the
 * last-exercise marker, and chapter nodes hide the candy and mastery views.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.SectionNode;

public class SectionNodeBinder extends SectionTreeHolder {
    public SectionNodeBinder(Context context, ChapterTreeHolder.TreeSelectListener treeListener, int selectNodeId) {
        super(context, treeListener, selectNodeId);
        this.selectedNodeId = selectNodeId;
    }

    @Override
    protected void onBindFinished() {
        leftIcon.setBackgroundResource(R.drawable.blue_dot);
        layout.setSecondLeftIconSize();
        layout.setThirdLeftAreaMargin();

        rightIcon.setBackgroundResource(R.drawable.ic_practice);
        layout.setBackgroundResource(R.drawable.wqc_group_selector);
        layout.setSubDivider();
        layout.setSubNodeNameTextSize();

        layout.setLevelMargin();
        layout.setSubLeftIcoMargin();
        layout.setSubHorLineMargin();
        layout.setThirdMargin();
        // The connecting line is hidden when the parent is the last child, so no line runs on
        // below the parent's group.
        matchLine.setVisibility(parentIsLast ? View.INVISIBLE : View.VISIBLE);
        if (isLast) {
            layout.setLastLineHeight();
        }

        // Only the row whose id equals selectedNodeId shows the marker. Every other row uses
        // INVISIBLE, which keeps the marker's space so the layout does not shift.
        boolean isColored = data.getNodeId() == selectedNodeId;

        layout.getLastExercise().setVisibility(isColored ? View.VISIBLE : View.INVISIBLE);

        // The divider appears only when this row and its parent are both last. For example, isLast
        // true with parentIsLast false gives GONE.
        divider.setVisibility(isLast && parentIsLast ? View.VISIBLE : View.GONE);

        if (data instanceof SectionNode) {

            candyView.setVisibility(((SectionNode) data).getIsChapter() ? View.GONE : View.VISIBLE);
            masterDegreeTextView.setVisibility(((SectionNode) data).getIsChapter() ? View.GONE : View.VISIBLE);
        }
    }

}
