/*
 * Builds small TreeNode trees whose TextRenderer shows each node's string and records the last
 * expand state it was told. The adapter's view is a ScrollView whose first child holds the
 * top-level rows. Each renderer's view holds the clickable row at child 0, with a separate items
 * container for the node's children. The tests click rows to check toggling, expand callbacks,
 * child levels, adding a node after the view exists, and setAutoToggle(false).
 */
package com.bramevel.ui.view.treeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TreeViewAdapterTest {

    private static class TextRenderer extends TreeNode.NodeRenderer<String> {
        /**
         * Holds the last value passed to onExpandChanged, and stays false until the first call.
         */
        boolean expanded;

        TextRenderer(Context context) {
            super(context);
        }

        @Override
        public View onCreateView(TreeNode node, String data, Context context) {
            TextView view = new TextView(context);
            view.setText(data);
            return view;
        }

        @Override
        public void onExpandChanged(boolean isExpanded) {
            expanded = isExpanded;
        }
    }

    private TreeNode node(String name) {
        return new TreeNode(name).setRenderer(new TextRenderer(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void clickOnRowTogglesItsChildren() {
        TreeNode root = TreeNode.createRoot();
        TreeNode chapter = node("chapter");
        TreeNode section = node("section");
        chapter.addChild(section);
        root.addChild(chapter);

        TreeViewAdapter adapter = new TreeViewAdapter(RuntimeEnvironment.getApplication(), root);
        ScrollView view = (ScrollView) adapter.getView();
        ViewGroup rows = (ViewGroup) view.getChildAt(0);
        // Only chapter is a top-level row. section lives inside chapter's items container, which
        // stays GONE until chapter is opened.
        assertEquals(1, rows.getChildCount());
        View chapterRow = ((ViewGroup) chapter.getRenderer().getView()).getChildAt(0);
        ViewGroup items = chapter.getRenderer().getItemsContainer();
        assertEquals(View.GONE, items.getVisibility());

        // The first click opens chapter: its container becomes visible and holds the section,
        // chapter's renderer is told true, and section's renderer reports level 1. A second click
        // hides the container and reports false.
        chapterRow.performClick();
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(1, items.getChildCount());
        assertTrue(((TextRenderer) chapter.getRenderer()).expanded);
        assertEquals(1, ((TextRenderer) section.getRenderer()).getLevel());

        chapterRow.performClick();
        assertEquals(View.GONE, items.getVisibility());
        assertFalse(((TextRenderer) chapter.getRenderer()).expanded);
    }

    @Test
    public void addNodeShowsUnderRootAndAutoToggleOffKeepsRowClosed() {
        TreeNode root = TreeNode.createRoot();
        TreeViewAdapter adapter = new TreeViewAdapter(RuntimeEnvironment.getApplication(), root);
        adapter.setAutoToggle(false);
        ViewGroup rows = (ViewGroup) ((ScrollView) adapter.getView()).getChildAt(0);
        TreeNode chapter = node("chapter");
        chapter.addChild(node("section"));
        // Even when added through the adapter after getView was called, the node appears as a row
        // under the root.
        adapter.addNode(adapter.getRoot(), chapter);
        assertEquals(1, rows.getChildCount());

        ((ViewGroup) chapter.getRenderer().getView()).getChildAt(0).performClick();
        // With auto toggle off, a click on the row leaves the node closed even though it has a
        // child.
        assertFalse(adapter.isExpanded(chapter));
    }
}
