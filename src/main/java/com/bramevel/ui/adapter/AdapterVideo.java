/*
 * Binds local videos to grid cells that show the duration, the size in megabytes and a MediaStore
 * thumbnail. Each cell's height is derived from the grid's width, spacing and span count.
 */
package com.bramevel.ui.adapter;

import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.beans.Video;
import com.bramevel.util.DateUtils;

import java.text.DecimalFormat;

public class AdapterVideo extends BaseQuickAdapter<Video, BaseViewHolder> {

    private GridLayoutManager layoutManager;
    private int spacing;

    public AdapterVideo(GridLayoutManager layoutManager, int spacing) {
        super(R.layout.item_video);
        this.layoutManager = layoutManager;
        this.spacing = spacing;
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        helper.setText(R.id.tv_duration, DateUtils.formatMinuteSecond(item.getDuration()))
                .setText(R.id.tv_size, new DecimalFormat("0.00").format(item.getSize() / 1024f / 1024f) + "M");
        helper.setImageBitmap(R.id.iv_thumbnail, MediaStore.Video.Thumbnails.getThumbnail(mContext.getContentResolver(), item.getId(), MediaStore.Video.Thumbnails.MICRO_KIND, null));

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        // For example, with a width of 1080, 3 spans and spacing 12, (1080 − 4×12)/3 = 344. Twice
        // the left padding and twice the left margin are then subtracted from that value.
        layoutParams.height = (layoutManager.getWidth() - (layoutManager.getSpanCount() + 1) * spacing) / layoutManager.getSpanCount()
                - helper.itemView.getPaddingLeft() * 2 - layoutParams.leftMargin * 2;
    }

    public void addVideo(Video video) {
        mData.add(video);
    }
}
