/*
 * Fills each row of a BaseQuickAdapter list with a PreviewItem's text and loads the item's image
 * URL into the row's image view through Picasso; PreviewItem is a plain holder of those two
 * strings.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.squareup.picasso.Picasso;

public class OfflinePreviewAdapter extends BaseQuickAdapter<OfflinePreviewAdapter.PreviewItem, BaseViewHolder> {

    public OfflinePreviewAdapter() {
        super(R.layout.layout_offline_preview_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, PreviewItem item) {
        holder.setText(R.id.tv_item_offline_preview, item.getText());
        // mContext comes from BaseQuickAdapter; the row's image view is cast because getView
        // returns a generic view.
        Picasso.with(mContext).load(item.getImageUrl()).into((ImageView) holder.getView(R.id.iv_item_offline_preview));
    }

    public static class PreviewItem {
        private String text;
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
