/*
 * Binds WrongFilterItem rows to one of two layouts by item type: type 0 shows only the category
 * name as text, and type 1 shows a selectable level entry.
 */
package com.bramevel.presenter.filter.wrong;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;

public class WrongExportFilterAdapter extends BaseMultiItemQuickAdapter<WrongFilterItem, BaseViewHolder>   {

    public WrongExportFilterAdapter() {
        super(null);
        addItemType(0, R.layout.layout_wrong_filter_txt_item);
        // These type numbers must match the values WrongFilterItem.getItemType returns.
        addItemType(1, R.layout.item_level_category);

    }


    @Override
    protected void convert(BaseViewHolder viewHolder, WrongFilterItem item) {
        switch (item.getItemType()) {
            case 0:
                viewHolder.setText(R.id.tv_wrong_filter_txt, item.getCategory().getCategoryName());
                break;
            case 1:
                viewHolder.setText(R.id.tv_level, item.getCategory().getCategoryName());
                // Clicks on the row root go to the adapter's child click listener, and the
                // selected flag on the label reflects the item's choice.
                viewHolder.addOnClickListener(R.id.ll_level_root);
                viewHolder.getView(R.id.tv_level).setSelected(item.isSelected());
                break;
        }
    }


}
