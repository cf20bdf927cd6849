/*
 * Lists chapters held as IdNameModel entries, showing each name, plus an arrow and a row click
 * only when a chapter click listener is set; a click passes that row's chapter to the listener.
 * setData and setUseNewLayout store their values without refreshing the list. The layout flag is
 * read only when a row is first inflated, so recycled rows keep the layout they were created with.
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
import com.bramevel.domain.beans.jsonreceive.IdNameModel;

import java.util.List;

public class EvaluationKnowledgeAdapter extends BaseAdapter {

    private List<IdNameModel> knowledgeList;
    private LayoutInflater inflater;
    private boolean useNewLayout;
    private OnChapterClickListener listener;

    public EvaluationKnowledgeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnChapterClickListener(OnChapterClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<IdNameModel> data) {
        knowledgeList = data;
    }

    public void setUseNewLayout(boolean useNewLayout) {
        this.useNewLayout = useNewLayout;
    }

    @Override
    public int getCount() {
        return knowledgeList == null ? 0 : knowledgeList.size();
    }

    @Override
    public IdNameModel getItem(int position) {
        return knowledgeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(useNewLayout ? R.layout.item_know_chap_new : R.layout.item_know_chap, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The click handler below captures this chapter, so a click reports the chapter bound in
        // this pass.
        final IdNameModel chapter = getItem(position);
        holder.tvKnowlegdeItem.setText(chapter.getName());


        // Starting from null means a recycled row that once had a click handler loses it when no
        // listener is set now, instead of keeping a stale one.
        View.OnClickListener onClickListener = null;

        if (listener == null) {
            holder.ivArrow.setVisibility(View.GONE);

        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChapterClick(chapter);
                }
            };

        }

        convertView.setOnClickListener(onClickListener);

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.tv_knowlegde_item)
        TextView tvKnowlegdeItem;

        @InjectView(R.id.iv_arrow)
        ImageView ivArrow;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface OnChapterClickListener {
        void onChapterClick(IdNameModel chapter);
    }
}
