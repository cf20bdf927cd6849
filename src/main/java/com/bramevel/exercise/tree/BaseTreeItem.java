/*
 * Renders one node of the exercise tree as a TreeCommonLayout row. onCreateView stores the node's
 * data and its position flags, builds the layout through the overridable createLayout, caches the
 * row's sub-views in fields, fills in the name and grade indicator, wires the right-area click and
 * finally calls onBindFinished. Subclasses fill in the empty hooks onBindFinished, updateLayout
 * and onExpandChanged2. Taps on the right area and expand changes on leaf nodes both lead to
 * updateLayout, while expand changes on nodes with children go to onExpandChanged2. Checked and
 * edit state are kept in fields while no layout exists and are forwarded to the layout once it
 * does.
 */
package com.bramevel.exercise.tree;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.BaseSectioNode;
import com.bramevel.ui.view.CandyView;
import com.bramevel.ui.view.TreeCommonLayout;
import com.bramevel.ui.view.treeview.TreeNode;

public class BaseTreeItem<T extends BaseSectioNode> extends TreeNode.NodeRenderer<T> {
    protected boolean checked;// 选中
    protected boolean editMode;//是否为编辑状态
    protected boolean noAnimation;
    protected TreeCommonLayout layout;
    protected View topLine;
    protected View horLine;
    protected View botLine;
    protected View matchLine;
    protected CandyView candyView;
    protected TextView masterDegreeTextView;
    protected View divider;
    protected T data;
    protected boolean hasChildren;
    protected boolean isLast;
    protected boolean parentIsLast;
    protected TextView nameView;
    protected View leftIcon;
    protected View rightIcon;
    protected RelativeLayout rightArea;

    public BaseTreeItem(Context context) {
        super(context);
    }

    /**
     * Maps the grade letter to a candy level from 6 down to 0: "A+" gives 6, "A" gives 5 and so on
     * down to "E", which gives 1. Any other non-empty string gives 0. A null or empty grade leaves
     * the view as it was, so a reused view keeps its previous level.
     */
    private void updateMasterDegree(T node) {
        if (!StringUtils.isEmpty(node.getOrderMeritName())) {
            switch (node.getOrderMeritName()) {
                case "A":
                    candyView.setCurrentChoose(5);
                    break;
                case "B":
                    candyView.setCurrentChoose(4);
                    break;
                case "C":
                    candyView.setCurrentChoose(3);
                    break;
                case "D":
                    candyView.setCurrentChoose(2);
                    break;
                case "E":
                    candyView.setCurrentChoose(1);
                    break;
                case "A+":
                    candyView.setCurrentChoose(6);
                    break;
                default:
                    candyView.setCurrentChoose(0);
            }
        }
    }


    /**
     * A new listener replaces any earlier one, so calling this again for each bind doesn't stack
     * handlers.
     */
    private void bindClickListener() {
        rightArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLayout();
            }
        });
    }

    @Override
    public View onCreateView(TreeNode node, T data, Context context) {
        this.data = data;
        // Counts as a parent only when the child list exists and is non-empty. Subclasses use this
        // flag to pick expander icons and to enable or disable the right area.
        hasChildren = node.getChildren() != null && node.getChildCount() > 0;
        isLast = node.isLastChild();
        // Reads the parent's position, so the node must have a non-null parent, such as the tree
        // root. A top-level node with no parent would throw here.
        parentIsLast = node.getParent().isLastChild();
        layout = createLayout(context);
        leftIcon = layout.getLeftIcon();
        rightIcon = layout.getRightIcon();
        rightArea = layout.getRightArea();
        nameView = layout.getNodeName();
        nameView.setText(data.getNodeName());
        layout.getLeftArea();
        topLine = layout.getTopLine();
        horLine = layout.getHorLine();
        botLine = layout.getBotLine();
        matchLine = layout.getMatchLine();
        candyView = layout.getMasterDegreeView();
        masterDegreeTextView = layout.getMasterDegreeTextView();
        divider = layout.getmDivider();
        layout.getLastExercise();
        // Runs after candyView has been fetched from the layout, since updateMasterDegree writes
        // into it.
        updateMasterDegree(data);
        bindClickListener();
        // Called last, once every view field is set, so overrides can use any of them.
        onBindFinished();
        return layout;
    }

    /**
     * Empty hook run at the end of onCreateView for subclass styling.
     */
    protected void onBindFinished() {

    }

    /**
     * Empty hook. It is reached from a right-area tap and from an expand change on a leaf node.
     */
    protected void updateLayout() {

    }

    /**
     * Leaf nodes have nothing to expand, so for them an expand event is treated as a layout
     * refresh.
     */
    @Override
    public void onExpandChanged(boolean expand) {
        if (hasChildren) {
            onExpandChanged2(expand);
        } else {
            updateLayout();
        }
    }

    protected void onExpandChanged2(boolean expand) {

    }

    /**
     * Does nothing when there is no layout and the stored value already matches. When a layout
     * exists, the checkbox state is the one compared, and nothing changes, not even the field, if
     * it already matches. Example: with no layout and checked false, setChecked(true, false)
     * stores checked = true and noAnimation = true.
     */
    public void setChecked(boolean checked, boolean hasAni) {
        if (this.layout != null || this.checked != checked) {
            if (this.layout == null || checked != this.layout.isCheckBoxChecked()) {
                noAnimation = !hasAni;
                this.checked = checked;
                if (this.layout != null) {
                    this.layout.setChecked(checked);
                }
            }
        }
    }

    protected TreeCommonLayout createLayout(Context context) {
        return new TreeCommonLayout(context);
    }

    /**
     * Always stores the flag, and forwards it only when the row view has already been created.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (this.layout != null) {
            this.layout.setEdit(editMode);
        }
    }

    /**
     * Once the view exists, the checkbox is the source of truth rather than the field.
     */
    public boolean isChecked() {
        if (this.layout != null) {
            return this.layout.isCheckBoxChecked();
        } else {
            return this.checked;
        }
    }
}
