/*
 * Binds a list of numbered circles, one per entry of the correct-flags array, labelling item i
 * with i+1 and colouring it by answer state. Styling is chosen in order: an answered flag gives a
 * neutral white circle, then a correct flag gives the highlight circle whose colours depend on
 * type, then, with results hidden, a neutral white circle, and otherwise a red circle. getCount
 * reports zero until setCorrectFlags supplies an array.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;

import java.util.Locale;

/**
 * 答案解析结果的适配器
 */
public class AnswerResultAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Indexed by item position; its length sets the item count.
     */
    private boolean[] correctFlags;
    /**
     * Optional; when null every item falls through to styleItem.
     */
    private boolean[] answeredFlags;

    private boolean showResult = true;
    private Context context;
    private int type;    //为1时正确项显示白字蓝色圆圈，否则为绿色圆圈

    public AnswerResultAdapter(Context context, int type) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
    }

    /**
     * Example: with type 1 and correctFlags[2] true, item "3" gets white text on the blue circle;
     * with any other type it gets the progress colour on the green circle.
     */
    private void styleItem(ViewHolder holder, int position) {
        if (correctFlags[position]) {
            holder.textView.setTextColor(this.context.getResources().getColor(type == 1 ? R.color.white : R.color.practsol_progresscolor));
            holder.textView.setBackgroundResource(circleDrawable(type));
        } else if (!showResult) {
            holder.textView.setTextColor(this.context.getResources().getColor(R.color.main_text_color_04));
            holder.textView.setBackgroundResource(R.drawable.practsol_circle_white);
        } else {
            holder.textView.setTextColor(this.context.getResources().getColor(R.color.wqc_opwrong_red));
            holder.textView.setBackgroundResource(R.drawable.practsol_circle_red);
        }
    }

    private int circleDrawable(int type) {
        return type == 1 ? R.drawable.prac_result_circle_blue : R.drawable.practsol_circle_green;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    public void setCorrectFlags(boolean[] correctFlags) {
        this.correctFlags = correctFlags;
    }

    @Override
    public int getCount() {
        return correctFlags == null ? 0 : correctFlags.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_answer_result, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Looked up on every bind, so the holder only carries the view through the setTag/getTag
        // reuse.
        holder.textView = (TextView) convertView.findViewById(R.id.tv_answer);
        holder.textView.setText(String.format(Locale.getDefault(), "%d", position+1));
        // A non-zero itemSize forces a square of that many pixels; otherwise the inflated params
        // are kept and only centred, which needs them to be LinearLayout params.
        if (itemSize != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
            holder.textView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.textView.getLayoutParams();

            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            holder.textView.setLayoutParams(layoutParams);
        }

        // The answered state wins over both correctness and showResult.
        if (answeredFlags != null && answeredFlags[position]) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.main_text_color_04));
            holder.textView.setBackgroundResource(R.drawable.practsol_circle_white);
        } else {
            styleItem(holder, position);
        }

        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }

    private int itemSize;   //数字答疑小圆圈大小

}
