/*
 * Shows each SimpleQuesionModel in an item_simple_question row, labelled with its question index,
 * and loads the question image from its URL with Picasso.
 */
package com.bramevel.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.SimpleQuesionModel;
import com.squareup.picasso.Picasso;

public class SimpleQuestionAdapter extends BaseQuickAdapter<SimpleQuesionModel, BaseViewHolder> {

    public SimpleQuestionAdapter() {
        super(R.layout.item_simple_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleQuesionModel item) {
        // Index 3 is shown as "题3". Taps on the image view are registered as child clicks with the
        // base adapter.
        helper.setText(R.id.tv_index, "题" + item.getQuestionIndex()).addOnClickListener(R.id.image_view);
        Picasso.with(this.mContext).load(item.getQuestionUrl()).into((ImageView) helper.getView(R.id.image_view));
    }
}
