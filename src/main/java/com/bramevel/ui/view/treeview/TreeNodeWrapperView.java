/*
 * A vertical LinearLayout that stacks a node's own view above a children container, which starts
 * hidden, and keeps the node's depth fixed at construction.
 */
package com.bramevel.ui.view.treeview;

import android.content.Context;
import android.widget.LinearLayout;

import com.bramevel.R;
import android.view.View;

/** Holds a tree node's own view above the container (id node_items) of its children's views. */
public class TreeNodeWrapperView extends LinearLayout {
    private final LinearLayout nodeItems;
    private final int level;

    public TreeNodeWrapperView(Context context, int level) {
        super(context);
        this.level = level;
        setOrientation(VERTICAL);
        nodeItems = new LinearLayout(context);
        nodeItems.setId(R.id.node_items);
        nodeItems.setOrientation(VERTICAL);
        nodeItems.setVisibility(GONE);
        addView(nodeItems, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setNodeView(View nodeView) {
        // Index 0 puts the node view above nodeItems, which the constructor has already added; a
        // second call stacks another view on top.
        addView(nodeView, 0);
    }

    public int getLevel() {
        return level;
    }
}
