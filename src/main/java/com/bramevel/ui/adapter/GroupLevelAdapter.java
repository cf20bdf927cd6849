/*
 * Shows group levels as a selectable RecyclerView list and totals the selection. addGroups appends
 * entries. onBindViewHolder draws each row; for groups that have students, a tap toggles the
 * entry's selected flag, redraws the whole list and forwards the tap to the GroupSelectListener.
 * getSelectionSummary counts the selected groups that have students, rebuilds selectedIds from
 * them and returns a formatted string, so getSelectedIds reflects the selection as of the last
 * summary call.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.GroupLevelInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupLevelAdapter extends RecyclerView.Adapter<GroupLevelAdapter.GroupViewHolder> {

    /**
     * Backing list that only addGroups appends to; selection state lives on the GroupLevelInfo
     * entries themselves.
     */
    private List<GroupLevelInfo> groups = new ArrayList<>();
    /**
     * Filled only by getSelectionSummary; toggling rows does not update it.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public GroupLevelAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private GroupSelectListener listener;

    public String getSelectionSummary() {
        int groupNum = 0;
        int stuNum = 0;
        // Cleared and rebuilt on every call, so ids of deselected groups drop out. A group counts
        // only when it is selected and has at least one student: selected groups of 3, 0 and 5
        // students give groupNum 2 and stuNum 8.
        selectedIds.clear();
        for (int i = 0; i < groups.size(); i++) {
            GroupLevelInfo group = groups.get(i);
            if (group.isSelected() && group.getStudnetCount() > 0) {
                groupNum++;
                stuNum += group.getStudnetCount();
                selectedIds.add(group.getId());
            }
        }
        // With no qualifying group the result is the empty string rather than a zero-count
        // message.
        return groupNum > 0 ? context.getString(R.string.selected_group_students, groupNum, stuNum) : "";
    }

    public void setListener(GroupSelectListener listener) {
        this.listener = listener;
    }

    public interface GroupSelectListener {
        void onItemClick(int pos, GroupLevelInfo info);
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.item_intelligence_work, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        final GroupLevelInfo info = groups.get(position);
        holder.stuNum.setText(String.format(Locale.getDefault(), "%d 人", info.getStudnetCount()));
        // No prefix is added when showLevelPrefix is true or the id is negative; otherwise the
        // fixed level prefix goes in front of the merit name.
        String prefix = showLevelPrefix || info.getId() < 0 ? "" : "等级";
        holder.stuLevel.setText(String.format("%s%s", prefix, info.getMeritName()));
        // Rows with zero students are drawn disabled and their click listener is cleared, so they
        // cannot be selected through the list.
        if (info.getStudnetCount() == 0) {
            holder.stuNum.setTextColor(context.getResources().getColor(R.color.gray_disabled));
            holder.selectButton.setBackgroundResource(R.drawable.group_disable);
            holder.root.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.stuLevel.setTextColor(context.getResources().getColor(R.color.gray_disabled));
            holder.root.setOnClickListener(null);
        } else {
            holder.stuNum.setTextColor(context.getResources().getColor(R.color.main_txt_color));
            // Uses the same condition as the prefix: those rows get the hint color, and the others
            // get a color StringUtils.getMeritColor derives from the id.
            holder.stuLevel.setTextColor(showLevelPrefix || info.getId() < 0 ? context.getResources().getColor(R.color.hint_text_color_04) : StringUtils.getMeritColor(context, info.getId()));
            holder.root.setBackgroundColor(context.getResources().getColor(info.isSelected() ? R.color.group_selected_bg : R.color.white));
            holder.selectButton.setBackgroundResource(info.isSelected() ? R.drawable.group_selected : R.drawable.group_normal);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag stored on the entry and redraws all rows so that backgrounds
                    // and buttons follow it; the listener is called after the redraw is requested.
                    info.setSelected(!info.isSelected());
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemClick(position, info);
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return groups.size();
    }


    public void addGroups(List<GroupLevelInfo> list) {
        // A null list is ignored; otherwise entries are appended after the existing ones instead
        // of replacing them.
        if (list == null) {
            return;
        }
        groups.addAll(list);
        notifyDataSetChanged();
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView stuNum;
        TextView stuLevel;
        TextView selectButton;
        View root;

        public GroupViewHolder(View itemView) {
            super(itemView);
            stuNum = (TextView) itemView.findViewById(R.id.stu_num);
            stuLevel = (TextView) itemView.findViewById(R.id.stu_level);
            selectButton = (TextView) itemView.findViewById(R.id.select);
            root = itemView.findViewById(R.id.root);
        }
    }

    /**
     * Read on every bind; setting it does not redraw rows already shown.
     */
    private boolean showLevelPrefix;

    public void setShowLevelPrefix(boolean showLevelPrefix) {
        this.showLevelPrefix = showLevelPrefix;
    }

    /**
     * Returns the internal list itself, which only getSelectionSummary refreshes.
     */
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }
}
