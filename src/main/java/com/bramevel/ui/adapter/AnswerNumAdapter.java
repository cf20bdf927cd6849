/*
 * Renders a grid of numbered circles, one per entry in answerStates, labelled from 1 upward.
 * Callers pass in the state arrays through the setters and then refresh the view; getCount follows
 * answerStates, and selectedStates is read at the same position. A selected position is drawn
 * white whether its answer is right or wrong. Otherwise applyAnswerStyle colours it by
 * correctness, with style choosing between two palettes and highlightWrong deciding whether wrong
 * answers turn red.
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

public class AnswerNumAdapter extends BaseAdapter {
    private boolean[] selectedStates;
    private boolean[] answerStates;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Palette switch for right answers: 1 gives white text on a blue circle, and any other value
     * gives progress-coloured text on a green circle.
     */
    private int style;
    /**
     * Side length for each circle; 0 keeps the size from item_answer and only centres the text
     * horizontally.
     */
    private int itemSize;
    /**
     * When false, wrong answers get the same white circle and text colour as selected ones instead
     * of red.
     */
    private boolean highlightWrong = true;

    class ViewHolder {
        TextView textView;
    }

    public AnswerNumAdapter(Context context, int style) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.style = style;
    }

    public void setHighlightWrong(boolean highlightWrong) {
        this.highlightWrong = highlightWrong;
    }

    /**
     * Read at the same index as answerStates in getView, so when non-null it needs at least as
     * many entries as answerStates.
     */
    public void setSelectedStates(boolean[] selectedStates) {
        this.selectedStates = selectedStates;
    }

    public void setAnswerStates(boolean[] answerStates) {
        this.answerStates = answerStates;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        // A null answer array gives an empty grid.
        return answerStates == null ? 0 : answerStates.length;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_answer, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_answer);
        // Labels are 1-based, so position 0 shows "1".
        viewHolder.textView.setText(String.format(Locale.getDefault(), "%d", position + 1));
        if (itemSize != 0) {
            // A fresh params object replaces the layout's own, making the cell an itemSize square;
            // for example, 48 gives 48 by 48.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
            viewHolder.textView.setLayoutParams(layoutParams);
        } else {
            // The cast relies on the TextView having LinearLayout parameters in item_answer.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.textView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            viewHolder.textView.setLayoutParams(layoutParams);
        }
        // Selection takes priority over correctness, so a selected wrong answer is still drawn
        // white.
        if (selectedStates != null && selectedStates[position]) {
            viewHolder.textView.setTextColor(context.getResources().getColor(
                    R.color.main_text_color_04));
            viewHolder.textView
                    .setBackgroundResource(R.drawable.practsol_circle_white);
        } else {
            applyAnswerStyle(viewHolder, position);
        }
        return convertView;
    }

    private void applyAnswerStyle(ViewHolder viewHolder, int position) {
        // Every branch sets both text colour and background, so a recycled view never keeps
        // another position's colours.
        if (answerStates[position]) {
            viewHolder.textView.setTextColor(style == 1 ? context
                    .getResources().getColor(R.color.white) : context
                    .getResources().getColor(
                            R.color.practsol_progresscolor));
            viewHolder.textView.setBackgroundResource(getCircleDrawable(style));
        } else {
            if (!highlightWrong) {
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.main_text_color_04));
                viewHolder.textView.setBackgroundResource(R.drawable.practsol_circle_white);
                return;
            }
            viewHolder.textView
                    .setTextColor(context.getResources().getColor(R.color.wqc_opwrong_red));
            viewHolder.textView.setBackgroundResource(R.drawable.practsol_circle_red);
        }
    }

    private int getCircleDrawable(int style) {
        return style == 1 ?
                R.drawable.practsol_circle_blue
                : R.drawable.practsol_circle_green;
    }
}
