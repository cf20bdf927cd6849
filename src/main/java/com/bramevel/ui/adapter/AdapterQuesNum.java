/*
 * Numbers quiz questions by their place in the list and highlights a single chosen question.
 */
package com.bramevel.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.QuestionCutItem;

public class AdapterQuesNum extends BaseQuickAdapter<QuestionCutItem, BaseViewHolder> {

    public AdapterQuesNum(int layoutResId) {
        super(layoutResId);
    }

    /**
     * -1 means no question is selected, because layout positions start at 0.
     */
    private int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws every item, so both the old and the new highlight are updated.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionCutItem item) {
        // Writes the 1-based number back into the item on each bind, so item 0 is shown as 1.
        item.setQuestionNumber(helper.getLayoutPosition() + 1);
        helper.setText(R.id.tv_ques_num, String.valueOf(item.getQuestionNumber()));
        helper.getView(R.id.tv_ques_num).setSelected(helper.getLayoutPosition() == selectedPosition);
    }
}
