/*
 * Binds the wrong-question rows at depth three and below. It keeps the checkbox handling, event
 * posting and section expand icons inherited from WrongSectionNodeBinder and changes only the look
 * set at bind time.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;
import com.bramevel.common.event.WrongListSkip;

public class WrongLeafNodeBinder extends WrongSectionNodeBinder {

    public WrongLeafNodeBinder(Context context, WrongListSkip skipEvent, SelectListener selectListener) {
        super(context, skipEvent, selectListener);
    }



    @Override
    protected void onBindFinished() {
        leftIcon.setBackgroundResource(R.drawable.section_jia);
        // The left icon is always the section expand image but is removed entirely for nodes
        // without children.
        leftIcon.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
        layout.setThirdLeftAreaMargin();

        rightIcon.setBackgroundResource(R.drawable.ic_r_arrow);
        layout.setBackgroundResource(R.drawable.wqc_group_selector);
        layout.setSubDivider();
        layout.setSubNodeNameTextSize();

        layout.setLevelMargin();
        layout.setSubLeftIcoMargin();
        layout.setSubHorLineMargin();
        layout.setThirdMargin();
        matchLine.setVisibility(parentIsLast ? View.INVISIBLE : View.VISIBLE);
        if (isLast)
            layout.setLastLineHeight();
        // The divider shows only when this row and its parent are both last.
        divider.setVisibility(isLast && parentIsLast ? View.VISIBLE : View.GONE);
        showQuestionCount();
    }


}
