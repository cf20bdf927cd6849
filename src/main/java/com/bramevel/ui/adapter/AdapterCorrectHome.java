/*
 * Feeds a sticky-header grid of correction progress items. Each row shows a question's number and
 * a colored progress line, and each header shows the question category name. Rows and headers read
 * the same item by position, and getHeaderId returns the item's category id, which the sticky
 * header view uses to tell groups apart. setItems replaces the contents of the adapter's own list
 * and refreshes; getItems hands out that same list object.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.CorrectProgressModel;
import com.bramevel.ui.view.stickygridheaders.StickyHeaderAdapter;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

public class AdapterCorrectHome extends BaseAdapter implements StickyHeaderAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Created in the constructor and never reassigned; setItems only clears and refills it.
     */
    private ArrayList<CorrectProgressModel> items;

    public AdapterCorrectHome(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TitleHolder holder;
        // Header views are reused through convertView and keep their TextView in a TitleHolder
        // tag, so findViewById runs only when a header is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.view_correct_home_title, parent, false);
            holder = new TitleHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (TitleHolder) convertView.getTag();
        }
        CorrectProgressModel item = getItem(position);

        holder.title.setText(item.getQuestionCategoryName());

        return convertView;
    }

    public void setItems(List<CorrectProgressModel> items) {
        // The elements are copied into the adapter's own list rather than keeping the caller's
        // list. A null or empty argument leaves the adapter empty.
        this.items.clear();
        if (VipNotifier.isListNotEmpty(items)) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        CorrectProgressModel item = getItem(position);

        // Items in the same category return the same header id, e.g. two questions in category 7
        // both return 7.
        return item.getQuestionCategoryId();
    }

    /**
     * Returns the backing list itself; changes made through it reach getCount and getItem
     * directly, but the view is not told until notifyDataSetChanged is called.
     */
    public ArrayList<CorrectProgressModel> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CorrectProgressModel getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_correct_home_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CorrectProgressModel item = getItem(position);
        if (item == null) {
            return convertView;
        }

        // Adding 1 shows index 0 as "1", index 4 as "5".
        holder.itemName.setText(String.valueOf(item.getQuestionIndex() + 1));

        bindProgress(holder, item);

        return convertView;
    }

    /**
     * Sets the description text, its color and the number's selected state from correctProgress.
     * Value 2 selects the number and returns early. Values 1 and 3 reach the shared
     * setSelected(false) after the switch. Any other value returns, leaving the row's previous
     * text, color and selection in place.
     */
    private void bindProgress(ViewHolder holder, CorrectProgressModel item) {
        int progress = item.getCorrectProgress();

        switch (progress) {
            case 2:
                holder.itemDesc.setText(context.getString(R.string.corrected));
                holder.itemDesc.setTextColor(context.getResources().getColor(R.color.main_color_04));
                holder.itemName.setSelected(true);
                return;
            case 1:
                holder.itemDesc.setText(context.getString(R.string.to_be_corrected));
                holder.itemDesc.setTextColor(context.getResources().getColor(R.color.correction_txt));
                break;
            case 3:
                // The formatted string takes the count of students still to be corrected.
                String text = context.getString(R.string.correcting, item.getTobeCorrectedStuCount());
                holder.itemDesc.setTextColor(context.getResources().getColor(R.color.hint_text_color_04));
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.correction_txt));
                // Everything but the last four characters gets the correction_txt color; the tail
                // keeps the hint color set above. For a 10-character text, characters 0 to 5 get
                // the span.
                ssb.setSpan(span, 0, text.length() - 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.itemDesc.setText(ssb);
                break;
            default:
                return;
        }

        holder.itemName.setSelected(false);
    }

    protected class TitleHolder {
        public TextView title;
    }

    /**
     * Fields are filled by ButterKnife.inject from the row view, through the matching
     * ViewInjector.
     */
    static class ViewHolder {
        @InjectView(R.id.item_name)
        TextView itemName;
        @InjectView(R.id.item_desc)
        TextView itemDesc;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
