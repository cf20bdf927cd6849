/*
 * Builds nested views from a TreeNode hierarchy lazily. The root's children get views when the
 * root container is first needed by getView or attachTo, and any other node's children only when
 * that node is first expanded. Each node's renderer supplies its view and an items container, and
 * the container's visibility is the expanded state, so isExpanded reads views, not nodes.
 * Animation and expand-all are read only while views are added, so changing them later affects
 * only views added afterwards; autoToggle is read on each click.
 */
package com.bramevel.ui.view.treeview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Shows a TreeNode tree as nested views in a ScrollView. A node's children are built when it is
 * first expanded; a click on a node's row toggles it while auto toggle is on.
 */
public class TreeViewAdapter {
    private final Context context;
    private final TreeNode root;
    private ScrollView scrollView;
    private LinearLayout rootContainer;
    private boolean autoToggle = true;
    private boolean animationEnabled;
    private boolean expandAll;

    public TreeViewAdapter(Context context, TreeNode root) {
        this.context = context;
        this.root = root;
    }

    public TreeNode getRoot() {
        return root;
    }

    public void setAutoToggle(boolean autoToggle) {
        this.autoToggle = autoToggle;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    /** With true, every node with children shows expanded when the tree is built. */
    public void setExpanded(boolean expanded) {
        expandAll = expanded;
    }

    /** The tree's view: a ScrollView around one vertical container of the root's children. */
    public View getView() {
        // Built once; later calls return the same ScrollView, or the one last given to attachTo.
        if (scrollView == null) {
            scrollView = new ScrollView(context);
            scrollView.addView(getRootContainer(),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return scrollView;
    }

    /** Shows the tree in the given ScrollView instead of one of its own. */
    public void attachTo(ScrollView view) {
        // The container is detached from any earlier ScrollView first, since a view can have only
        // one parent and addView would throw otherwise.
        view.removeAllViews();
        LinearLayout container = getRootContainer();
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        view.addView(container,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Kept so that scrollToNode scrolls this view; a ScrollView made earlier by getView is
        // left empty.
        scrollView = view;
    }

    private LinearLayout getRootContainer() {
        // Built on the first call only; root children added afterwards reach the screen through
        // addNode.
        if (rootContainer == null) {
            rootContainer = new LinearLayout(context);
            rootContainer.setOrientation(LinearLayout.VERTICAL);
            applyAnimation(rootContainer);
            for (TreeNode child : root.getChildren()) {
                addNodeView(rootContainer, child);
            }
        }
        return rootContainer;
    }

    /** Adds node under parent, and shows it if the parent's children are built. */
    public void addNode(TreeNode parent, TreeNode node) {
        parent.addChild(node);
        // The root's children sit directly in rootContainer; if that is not built yet, the new
        // node is picked up when it is.
        if (parent == root) {
            if (rootContainer != null) {
                addNodeView(rootContainer, node);
            }
        } else if (parent.getRenderer() != null && parent.getRenderer().getView() != null && isExpanded(parent)) {
            // Only a parent that is currently expanded gets the new view at once; otherwise the
            // view is left for expandNode to build.
            addNodeView(parent.getRenderer().getItemsContainer(), node);
        }
    }

    /**
     * Counts ancestors other than the root, so a child of the root is level 0 and that child's
     * children are level 1.
     */
    private int levelOf(TreeNode node) {
        int level = 0;
        for (TreeNode p = node.getParent(); p != null && !p.isRoot(); p = p.getParent()) {
            level++;
        }
        return level;
    }

    /**
     * A node without a renderer, or whose renderer makes no view, is skipped quietly along with
     * its whole subtree.
     */
    private void addNodeView(ViewGroup container, final TreeNode node) {
        TreeNode.NodeRenderer renderer = node.getRenderer();
        if (renderer == null) {
            return;
        }
        renderer.setLevel(levelOf(node));
        renderer.setContainer(this);
        View view = renderer.getOrCreateView();
        if (view == null) {
            return;
        }
        // getOrCreateView can return a view that is still attached elsewhere; detaching it first
        // keeps addView from throwing.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        ((ViewGroup) view).getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sits on the view's first child, the row above the items container
                // in a TreeNodeWrapperView; autoToggle is checked per click, so switching it off
                // also affects rows already built.
                if (autoToggle) {
                    toggleNode(node);
                }
            }
        });
        // With expandAll each node that has children is expanded as it is added, which in turn
        // builds its children, so the whole tree is built at once.
        if (expandAll && !node.getChildren().isEmpty()) {
            expandNode(node);
        }
    }

    private void applyAnimation(ViewGroup container) {
        if (animationEnabled) {
            container.setLayoutTransition(new LayoutTransition());
        }
    }

    /**
     * The root always counts as expanded; any other node counts as expanded only while its items
     * container is VISIBLE, so a node with no renderer or no view reads as collapsed.
     */
    public boolean isExpanded(TreeNode node) {
        return node.isRoot() || (node.getRenderer() != null && node.getRenderer().getView() != null
                && node.getRenderer().getItemsContainer().getVisibility() == View.VISIBLE);
    }

    public void toggleNode(TreeNode node) {
        if (isExpanded(node)) {
            collapseNode(node);
        } else {
            expandNode(node);
        }
    }

    /**
     * On the first expansion the items container is empty, so the children's views are built;
     * later expansions only show the container again. The node and its renderer are both told of
     * the new state.
     */
    public void expandNode(TreeNode node) {
        if (node.isRoot() || node.getRenderer() == null) {
            return;
        }
        ViewGroup items = node.getRenderer().getItemsContainer();
        if (items.getChildCount() == 0) {
            applyAnimation(items);
            for (TreeNode child : node.getChildren()) {
                addNodeView(items, child);
            }
        }
        items.setVisibility(View.VISIBLE);
        node.onToggle(true);
        node.getRenderer().onExpandChanged(true);
    }

    public void collapseNode(TreeNode node) {
        // The root and nodes without built views have nothing to hide; collapsing keeps the
        // children's views for the next expand.
        if (node.isRoot() || node.getRenderer() == null || node.getRenderer().getView() == null) {
            return;
        }
        node.getRenderer().getItemsContainer().setVisibility(View.GONE);
        node.onToggle(false);
        node.getRenderer().onExpandChanged(false);
    }

    /**
     * Expands the node's ancestors and scrolls so that the node's row sits at the given fraction
     * of the visible height.
     */
    public void scrollToNode(final TreeNode node, final float ratio) {
        // Expands every collapsed non-root ancestor, nearest first, so that the target row is
        // built and visible before scrolling.
        for (TreeNode p = node.getParent(); p != null && !p.isRoot(); p = p.getParent()) {
            if (!isExpanded(p)) {
                expandNode(p);
            }
        }
        // There is nothing to scroll without a ScrollView (neither getView nor attachTo was
        // called) or without a view for the node.
        if (scrollView == null || node.getRenderer() == null || node.getRenderer().getView() == null) {
            return;
        }
        final View target = node.getRenderer().getView();
        // Posted so that offsets are read after the layout pass triggered by the newly expanded
        // containers.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int top = 0;
                // Adds each view's top relative to its parent, up to the ScrollView, giving the
                // row's y inside the scrolled content.
                for (View v = target; v != null && v != scrollView; v = (View) v.getParent()) {
                    top += v.getTop();
                    if (!(v.getParent() instanceof View)) {
                        break;
                    }
                }
                // Puts that y at the given fraction of the visible height, clamped at 0; for
                // example top 900, height 1000 and ratio 0.3 scroll to 600.
                scrollView.scrollTo(0, Math.max(0, top - (int) (scrollView.getHeight() * ratio)));
            }
        });
    }
}
