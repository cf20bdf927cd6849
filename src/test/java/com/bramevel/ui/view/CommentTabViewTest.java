/*
 * Checks CommentTabView under Robolectric with tab lists built by the comments helper. Calling
 * setTabItem a second time must replace the earlier tabs rather than add to them. A null entry in
 * the list must not stop a real tab's click from selecting it.
 */
package com.bramevel.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ExBookCommentCountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommentTabViewTest {

    /**
     * Makes one entry per name with only the comment name set, and keeps the given order.
     */
    private static ArrayList<ExBookCommentCountInfo> comments(String... names) {
        ArrayList<ExBookCommentCountInfo> list = new ArrayList<>();
        for (String name : names) {
            ExBookCommentCountInfo info = new ExBookCommentCountInfo();
            info.setCommentName(name);
            list.add(info);
        }
        return list;
    }

    @Test
    public void settingTabsAgainShowsOnlyTheNewTabs() {
        CommentTabView view = new CommentTabView(RuntimeEnvironment.getApplication());
        view.setTabItem(comments("全部", "好评"));
        view.setTabItem(comments("全部", "好评", "差评"));
        // The count is three, not five, so the first call's two tabs must be gone.
        assertEquals(3, view.getChildCount());
        assertEquals("差评", ((TextView) view.getChildAt(2).findViewById(R.id.tv_tabView)).getText().toString());
    }

    @Test
    public void tappingATabBesideANullEntrySelectsIt() {
        CommentTabView view = new CommentTabView(RuntimeEnvironment.getApplication());
        ArrayList<ExBookCommentCountInfo> tabs = comments("全部");
        // The null follows the only real tab, and setTabItem must get past it without throwing.
        tabs.add(null);
        view.setTabItem(tabs);
        TextView tab = view.getChildAt(0).findViewById(R.id.tv_tabView);
        tab.performClick();
        assertTrue(tab.isSelected());
    }
}
