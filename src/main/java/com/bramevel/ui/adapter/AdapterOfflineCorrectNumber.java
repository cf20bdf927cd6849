/*
 * Renders one numbered cell per CorrectOfflineQuestion from item_offline_correct_number, with an
 * optional label icon picked from the question's correction result. convert runs for each bound
 * cell and rewrites both the number and the label, so recycled cells never keep old values.
 */
package com.bramevel.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.CorrectOfflineQuestion;

public class AdapterOfflineCorrectNumber extends BaseQuickAdapter<CorrectOfflineQuestion, BaseViewHolder> {
    public AdapterOfflineCorrectNumber() {
        super(R.layout.item_offline_correct_number);
    }

    @Override
    protected void convert(BaseViewHolder helper, CorrectOfflineQuestion item) {
        // orderIndex is shown as it is, so the numbering follows the question's own order rather
        // than its position in the list.
        helper.setText(R.id.tv_number, String.valueOf(item.getOrderIndex()));

        ImageView ivLabel = helper.getView(R.id.iv_label);
        // 2: wrong, 3: half right, anything else shows no label
        switch (item.getCorrectResult()) {
            case 2:
                ivLabel.setImageResource(R.drawable.ic_wrong_label);
                ivLabel.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivLabel.setImageResource(R.drawable.ic_half_right_label);
                ivLabel.setVisibility(View.VISIBLE);
                break;
            default:
                // INVISIBLE rather than GONE keeps the label's space, so cells line up whether or
                // not they carry a label.
                ivLabel.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
