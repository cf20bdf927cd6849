/*
 * Shows categories as fixed-width text cells and keeps a multi-choice selection. Position 0 acts
 * as a catch-all entry. Choosing it clears every other choice, and it is drawn as selected
 * whenever nothing else is chosen. Selections are stored twice, once as positions and once as
 * Category objects, and toggleSelect keeps the two lists in step. Every change redraws the whole
 * list.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.Category;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterQueType extends BaseAdapter {

	private List<Category> categories;
	private int itemWidth;
	private LayoutInflater inflater;
	/**
	 * Selections are keyed by position and are kept when setCategories replaces the list.
	 */
	private List<Integer> selectedPositions = new ArrayList<>();
	private List<Category> selectedCategories = new ArrayList<>();

	public AdapterQueType(Context context) {
		inflater = LayoutInflater.from(context);
		// Screen width minus 80dp, split into four columns. On a 1080px screen where 80dp is
		// 240px, each cell is (1080 - 240) / 4 = 210 pixels wide.
		itemWidth = (int) ((DisplayUtil.getDisplayMetrics(context).widthPixels - DisplayUtil.dpToPx(80, context.getResources())) / 4f);
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}

	public List<Category> getSelectedCategories() {
		return selectedCategories;
	}

	public void toggleSelect(int position) {
		// Position 0 is never added to selectedPositions, so choosing it always clears both lists.
		if (position == 0) {
			if (selectedPositions.contains(position)) {
				return;
			}
			selectedPositions.clear();
			selectedCategories.clear();
		} else {
			if (selectedPositions.contains(position)) {
				// Boxing to Integer makes List.remove drop the matching value. The int overload
				// would remove by index instead.
				selectedPositions.remove(Integer.valueOf(position));
				// Removes the first Category equal to this item.
				selectedCategories.remove(getItem(position));
			} else {
				selectedPositions.add(position);
				selectedCategories.add(getItem(position));
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Category getItem(int position) {
		return categories == null ? null : categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.que_type_item, parent, false);
			holder = new ViewHolder(convertView);
			// The width is set only when a cell is first inflated. Recycled cells keep the width
			// they already have.
			holder.queItem.getLayoutParams().width = itemWidth;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Category item = getItem(position);
		// A null item comes back only when categories is null, and the recycled view is then
		// returned unchanged.
		if (item == null) {
			return convertView;
		}
		// With no explicit choices, cell 0 is highlighted as the default.
		if (selectedPositions.isEmpty() && position == 0) {
			holder.queItem.setSelected(true);
		} else {
			holder.queItem.setSelected(selectedPositions.contains(position));
		}
		holder.queItem.setText(item.getCategoryName());
		return convertView;
	}

	class ViewHolder {
		@InjectView(R.id.que_item)
		TextView queItem;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
