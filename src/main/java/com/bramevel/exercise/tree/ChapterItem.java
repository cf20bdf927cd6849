/*
 * Chapter-level row of the exercise tree for ExBookSectioNode data, built on ExerciseTreeHolder.
 * It switches the left icon, bottom connector and divider between expanded and collapsed looks. It
 * styles the row's icons, margins and connector lines, and shows the last-exercise marker on the
 * node whose id equals selectedId. Item clicks go to a SmartPracticeListener with the node's id,
 * name and the node itself. SectionItem, SubSectionItem and SectionGroupItem extend this class and
 * reuse its listener and click handling.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ExerciseRoots;

public class ChapterItem extends ExerciseTreeHolder<ExerciseRoots.ExBookSectioNode> {

    /**
     * Node id that gets the last-exercise marker. A node with the same id shows it, all others
     * hide it.
     */
    protected int selectedId;
    protected SmartPracticeListener listener;
    /**
     * When this equals 3, applyLayoutStyle leaves the right area's enabled state and right-icon
     * visibility untouched.
     */
    protected int level2;

    public ChapterItem(Context context, SmartPracticeListener listener, int level2, int selectedId) {
        super(context, level2);
        this.level2 = level2;
        this.listener = listener;
        this.selectedId = selectedId;
    }

    /**
     * When expanded, the bottom connector leads down to the children and the divider is hidden.
     * When collapsed, the connector is invisible but still takes space, and the divider separates
     * the row from the next one.
     */
    @Override
    protected void updateExpandState(boolean expand) {
        if (expand) {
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
     * Without a listener, a click is silently ignored.
     */
    @Override
    protected void onItemClick() {
        if (listener != null) {
            listener.smartPractice(data.getNodeId(), data.getNodeName(), data);
        }
    }

    @Override
    protected void applyLayoutStyle() {
        // A parent starts with the collapsed icon, and a leaf gets a dot instead.
        leftIcon.setBackgroundResource(hasChildren ? R.drawable.chapter_jia : R.drawable.blue_dot);
        // For other level2 values, only leaves can be tapped on the right, and only leaves show
        // the right icon.
        if (level2 != 3) {
            rightArea.setEnabled(!hasChildren);
            rightIcon.setVisibility(hasChildren ? View.GONE : View.VISIBLE);
        }
        exerciseLayout.setBackgroundResource(R.drawable.wqc_group_selector);
        topLine.setVisibility(View.INVISIBLE);
        horLine.setVisibility(View.INVISIBLE);
        exerciseLayout.setLeftIconMargin();
        exerciseLayout.setLevelMargin();
        exerciseLayout.setBotLineMargin();
        exerciseLayout.getTopLineFirst().setVisibility(View.GONE);
        exerciseLayout.getLastExercise().setVisibility(data.getNodeId() == selectedId ? View.VISIBLE : View.GONE);
        // A node with id 0 has its left area hidden entirely.
        if (data.getNodeId() == 0) {
            exerciseLayout.hideLeftArea();
        }

    }

    /**
     * Receives the tapped node's id, its name and the node object.
     */
    public interface SmartPracticeListener {
        void smartPractice(int bookSectionId, String bookSectionName, ExerciseRoots.ExBookSectioNode node);
    }
}
