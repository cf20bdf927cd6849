/*
 * Shows a list of book names, marking the entry equal to the selected name with a highlight color
 * and a visible icon, and can also show a per-book question count. setBookNames replaces the name
 * array and also swaps questionNums for a zeroed array of the same length, so setQuestionNums must
 * be called after it or the counts are lost. Rows are reused through a ViewHolder stored as the
 * view tag.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;

public class EvaluationBookListAdapter extends BaseAdapter {

    private Context context;

    private String[] bookNames;

    //1=显示题数

    private int[] questionNums;

    private final int SHOW_QUE_NUM_FROM_DATA = 1;

    /**
     * Only the value of SHOW_QUE_NUM_FROM_DATA makes getView write the count; any other value,
     * including the default 0, leaves the count view as the layout or a recycled row left it.
     */
    private int displayMode;

    /**
     * No refresh happens here; the new selection shows on the next getView pass.
     */
    public void setSelectedBook(String selectedBook) {
        this.selectedBook = selectedBook;
    }

    private String selectedBook;

    public EvaluationBookListAdapter(Context context) {
        this.context = context;
    }

    public void setQuestionNums(int[] questionNums, int displayMode) {
        this.questionNums = questionNums;
        this.displayMode = displayMode;
    }

    public void setBookNames(String[] bookNames) {
        this.bookNames = bookNames;

        if (bookNames != null) {
            questionNums = new int[bookNames.length];
        } else {
            questionNums = null;
        }

    }

    public void clear() {
        bookNames = null;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bookNames == null ? 0 : bookNames.length;
    }

    @Override
    public String getItem(int position) {
        return bookNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_booklist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(bookNames[position]);

        // Matching is by name equality, so two entries with the same name are both drawn as
        // selected.
        if (selectedBook != null && selectedBook.equals(bookNames[position])) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.wqc_title));
            holder.iv_Isselect_book.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setTextColor(context.getResources().getColorStateList(R.color.textcolor_course));
            holder.iv_Isselect_book.setVisibility(View.GONE);
        }

        if (displayMode == SHOW_QUE_NUM_FROM_DATA) {
            String display;
            // Counts are capped for display: 1200 becomes "999+", while 999 stays "999".
            if (questionNums[position] > 999) {
                display = "999+";
            } else {
                display = questionNums[position] + "";
            }
            holder.question_num.setText(display);
            holder.question_num.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tv_bookversion)
        TextView textView;

        @InjectView(R.id.question_num)
        TextView question_num;
        @InjectView(R.id.iv_Isselect_book)
        ImageView iv_Isselect_book;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
