/*
 * Styles a section row of the BaseTreeItem tree on top of ChapterTreeHolder, which still reports
 * taps. Besides the selection marker, it hides candyView and masterDegreeTextView for SectionNode
 * data flagged as a chapter.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.SectionNode;

public class SectionTreeHolder extends ChapterTreeHolder {

    public SectionTreeHolder(Context context, ChapterTreeHolder.TreeSelectListener listener, int selectedNodeId) {
        super(context, listener, selectedNodeId);
        this.selectedNodeId = selectedNodeId;
    }

    @Override
    protected void onExpandChanged2(boolean expand) {
        leftIcon.setBackgroundResource(expand ? R.drawable.section_jian : R.drawable.section_jia);
        botLine.setVisibility(expand ? View.VISIBLE : View.INVISIBLE);
        // isLast is the inherited field here. A last row hides its divider while expanded and
        // shows it while collapsed.
        if (isLast) {
            divider.setVisibility(expand ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void onBindFinished() {
        leftIcon.setBackgroundResource(hasChildren ? R.drawable.section_jia : R.drawable.blue_dot);
        layout.setSecondLeftIconSize();
        layout.setSecondLeftAreaMargin();
        rightIcon.setBackgroundResource(R.drawable.ic_practice);
        layout.setBackgroundResource(R.drawable.wqc_group_selector);
        layout.setSubDivider();
        layout.setSubNodeNameTextSize();
        layout.setLevelMargin();
        layout.setSecLineMargin();
        layout.setSubLeftIcoMargin();
        layout.setSubHorLineMargin();
        // This reads the inherited isLast field, because the local of the same name is declared
        // only below.
        if (isLast) {
            layout.setLastLineHeight();
        }
        // This local shadows the inherited field and marks the row whose id equals selectedNodeId.
        // super.isLast below reaches the field again.
        boolean isLast = data.getNodeId() == selectedNodeId;
        layout.getLastExercise().setVisibility(isLast ? View.VISIBLE : View.INVISIBLE);
        divider.setVisibility(super.isLast ? View.VISIBLE : View.GONE);
        if(data instanceof SectionNode)
        {
            candyView.setVisibility(((SectionNode)data).getIsChapter()?View.GONE:View.VISIBLE);
            masterDegreeTextView.setVisibility(((SectionNode)data).getIsChapter()?View.GONE:View.VISIBLE);
        }
    }
}
