/*
 * Shows name and value pairs as rows of adapter_poooli through BaseQuickAdapter, filling each row
 * from a PoooliItem.
 */
package com.bramevel.ui.activity.print;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;

import java.util.List;

public class AdapterPoooli extends BaseQuickAdapter<AdapterPoooli.PoooliItem, BaseViewHolder> {


    public AdapterPoooli(List<PoooliItem> data) {
        super(R.layout.adapter_poooli, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoooliItem item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_value, item.value);
    }

    /**
     * A mutable name and value pair that has setters only. convert reads the private fields
     * directly, which is allowed because the item class is nested inside the adapter. Fields that
     * were never set reach setText as null.
     */
    public static class PoooliItem {
        private String name;
        private String value;

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
