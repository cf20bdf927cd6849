/*
 * Builds a row of tabs from a list of comment-count entries, inflating one item per entry.
 * setTabItem rebuilds all tabs. Tapping a tab sends its index to the TabClickListener and then
 * updates which tabs look selected. setDefaultSelectTabItem selects a tab by performing a click on
 * it, so setTabItem has to run first.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ExBookCommentCountInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentTabView extends LinearLayout {
    /**
     * The positions here match the positions in tabViews one to one.
     */
    private ArrayList<ExBookCommentCountInfo> comments;

    private TabClickListener tabClickListener;
    /**
     * Holds the TextView of each item in list order, null entries included.
     */
    private List<TextView> tabViews;
    private LayoutInflater inflater;
 

    public CommentTabView(Context context) {
        super(context);
        initInflater(context);
    }

    public CommentTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflater(context);
    }

    private TextView createTabView(final int index) {
        ExBookCommentCountInfo info = comments.get(index);
        View child = inflater.inflate(R.layout.item_comment_tabview, null);
        // The item is added to this layout here, so tabs appear in the order of the calls.
        addView(child);
        TextView childTab = (TextView) child.findViewById(R.id.tv_tabView);
        // A null entry still gets an item, but with no text, tag or click listener.
        if (info != null) {
            // Level 0 shows only the name. Other levels add the count in parentheses.
            String title = info.getCommentLevel() == 0 ? info.getCommentName()
                    : formatTabTitle(info);
            childTab.setText(title);
            childTab.setTag(info);
            childTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(index);
                    }
                    updateSelection(v);
                }
            });
        }
        return childTab;
    }

    /**
     * desc:格式标题格式为 tilte(count)
     * 
     * @param info
     */
    private String formatTabTitle(ExBookCommentCountInfo info) {
        int count = info.getCommentCount();
        // For example, name "Good" with count 1200 gives "Good(999+)", and with count 12 gives
        // "Good(12)".
        String strCount = count > 999 ? "999+" : String.valueOf(count);
        return info.getCommentName() + "(" + strCount + ")";
    }

    private void initInflater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * desc: 更新tab选中状态
     * 
     * @param v
     */
    private void updateSelection(View v) {
        if (tabViews != null && tabViews.size() > 0) {
            for (View child : tabViews) {
                // Selection matches by comment level, so tabs sharing a level are selected
                // together. A tab of a null entry has no tag and is never selected.
                child.setSelected(child.getTag() != null && ((ExBookCommentCountInfo) child.getTag())
                        .getCommentLevel() == ((ExBookCommentCountInfo) v
                        .getTag()).getCommentLevel());
            }
        }
    }

    public void setDefaultSelectTabItem(ExBookCommentCountInfo info) {
        // info must be an element of the current list, found by equals. performClick then runs the
        // same listener call and selection update as a user tap.
        int itemPosition = comments.indexOf(info);
        TextView selectTabView = tabViews.get(itemPosition);
        selectTabView.performClick();
    }

    public void setTabItem(ArrayList<ExBookCommentCountInfo> comments) {
        this.comments = comments;
        // The first call creates the list. Later calls remove the old tabs and their views before
        // building new ones.
        if (tabViews == null) {
            tabViews = new ArrayList<>();
        } else {
            tabViews.clear();
            removeAllViews();
        }
        for (int i = 0; i < comments.size(); ++i) {
            tabViews.add(createTabView(i));
        }
    }

    public void setTabViewClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    public interface TabClickListener {
        void onTabClick(int index);
    }
}
