/*
 * Shows merits as fixed-width cells, each with a student count label and a pie circle for that
 * merit's share of all students. Both use one colour chosen by merit id. The cell width is worked
 * out once from the screen width. The total used for shares comes from setTotalCount, which must
 * be set before cells are bound.
 */
package com.bramevel.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.beans.jsonreceive.Merit;
import com.bramevel.ui.view.charting.pie.PieCircle;
import com.bramevel.ui.view.coloredtab.ColoredTabItem;
import com.bramevel.util.DisplayUtil;

public class AdapterMerit extends BaseQuickAdapter<Merit, BaseViewHolder> {
    private int itemWidth;
    private int totalCount;


    public AdapterMerit(Context context) {
        super(R.layout.item_merit);
        // Screen width minus 24dp, split into six. If 24dp came to 72px on a 1080px screen, each
        // cell would be (1080 - 72) / 6 = 168px.
        this.itemWidth = (int) ((DisplayUtil.getDisplayMetrics(context).widthPixels - DisplayUtil.dpToPx(24f, context.getResources())) / 6f);
    }

    /**
     * Does not redraw; cells pick up the new total the next time they are bound.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, Merit item) {
        // Every cell is forced to the precomputed width, whatever width its layout declares.
        helper.itemView.getLayoutParams().width = itemWidth;

        // The same colour is used for the count label and the pie circle.
        int color = StringUtils.getMeritColor(mContext, item.getMeritId());
        helper.setText(R.id.tv_student_count, mContext.getString(R.string.people_num, item.getStudentCount()))
                .setTextColor(R.id.tv_student_count, color);

        PieCircle pieCircle = helper.getView(R.id.pie_circle);
        // The share is studentCount / totalCount * 100 in float, so 3 students out of 12 gives 25.
        pieCircle.setData(new ColoredTabItem(item.getMeritName(), "", color, ((float) item.getStudentCount()) / totalCount * 100));
    }
}
