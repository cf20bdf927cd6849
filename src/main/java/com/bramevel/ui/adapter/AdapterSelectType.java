/*
 * Renders SelectType entries for PopupSelect: tv_name shows the type's name, and its background is
 * the wqc_space color when the entry is selected and white otherwise. The constructor hands the
 * list straight to the superclass.
 */
package com.bramevel.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.beans.SelectType;
import com.bramevel.ui.view.popupwindow.PopupSelect;

import java.util.List;

public class AdapterSelectType extends PopupSelect.AdapterSelect<SelectType> {

    public AdapterSelectType(List<SelectType> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectType item) {
        helper.setText(R.id.tv_name,item.getName()).setBackgroundColor(R.id.tv_name, mContext.getResources().getColor(item.isSelected()?R.color.wqc_space:R.color.white));
    }
}
