/*
 * Lists tags in a BaseAdapter; each row shows a shortened name with its question count. A row's
 * label is disabled when the count is zero, and its icon shows when the tag matches the selected
 * tag id. setTags replaces the data and refreshes the list, while setSelectedTagId only stores the
 * id for the next redraw.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.Tag;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter {
    private List<Tag> tags = new ArrayList<Tag>();
    /**
     * Defaults to 0, so a tag with id 0 shows the icon until another id is set.
     */
    private int selectedTagId;

    private LayoutInflater inflater;

    public TagAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    private String buildLabel(Tag tag) {
        // The name passes through StringUtils.ellipsize with a limit argument of 5, followed by
        // the count in brackets: a count of 42 gives "(42)" and 150 gives "(99+)".
        StringBuilder s = new StringBuilder(StringUtils.ellipsize("", tag.getTagName(), 5));
        s.append('(');
        if (tag.getQuestionCount() > 99) {
            s.append("99+");
        } else {
            s.append(tag.getQuestionCount());
        }
        s.append(')');

        return s.toString();
    }

    public void setTags(List<Tag> item) {
        // Clearing first means a null or empty argument leaves no tags.
        tags.clear();
        if (VipNotifier.isListNotEmpty(item)) {
            tags.addAll(item);
        }
        notifyDataSetChanged();
    }

    public void setSelectedTagId(int selectedTagId) {
        this.selectedTagId = selectedTagId;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Tag getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;

        // Rows are recycled through the holder kept in the view's tag, so the lookups run only
        // when a view is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_filter_statue, parent, false);

            holder = new TagViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.label = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        Tag tag = tags.get(position);
        holder.label.setText(buildLabel(tag));
        holder.label.setEnabled(tag.getQuestionCount() > 0);
        holder.icon.setVisibility(selectedTagId == tag.getTagId() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class TagViewHolder {
        ImageView icon;
        TextView label;
    }
}
