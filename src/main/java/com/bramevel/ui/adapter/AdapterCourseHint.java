/*
 * Shows course names as clickable hints and marks the one whose id equals selectedCourseId as
 * selected.
 */
package com.bramevel.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;

public class AdapterCourseHint extends BaseQuickAdapter<ClassRoomCourseDataModel, BaseViewHolder> {
    /**
     * Defaults to 0. setSelectedCourseId does not refresh rows, so rows that are already bound
     * keep their old selected state until they are bound again.
     */
    private int selectedCourseId;

    public AdapterCourseHint() {
        super(R.layout.item_course_hint);

    }

    public void setSelectedCourseId(int selectedCourseId) {
        this.selectedCourseId = selectedCourseId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassRoomCourseDataModel item) {
        helper.setText(R.id.tv_course_hint, item.getCourseName())
                .getView(R.id.tv_course_hint).setSelected(item.getCourseId() == selectedCourseId);
        // Clicks on the hint text go to the adapter's item-child click listener rather than the
        // item click listener.
        helper.addOnClickListener(R.id.tv_course_hint);
    }
}
