/*
 * Lists chapter sections for picking one, with only sections that have an evaluation enabled. The
 * adapter owns its chapter list and tracks one selected position, where -1 means none. setChapters
 * and clear both reset that position, and getSelectedChapter resolves it through getItem.
 * setChapters and setSelectedPosition do not redraw, so callers must call notifyDataSetChanged
 * after them.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ChapterSectionModel;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class ChooseChapterAdapter extends BaseAdapter {
    private Context context;
    private List<ChapterSectionModel> chapters;

    /**
     * -1 means no selection. getSelectedChapter passes it to getItem, which returns null when
     * VipNotifier.isIndexValid rejects it.
     */
    private int selectedPosition = -1;

    public ChooseChapterAdapter(Context context) {
        this.context = context;
        chapters = new ArrayList<>();
    }

    /**
     * Copies the given sections into the adapter's own list, so later changes to the caller's list
     * do not affect the rows. Rejected input leaves the list empty, and the selection is cleared
     * either way.
     */
    public void setChapters(List<ChapterSectionModel> chapters) {
        this.chapters.clear();
        selectedPosition = -1;
        if (!VipNotifier.isListNotEmpty(chapters)) {
            return;
        }

        this.chapters.addAll(chapters);
    }

    public void clear() {
        chapters.clear();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public ChapterSectionModel getSelectedChapter() {
        return getItem(selectedPosition);
    }

    /**
     * A position with no item counts as not evaluable, so callers can test any position before
     * selecting it.
     */
    public boolean isEvaluable(int position) {
        ChapterSectionModel item = getItem(position);

        return item != null ? item.isHasEvaluation() : false;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public ChapterSectionModel getItem(int position) {
        return VipNotifier.isIndexValid(chapters, position) ? chapters.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_chapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Goes through getItem, so an out-of-range position returns the row untouched instead of
        // throwing.
        ChapterSectionModel chapter = getItem(position);
        if (chapter == null) {
            return convertView;
        }

        holder.text.setText(chapter.getSectionName());

        boolean isSelected = selectedPosition == position;
        holder.icon.setSelected(isSelected);
        // The icon shows for sections that have an evaluation and also for the selected row. For
        // example, a selected section without an evaluation shows both the icon and the
        // no-evaluation label.
        holder.icon.setVisibility(chapter.isHasEvaluation() || isSelected ? View.VISIBLE : View.GONE);
        holder.tvNoEva.setVisibility(chapter.isHasEvaluation() ? View.GONE : View.VISIBLE);

        // A row is enabled only when its section has an evaluation, the same test that isEvaluable
        // applies.
        boolean isEnabled = chapter.isHasEvaluation();
        convertView.setEnabled(isEnabled);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.text)
        TextView text;
        @InjectView(R.id.tv_no_eva)
        TextView tvNoEva;
        @InjectView(R.id.icon)
        ImageView icon;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
