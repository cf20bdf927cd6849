/*
 * Lists version names as text rows and marks as selected the row whose name equals
 * selectedVersion. setVersions copies the given names into the adapter's own list and redraws.
 * setSelectedVersion does not redraw, so it should be followed by setVersions or
 * notifyDataSetChanged.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class BookVersionAdapter extends BaseAdapter {
    /**
     * The adapter's own list, which is never reassigned; setVersions and clear only change its
     * contents.
     */
    private List<String> versions = new ArrayList<>();
    private LayoutInflater inflater;
    private String selectedVersion;

    public BookVersionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedVersion(String selected) {
        selectedVersion = selected;
    }

    /**
     * When VipNotifier.isListNotEmpty rejects the argument, the list is left empty but a redraw
     * still happens.
     */
    public void setVersions(List<String> versions) {
        this.versions.clear();
        if (VipNotifier.isListNotEmpty(versions)) {
            this.versions.addAll(versions);
        }

        notifyDataSetChanged();
    }

    public void clear() {
        versions.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return VipNotifier.isListNotEmpty(versions) ? versions.size() : 0;
    }

    @Override
    public String getItem(int position) {
        // Returns null for positions that VipNotifier.isIndexValid rejects, instead of throwing.
        return VipNotifier.isIndexValid(versions, position) ? versions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads the list directly. An empty name returns early, leaving a recycled row with its
        // previous text and selection.
        String version = versions.get(position);
        if (TextUtils.isEmpty(version)) {
            return convertView;
        }

        // Selection uses string equality, so a null selectedVersion selects no row.
        holder.courseName.setSelected(version.equals(selectedVersion));
        holder.courseName.setText(version);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.course_name)
        TextView courseName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
