/*
 * Shows shared exam papers in a swipe-menu RecyclerView, one item_tea_arrange row per ShareExam.
 * The owner fills the list with setExams or addExam and sets examType, which only changes the
 * wording of the count line. Neither setter notifies the view, so the caller refreshes it. Row
 * taps are passed by position to the OnItemClickListener given through setMenuItemClickListener.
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
import com.bramevel.domain.beans.jsonreceive.ShareExam;
import com.bramevel.ui.view.swipe.SwipeMenuAdapter;
import com.bramevel.util.DateUtil;
import com.bramevel.util.DateUtils;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享试卷列表
 *
 */
public class AdapterShareList extends SwipeMenuAdapter {
    /**
     * Backing list. getExams returns this same instance, so changes made through it show up in the
     * adapter.
     */
    private List<ShareExam> exams = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    private int examType;

    public AdapterShareList(Context context) {
        this.context = context;
    }

    @Override
    public int getDataCount() {
        return exams.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // The view type equals the position, so every row gets its own type. createItemView
        // ignores the type and always inflates the same layout.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View realContentView, int viewType) {
        return new ViewHolder(realContentView);
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_tea_arrange, parent, false);
    }

    public void addExam(ShareExam data) {
        exams.add(data);
    }

    public void setMenuItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setExams(List<ShareExam> data) {
        this.exams.clear();
        // A list that fails the check leaves the adapter empty rather than keeping the old
        // entries.
        if (VipNotifier.isListNotEmpty(data)) {
            this.exams.addAll(data);
        }
    }

    public List<ShareExam> getExams() {
        return exams;
    }

    public void setExamType(int examType){
        this.examType = examType;
    }

    public ShareExam getItem(int position) {
        // Returns null instead of throwing when the position is outside the list.
        return VipNotifier.isIndexValid(exams, position) ? exams.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            ShareExam data = getItem(position);
            // The listener field is read at click time, so a listener set after binding still
            // receives taps. With none set, taps are ignored.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            // The share-time label string comes first, followed by the share time after it has
            // gone through DateUtil's parse and relative formatting.
            holder.tvCreatetime.setText(String.format("%s%s", context.getString(R.string.share_time), DateUtil.formatRelative(DateUtil.parseDateTime(data.getShareDateTime()), "yyyy/MM/dd HH:mm")));
            holder.tvSetName.setText(data.getShareName());
            // Type 2 uses the question-count string and any other value uses the test-paper-count
            // string. Both get the same getExamCount value.
            if (examType == 2) {
                holder.tvTopicNum.setText(context.getString(R.string.share_quesiton_count, data.getExamCount()));
            } else {
                holder.tvTopicNum.setText(context.getString(R.string.share_test_paper_count, data.getExamCount()));
            }
            holder.tvLayoutNum.setText(DateUtils.getValidityText(data.getExpireDay(), data.isHasValid()));
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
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

        /**
         * Injecting in the constructor fills every field before the holder reaches
         * onBindViewHolder.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

}
