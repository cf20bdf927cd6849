/*
 * Binds one chapter row of the wrong-question tree. It builds a ToolTreeCommonLayout, sets
 * chapter-style icons and a capped question count, and reports checkbox changes to SelectListener.
 * In updateLayout it copies the node's question ids, name and ids into the shared WrongListSkip
 * object and posts it on the default EventBus. WrongSectionNodeBinder and WrongLeafNodeBinder
 * extend it and override only the icon and layout steps.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.bramevel.R;
import com.bramevel.common.event.WrongListSkip;
import com.bramevel.domain.beans.jsonreceive.WrongQuesSectionNode;
import com.bramevel.ui.view.ToolTreeCommonLayout;
import com.bramevel.ui.view.TreeCommonLayout;
import com.bramevel.ui.view.treeview.TreeNode;

import de.greenrobot.event.EventBus;

public class WrongChapterNodeBinder extends BaseTreeItem<WrongQuesSectionNode> {
    private SelectListener selectListener;
    private WrongListSkip skipEvent;

    /**
     * Only this constructor sets skipEvent. An object built with the two-argument constructor has
     * a null skipEvent, which updateLayout dereferences.
     */
    public WrongChapterNodeBinder(Context context, WrongListSkip skipEvent, SelectListener selectListener) {
        this(context, selectListener);
        this.skipEvent = skipEvent;
    }

    public WrongChapterNodeBinder(Context context, SelectListener selectListener) {
        super(context);
        this.selectListener = selectListener;
    }

    @Override
    public View onCreateView(final TreeNode treeNode, final WrongQuesSectionNode node, final Context context) {
        View view = super.onCreateView(treeNode, node, context);
        layout.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When noAnimation is set, one checked change is swallowed and the flag is
                // cleared, so only the next change reaches the listener.
                if (noAnimation) {
                    noAnimation = false;
                    return;
                }
                if (selectListener != null)
                    selectListener.onItemChecked(isChecked, node, treeNode);
            }
        });
        layout.setEdit(editMode);
        layout.setChecked(checked);
        return view;
    }

    @Override
    protected TreeCommonLayout createLayout(Context context) {
        return new ToolTreeCommonLayout(context);
    }

    @Override
    protected void onExpandChanged2(boolean expanded) {
        if (expanded) {
            leftIcon.setBackgroundResource(R.drawable.chapter_jian);
            botLine.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
        } else {
            leftIcon.setBackgroundResource(R.drawable.chapter_jia);
            botLine.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the one WrongListSkip instance that TreeBuilder gives every binder, so each post
     * overwrites the fields set by the previous one. selfChapter is true when the node's id equals
     * its parent's id.
     */
    @Override
    protected void updateLayout() {
        skipEvent.setQuestionIdList(data.getAllQuestionId());
        String belng = data.getNodeName();
        skipEvent.setBelong(belng);
        skipEvent.setSectionId(data.getNodeId());
        skipEvent.setSelfChapter(data.getNodeId() == data.getParentNodeId());
        EventBus.getDefault().post(skipEvent);
    }

    @Override
    protected void onBindFinished() {
        // A node with children shows the expand icon, and a childless node shows a plain dot.
        leftIcon.setBackgroundResource(hasChildren ? R.drawable.chapter_jia : R.drawable.blue_dot);

        rightIcon.setBackgroundResource(R.drawable.ic_r_arrow);
        layout.setBackgroundResource(R.drawable.wqc_group_selector);
        topLine.setVisibility(View.INVISIBLE);
        horLine.setVisibility(View.INVISIBLE);

        layout.setLeftIconMargin();
        layout.setLevelMargin();
        layout.setBotLineMargin();
        showQuestionCount();
    }

    /**
     * Limits the shown count to four characters: 42 shows "42", 999 shows "999" and 1000 shows
     * "999+". The cast relies on createLayout returning a ToolTreeCommonLayout, which subclasses
     * inherit.
     */
    protected void showQuestionCount() {
        int questionNum = data.getQuestionNum();
        String numString = questionNum + "";
        if (questionNum > 999) {
            numString = "999+";
        }
        ((ToolTreeCommonLayout) layout).setQuesNumText(numString);
    }

    public interface SelectListener {
        void onItemChecked(boolean isChecked, WrongQuesSectionNode node, TreeNode treeNode);
    }
}
