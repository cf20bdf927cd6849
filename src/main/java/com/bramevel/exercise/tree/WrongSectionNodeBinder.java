/*
 * Binds the second-level rows of the wrong-question tree. It reuses the chapter binder's layout,
 * checkbox and event logic while switching to section icons, smaller sizing and dividers that
 * depend on the row's position.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;
import com.bramevel.common.event.WrongListSkip;
import com.bramevel.domain.beans.jsonreceive.WrongQuesSectionNode;

public class WrongSectionNodeBinder extends WrongChapterNodeBinder {

    public WrongSectionNodeBinder(Context context, WrongListSkip skipEvent, SelectListener selectListener) {
        super(context, skipEvent, selectListener);
    }

    @Override
    protected void onExpandChanged2(boolean expanded) {
        leftIcon.setBackgroundResource(expanded ? R.drawable.section_jian : R.drawable.section_jia);
        botLine.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
        // Only the last row toggles its divider. Other rows keep the GONE that onBindFinished set.
        if (isLast)
            divider.setVisibility(expanded ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onBindFinished() {
        leftIcon.setBackgroundResource(hasChildren ? R.drawable.section_jia : R.drawable.blue_dot);
        layout.setSecondLeftIconSize();
        layout.setSecondLeftAreaMargin();


        rightIcon.setBackgroundResource(R.drawable.ic_r_arrow);
        layout.setBackgroundResource(R.drawable.wqc_group_selector);
        layout.setSubDivider();
        layout.setSubNodeNameTextSize();

        layout.setLevelMargin();
        layout.setSecLineMargin();
        layout.setSubLeftIcoMargin();
        layout.setSubHorLineMargin();
        if (isLast)
            layout.setLastLineHeight();
        divider.setVisibility(isLast ? View.VISIBLE : View.GONE);
        showQuestionCount();

        // data is typed WrongQuesSectionNode, so this check fails only when data is null. Chapter
        // nodes hide the candy and mastery views with INVISIBLE, which keeps their space.
        if (data instanceof WrongQuesSectionNode) {
            candyView.setVisibility(data.getIsChapter() ? View.INVISIBLE : View.VISIBLE);
            masterDegreeTextView.setVisibility(data.getIsChapter() ? View.INVISIBLE : View.VISIBLE);
        }
    }


}
