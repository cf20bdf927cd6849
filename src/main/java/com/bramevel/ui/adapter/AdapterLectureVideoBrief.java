/*
 * Lists lecture video briefs with a cover, type tag, name and duration, using the same row layout
 * as the play-record list. Briefs come in through setBriefs, which replaces the list, or
 * addBriefs, which appends for paging. Both ask the list to redraw. showType decides whether the
 * tag shows each brief's own type name or a fixed label.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bramevel.R;
import com.bramevel.common.beans.LectureVideoBrief;
import com.bramevel.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterLectureVideoBrief extends BaseAdapter {
    private List<LectureVideoBrief> briefs;
    private Context context;
    /**
     * When false, every row shows the fixed "核心考点" (core exam point) tag.
     */
    private boolean showType;

    public AdapterLectureVideoBrief(Context context) {
        super();
        this.context = context;
    }

    /**
     * Appends a page of briefs, creating the list on first use. After setBriefs it appends into
     * the caller's own list.
     */
    public void addBriefs(List<LectureVideoBrief> briefs) {
        if (this.briefs == null) {
            this.briefs = new ArrayList<>();
        }
        this.briefs.addAll(briefs);
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; rows pick up the change the next time they are bound.
     */
    public void setShowType(boolean showType) {
        this.showType = showType;
    }

    /**
     * Keeps the given list itself, and null empties the view.
     */
    public void setBriefs(List<LectureVideoBrief> briefs) {
        this.briefs = briefs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return briefs == null ? 0 : briefs.size();
    }

    @Override
    public LectureVideoBrief getItem(int position) {
        return briefs == null ? null : briefs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so the parent does not supply layout params to the row
            // root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lecture_video_brief, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        LectureVideoBrief brief = getItem(position);
        // With showType off, the tag is always the fixed label and so always visible; with it on,
        // an empty type name hides the tag in the next line.
        holder.tv_type.setText(showType ? brief.getTypeName() : "核心考点");
        holder.tv_type.setVisibility(TextUtils.isEmpty(holder.tv_type.getText().toString().trim()) ? View.GONE : View.VISIBLE);
        holder.tv_name.setText(brief.getLectureName());
        // The duration is multiplied by 1000 before formatMinuteSecond, for example 60 becomes
        // 60000, and then fills the video_duration string.
        holder.tv_duration.setText(context.getResources().getString(R.string.video_duration, DateUtils.formatMinuteSecond(brief.getDuration() * 1000)));
        // Glide loads the cover asynchronously, with no_data_04 shown while loading and on error.
        RequestBuilder<Drawable> coverRequest = Glide.with(context).load(brief.getCoverUrl());
        coverRequest.apply(new RequestOptions().placeholder(R.drawable.no_data_04)
                .error(R.drawable.no_data_04));
        coverRequest.into(holder.iv_cover);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_cover)
        ImageView iv_cover;
        @InjectView(R.id.tv_type)
        TextView tv_type;
        @InjectView(R.id.tv_name)
        TextView tv_name;
        @InjectView(R.id.tv_duration)
        TextView tv_duration;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
