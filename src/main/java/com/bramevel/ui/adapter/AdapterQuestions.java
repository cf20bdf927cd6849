/*
 * Binds exam entries into list rows through a quick adapter, and a mode flag decides which row
 * controls show. In mode 0 each row can be ticked. A tick flips the item's own check flag, then
 * recounts all ticked items and passes that count to an optional listener. Selection lives only in
 * the data items, so the count is always worked out from the list and never stored.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ShareExamDisplayInfo;
import com.bramevel.util.DateUtil;

import java.util.List;

public class AdapterQuestions extends BaseQuickAdapter<ShareExamDisplayInfo, BaseViewHolder> {
    private CheckedCountListener checkListener = null;
    /**
     * Any value other than 0 hides the checkbox and check button; 1 is the only other value the
     * binding tests.
     */
    private int mode = 0;//模式 0 选择模式
    public AdapterQuestions(Context mContext, List<ShareExamDisplayInfo> list, int mode) {
        super(R.layout.adapter_questions, list);
        this.mContext = mContext;
        this.mode = mode;
    }

    public int getCheckedCount() {
        // Null or empty data gives 0 without scanning.
        if (getData() == null || getData().size() == 0) {
            return 0;
        }
        int count = 0;
        for (ShareExamDisplayInfo item : getData()) {
            if (item.isCheck()) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareExamDisplayInfo item) {
        holder.setText(R.id.tv_name, item.getExamName())
                .setText(R.id.tv_createtime, String.format("%s%s", mContext.getString(R.string.create_time), DateUtil.formatRelative(DateUtil.parseDateTime(item.getExamDateTime()), "yyyy/MM/dd HH:mm")))
                .setText(R.id.tv_num, mContext.getString(R.string.quesiton_count,item.getQuestionCount()));
        // The score label and the arrow are driven by opposite tests on mode (== 1 versus != 1),
        // so they follow opposite visibility rules.
        holder.setGone(R.id.tv_max_score, mode == 1);
        holder.setText(R.id.tv_max_score, "总分" + item.getTotalScore());

        CheckBox cbSelected = holder.getView(R.id.check_box);
        View checkBtn = holder.getView(R.id.btn_check);
        cbSelected.setVisibility(mode ==0 ? View.VISIBLE : View.GONE);
        checkBtn.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);

        holder.setGone(R.id.iv_arrow, mode != 1);
        if (mode == 0) {
            // The checkbox state is reapplied from the item on every bind, because a recycled row
            // would otherwise keep a previous item's tick.
            cbSelected.setChecked(item.isCheck());
            checkBtn.setOnClickListener(v -> {
                item.setCheck(!item.isCheck());
                cbSelected.setChecked(item.isCheck());
                if (checkListener != null) {
                    // The recount scans the whole list; for example, three items with two ticked
                    // report 2.
                    checkListener.onCheckedCountChanged(getCheckedCount());
                }
            });
        }

    }

    public void setCheckListener(CheckedCountListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface CheckedCountListener {
        void onCheckedCountChanged(int count);
    }
}
