/*
 * Shows selectable BaseIdName options. The selected flag lives on each item itself, not in the
 * adapter. getView draws a selected item with a highlighted background and white text.
 * getSelectedIds reads the same flags back as a list of ids. setItems must be given a non-null
 * list before getSelectedIds or getItem is used.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.BaseIdName;

import java.util.ArrayList;
import java.util.List;

public class AdapterQuestionCorrection<T extends BaseIdName> extends BaseAdapter {

	private Context context;
	private List<T> items;

	public AdapterQuestionCorrection(Context context) {
		this.context = context;
	}

	/**
	 * Does not notify the adapter, so the caller must refresh after setting items.
	 */
	public void setItems(List<T> items) {
		this.items = items;
	}

	/**
	 * Collects the ids of selected items in list order. It returns an empty list when nothing is
	 * selected.
	 */
	public ArrayList<Integer> getSelectedIds() {
		ArrayList<Integer> selected = new ArrayList<>();
		for (T t : items) {
			if (t.isSelected()) {
				selected.add(t.getId());
			}
		}
		return selected;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_correction, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		T item = items.get(position);
		// The selected state is set on every bind, so recycled rows never keep the state of an
		// earlier item.
		holder.rlSelect.setSelected(item.isSelected());
		holder.tvOption.setText(item.getName());
		// Selected options use white text. All others use main_color_04.
		holder.tvOption.setTextColor(item.isSelected() ? convertView.getResources().getColor(R.color.white) : convertView.getResources().getColor(R.color.main_color_04));
		return convertView;
	}

	class ViewHolder {
		@InjectView(R.id.tv_option)
		TextView tvOption;
		@InjectView(R.id.rl_select)
		RelativeLayout rlSelect;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
