/*
 * Feeds a swipe-menu list of exam papers, where each row shows the creation time, paper name,
 * question count and how many times the paper has been assigned, with an optional check box. Rows
 * are built through createItemView, createItemViewHolder and onBindViewHolder, and a tap passes
 * the row's position to the ItemClickListener. The adapter owns its own list of papers;
 * setExamPapers and addExamPaper change only that list, while removeItem also tells the list which
 * row went.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.ExamPaperModel;
import com.bramevel.ui.view.swipe.SwipeMenuAdapter;
import com.bramevel.util.DateUtil;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class AdapterTeaArrange extends SwipeMenuAdapter {
    private List<ExamPaperModel> examPapers = new ArrayList<ExamPaperModel>();
    private ItemClickListener itemClickListener;
    private boolean checkable = false;
    private Context context;

    public AdapterTeaArrange(Context context) {
        this.context = context;
    }

    @Override
    public int getDataCount() {
        return VipNotifier.isListNotEmpty(examPapers) ? examPapers.size() : 0;
    }

    @Override
    public int getDataItemViewType(int position) {
        // Papers with a use count of zero or less get view type 1 and the rest get 0; an invalid
        // position also falls to 0.
        return VipNotifier.isIndexValid(examPapers, position) &&
                examPapers.get(position).getUseCount() <= 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_tea_arrange, parent, false);
    }

    public void addExamPaper(ExamPaperModel model) {
        if (examPapers == null) {
            examPapers = new ArrayList<>();
        }
        examPapers.add(model);
    }

    public void setMenuItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setExamPapers(List<ExamPaperModel> data) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not reach the rows; null or empty input leaves it empty.
        examPapers.clear();
        if (VipNotifier.isListNotEmpty(data)) {
            examPapers.addAll(data);
        }
    }

    public List<ExamPaperModel> getExamPapers() {
        return examPapers;
    }

    public void removeItem(int index) {
        examPapers.remove(index);
        // Tells the list which row went so it can animate the removal, and rebinds the rows below
        // it so their click listeners get their new positions.
        notifyItemRemoved(index);
        // Removing index 2 from 5 papers leaves 4, so 4 - 2 = 2 rows, now at 2 and 3, are rebound.
        notifyItemRangeChanged(index, examPapers.size() - index);
    }

    public void setCheckable(boolean checkable) {
        // Only the flag changes; rows bound afterwards show or hide the check box by it.
        this.checkable = checkable;
    }

    public ExamPaperModel getItem(int position) {
        return VipNotifier.isIndexValid(examPapers, position) ? examPapers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when a paper is removed.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ExamPaperModel model = getItem(position);
            // The listener keeps the position it was bound with, which is why rows after a removal
            // must be rebound.
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onPaperClick(position);
                    }
                }
            });
            int usageCount = model.getUseCount();
            // The label is the create_time string followed by the parsed creation time as
            // DateUtil.formatRelative renders it with the pattern yyyy/MM/dd HH:mm.
            viewHolder.tvCreatetime.setText(String.format("%s%s", context.getString(R.string.create_time),
                    DateUtil.formatRelative(DateUtil.parseDateTime(model.getCreateDateTime()),
                            "yyyy/MM/dd HH:mm")));
            viewHolder.tvSetName.setText(model.getTeacherExamName());
            viewHolder.tvTopicNum.setText(context.getString(R.string.quesiton_count, model.getQuestionCount()));
            viewHolder.tvLayoutNum.setText(context.getString(R.string.assign_times, usageCount));
            // The check box appears only in checkable mode, but its checked state is copied from
            // the paper on every bind.
            viewHolder.checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
            viewHolder.checkBox.setChecked(model.isCheck());
        }
    }

    public interface ItemClickListener {
        void onPaperClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.root)
        View root;
        @InjectView(R.id.tv_createtime)
        TextView tvCreatetime;
        @InjectView(R.id.tv_set_name)
        TextView tvSetName;
        @InjectView(R.id.tv_topic_num)
        TextView tvTopicNum;
        @InjectView(R.id.tv_layout_num)
        TextView tvLayoutNum;
        @InjectView(R.id.item_tea_arrange_check)
        CheckBox checkBox;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
