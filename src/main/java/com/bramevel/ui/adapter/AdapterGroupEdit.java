/*
 * Shows students with an avatar, a shortened name followed by a merit label, and a tick mark.
 * Tapping a row's fl_item_group toggles that student's user id in selectedIds. setSelectedIds must
 * run before rows bind or are clicked, because convert and onItemChildClick use selectedIds
 * directly. It also snapshots the starting selection into originalIds. removedIds collects ids
 * that were originally selected and have since been deselected, and callers read it through
 * getRemovedIds.
 */
package com.bramevel.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.StudentInfoModel;
import com.bramevel.color.StringUtils;
import com.bramevel.util.CropCircleTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class AdapterGroupEdit extends BaseQuickAdapter<StudentInfoModel,BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    public AdapterGroupEdit() {
        super(R.layout.item_sticky_content);
        setOnItemChildClickListener(this);
    }

    private List<Integer> selectedIds;

    private List<Integer> originalIds;
    private List<Integer> removedIds = new ArrayList<>();

    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfoModel item) {
        // Registers the child click so onItemChildClick, set in the constructor, fires for this
        // view.
        helper.addOnClickListener(R.id.fl_item_group);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        String name;
        if(TextUtils.isEmpty(item.getName()))
            name = "暂无姓名";
        else{
            String fullName = item.getName();
            // Names longer than four characters keep the first three plus an ellipsis, e.g.
            // "ABCDE" becomes "ABC…"; a four-character name is kept whole.
            name = fullName.length() > 4 ? fullName.substring(0, 3) + "…" : fullName;
        }
        SpanUtils spanUtils = SpanUtils.with(tvName);
        spanUtils.append(name);
        spanUtils.append(" "+ item.getMeritName());
        // The colour and the 12 dp size apply to the merit text appended just before them, not to
        // the name.
        spanUtils.setForegroundColor(StringUtils.getMeritColor(mContext, item.getMeritName()));
        spanUtils.setFontSize(12, true);
        tvName.setText(spanUtils.create());
        ImageView ivFace = (ImageView) helper.getView(R.id.iv_face);
        // The face URL is resized through StringUtils.getSizedImageUrl and drawn as a circle, with
        // ic_user_def shown while it loads.
        RequestCreator requestCreator = Picasso.with(mContext).load(StringUtils.getSizedImageUrl(item.getFaceUrl(), 2));
        requestCreator.placeholder(R.drawable.ic_user_def);
        requestCreator.centerCrop();
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.transform(new CropCircleTransformation());
        requestCreator.into(ivFace);

        helper.setVisible(R.id.v_group_tick,true);
        // The tick reflects the current selection, so notifyDataSetChanged after a toggle redraws
        // it.
        helper.setBackgroundRes(R.id.v_group_tick,selectedIds.contains(item.getUserId()) ? R.drawable.img_tick : R.drawable.img_untick);
        helper.getView(R.id.fl_item_group).setPadding(0, ConvertUtils.dp2px(20.0F),0,0);
    }

    public void setSelectedIds(List<Integer> selectedIds) {
        // The given list is kept and changed in place by clicks, while originalIds is a separate
        // copy of the starting ids.
        this.selectedIds = selectedIds;
        originalIds = new ArrayList<>(selectedIds);
        removedIds.clear();
    }

    public List<Integer> getRemovedIds() {
        return removedIds;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int userId = getItem(position).getUserId();

        if (selectedIds.contains(userId)) {
            // The cast makes remove(Object) delete the id value rather than the element at index
            // userId.
            selectedIds.remove((Integer) userId);
            if (originalIds.contains(userId)) {
                removedIds.add(userId);
            }
        } else {
            selectedIds.add(userId);
            // Reselecting a student who was originally selected takes the id back out of
            // removedIds.
            removedIds.remove((Integer) userId);
        }
        notifyDataSetChanged();
    }


}
