/*
 * Builds the rows of a vertical timeline of practice-monitoring records. getView picks a row style
 * from the operate type. Types 3 and 4 become practice rows with a small dot, a pointer and
 * correct-rate text. Every other type becomes an enter/leave row with a large in/out icon and a
 * page title, after 6 and 7 are remapped to 1 and 2. The connector lines above each dot are solid
 * or dashed depending on the nearest earlier record of type 1 or 2. The first and last rows
 * override those lines.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.MonitorPractice;
import com.bramevel.ui.view.VerticalDashLine;
import com.bramevel.util.DisplayUtil;

import java.util.List;

public class TimeLineAdapter extends BaseAdapter {

    /**
     * Kept by reference from the constructor and may be null, in which case getCount returns 0.
     * Entries may also be null; getView hides such rows and skips them when scanning backwards.
     */
    private List<MonitorPractice> monitorPractices;
    private Context               context;

    public TimeLineAdapter(Context context, List<MonitorPractice> monitorPractices) {
        this.context = context;
        this.monitorPractices = monitorPractices;
    }

    @Override
    public int getCount() {
        return monitorPractices == null ? 0 : monitorPractices.size();
    }

    @Override
    public MonitorPractice getItem(int position) {
        return monitorPractices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Rows are recycled through the tag. Every view property below is set on each bind,
        // because a reused row otherwise keeps the previous record's margins, visibility and
        // images.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.timeline_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // A null list, an out-of-range position or a null entry produces a hidden row instead of
        // an exception.
        if (monitorPractices == null || position >= monitorPractices.size() ||
            monitorPractices.get(position) == null) {
            convertView.setVisibility(View.GONE);
            return convertView;
        }

        convertView.setVisibility(View.VISIBLE);
        // The dash direction is set on every bind so that recycled rows draw the top and bottom
        // lines the same way.
        holder.dash_view_top.setIsDashFromTop(true);
        holder.dash_view_bottom.setIsDashFromTop(false);
        MonitorPractice item = getItem(position);
        if (item == null) {
            return convertView;
        }
        holder.tv_time.setText(item.getOperateTime());
        int operateType = item.getOperateType();
        // The fixed text is written into the record itself, so the change persists in the list.
        // Only the local operateType is remapped. The record keeps type 6 or 7, so the backward
        // scan for later rows does not treat it as an enter or leave.
        if (operateType == 6) { // 6、7 按进入、离开处理
            item.setOperateContent("进入魔题库");
            operateType = 1;
        } else if (operateType == 7) {
            item.setOperateContent("离开魔题库");
            operateType = 2;
        }
        holder.tv_monitorContent.setText(item.getOperateContent());

        // 进入或离开时，时间文字用标题色
        if (operateType == 1 || operateType == 2) {
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.class_title_color));
        } else {
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.main_color_04));
        }
        // Extra top offset in pixels. It is non-zero only for the first row, where it makes room
        // for the head view.
        int topHeight = 0;
        // 时间点的连接线样式
        // 记录上面一个item类型
        int topType = 2;
        // On the first row, topType becomes 1 only when this row is itself an enter, either type 1
        // or a remapped 6.
        if (position == 0) {
            // head间距50
            topHeight = DisplayUtil.dpToPx(50, convertView.getResources());
            if (operateType == 1) {
                topType = 1;
            }
            holder.v_head.setVisibility(View.VISIBLE);
        } else {
            holder.v_head.setVisibility(View.GONE);
            // Walks back to the nearest non-null record of type 1 or 2 and copies its type. For
            // example, at position 5 with earlier types [1,3,3,2,4], the scan skips index 4, stops
            // at index 3, and topType becomes 2, so the connectors are dashed.
            for (int i = position - 1; i >= 0; i--) {
                if (monitorPractices.get(i) == null) {
                    continue;
                }
                int previousOperateType = monitorPractices.get(i).getOperateType();
                if (previousOperateType == 1 || previousOperateType == 2) {
                    topType = previousOperateType;
                    break;
                }
            }
        }
        // Solid lines follow an enter. Dashed lines follow a leave, or appear when there is no
        // earlier marker at all.
        if (topType == 1) {
            holder.view_top.setVisibility(View.VISIBLE);
            holder.view_bottom.setVisibility(View.VISIBLE);
            holder.dash_view_top.setVisibility(View.GONE);
            holder.dash_view_bottom.setVisibility(View.GONE);
        } else {
            holder.view_top.setVisibility(View.GONE);
            holder.view_bottom.setVisibility(View.GONE);
            holder.dash_view_top.setVisibility(View.VISIBLE);
            holder.dash_view_bottom.setVisibility(View.VISIBLE);
        }
        // The first row always draws a solid top line, overriding the choice just made.
        if (position == 0) {
            holder.view_top.setVisibility(View.VISIBLE);
            holder.dash_view_top.setVisibility(View.GONE);
        }

        // Every type except 3 and 4, unknown codes included, takes the enter/leave style.
        if (operateType != 3 && operateType != 4) {
            // 进入/离开的样式
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ll_timeline_block.getLayoutParams();
            // For the first row, topHeight adds 50dp, so the block's top margin is 50 + 13 = 63dp.
            // Later rows get 13dp.
            layoutParams.setMargins(0, topHeight + DisplayUtil.dpToPx(13, convertView.getResources()), DisplayUtil
                    .dpToPx(30, convertView.getResources()), 0);
            holder.tv_monitorTitle.setVisibility(View.VISIBLE);

            int timeTopHeight = topHeight + DisplayUtil.dpToPx(20.5f, convertView.getResources());

            LinearLayout.LayoutParams timeParams = (LinearLayout.LayoutParams) holder.tv_time.getLayoutParams();
            timeParams.setMargins(DisplayUtil.dpToPx(30, convertView.getResources())
                    , timeTopHeight
                    , DisplayUtil.dpToPx(20, convertView.getResources()), 0);

            // The bottom connector follows this row's own type rather than topType: solid after an
            // enter, dashed otherwise.
            holder.view_bottom.setVisibility(operateType == 1 ? View.VISIBLE : View.GONE);
            holder.dash_view_bottom.setVisibility(operateType == 1 ? View.GONE : View.VISIBLE);

            // 不需要创建新的view, 替换图片即可
            ViewGroup.LayoutParams imageParams = holder.iv_dot.getLayoutParams();
            imageParams.width = DisplayUtil.dpToPx(25, convertView.getResources());
            imageParams.height = DisplayUtil.dpToPx(25, convertView.getResources());
            holder.iv_dot.setLayoutParams(imageParams);
            holder.iv_dot.setImageResource(operateType == 1 ? R.drawable.operate_in : R.drawable.operate_out);

            holder.tv_correctRate.setVisibility(View.GONE);
            holder.v_pointer.setVisibility(View.INVISIBLE);
            // Colour 0 makes the background transparent. This clears the timeline_bg that a
            // recycled practice row may still carry.
            holder.ll_timeline_block.setBackgroundColor(0);
            holder.tv_monitorTitle.setText(item.getPageTitle());
        } else {
            // Practice rows sit closer to the row above: the block gets 5dp and the time text
            // 13dp, each plus topHeight.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ll_timeline_block.getLayoutParams();
            layoutParams.setMargins(0, topHeight + DisplayUtil.dpToPx(5, convertView.getResources()), DisplayUtil
                    .dpToPx(30, convertView.getResources()), 0);

            holder.tv_monitorTitle.setVisibility(View.GONE);

            int timeTopHeight = topHeight + DisplayUtil.dpToPx(13, convertView.getResources());
            LinearLayout.LayoutParams timeParams = (LinearLayout.LayoutParams) holder.tv_time.getLayoutParams();
            timeParams.setMargins(DisplayUtil.dpToPx(30, convertView.getResources())
                    , timeTopHeight
                    , DisplayUtil.dpToPx(20, convertView.getResources()), 0);

            // Places the pointer 15dp below the row top, plus topHeight, so it lines up with the
            // practice block's top edge.
            LinearLayout.LayoutParams pointerParams = (LinearLayout.LayoutParams) holder.v_pointer.getLayoutParams();
            pointerParams.setMargins(DisplayUtil.dpToPx(12.5f, convertView.getResources())
                    , topHeight + DisplayUtil.dpToPx(15, convertView.getResources()), 0, 0);

            // 不需要创建新的view, 替换图片即可
            ViewGroup.LayoutParams imageParams = holder.iv_dot.getLayoutParams();
            imageParams.width = DisplayUtil.dpToPx(10, convertView.getResources());
            imageParams.height = DisplayUtil.dpToPx(10, convertView.getResources());
            holder.iv_dot.setLayoutParams(imageParams);
            holder.iv_dot.setImageResource(R.drawable.blue_dot);

            holder.tv_correctRate.setVisibility(View.VISIBLE);
            int correctCount = item.getCorrectQuestionCount();
            // The total is correct plus wrong answers. For example, 7 correct and 3 wrong shows
            // "正确率  7/10".
            int questionCount = item.getCorrectQuestionCount() + item.getWrongQuestionCount();
            holder.tv_correctRate.setText("正确率" + "  " + correctCount + "/" + questionCount);
            holder.v_pointer.setVisibility(View.VISIBLE);
            holder.ll_timeline_block.setBackgroundResource(R.drawable.timeline_bg);
        }

        // The last row has no connector below its dot, whatever the earlier steps chose.
        if (position == monitorPractices.size() - 1) {
            holder.view_bottom.setVisibility(View.GONE);
            holder.dash_view_bottom.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Views of one timeline row, bound by ButterKnife.inject in the constructor and stored as the
     * row's tag for reuse.
     */
    class Holder {
        @InjectView(R.id.tv_time) TextView      tv_time;
        @InjectView(R.id.iv_dot) ImageView     iv_dot;
        @InjectView(R.id.view_bottom) View          view_bottom;
        @InjectView(R.id.tv_monitorContent) TextView      tv_monitorContent;
        @InjectView(R.id.tv_correctRate) TextView      tv_correctRate;
        @InjectView(R.id.tv_monitorTitle) TextView      tv_monitorTitle;
        @InjectView(R.id.view_top) View          view_top;
        @InjectView(R.id.ll_timeline_block) LinearLayout  ll_timeline_block;
        @InjectView(R.id.v_pointer) View          v_pointer;
        @InjectView(R.id.dash_view_top) VerticalDashLine dash_view_top;
        @InjectView(R.id.dash_view_bottom) VerticalDashLine dash_view_bottom;
        @InjectView(R.id.v_head) View          v_head;

        Holder(final View view) {
            ButterKnife.inject(this, view);
        }
    }

}
