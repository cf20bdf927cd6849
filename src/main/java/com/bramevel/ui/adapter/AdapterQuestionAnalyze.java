/*
 * Lists DoubleData entries as knowledge rows. Each row shows the name, a proportion label of the
 * form "所占比例：" plus the scale and "%", and an animated bar whose width follows the scale. Rows
 * reuse convertView through a tagged ViewHolder.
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
import com.bramevel.domain.beans.jsonreceive.DoubleData;
import com.bramevel.ui.view.CustomAnimationProgressView;
import com.bramevel.ui.view.dimannotation.DimAnnotationView;

import java.util.List;

public class AdapterQuestionAnalyze extends BaseAdapter {

	private Context context;
	private List<DoubleData> data;

	public AdapterQuestionAnalyze(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Does not notify the adapter, so the caller must refresh after setting data.
	 */
	public void setData(List<DoubleData> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public DoubleData getItem(int position) {
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// With a null root, the row's own layout_* attributes are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pknowledge_tea, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// getView is only asked for positions below getCount, so the data list is non-null here.
		DoubleData doubleData = getItem(position);
		viewHolder.tv_knowledge.setDimData(doubleData.getName(), "");
		viewHolder.tv_showpercent.setText("所占比例：" + doubleData.getScale() + "%");
		// The cast drops any fraction. A scale of 37.8 draws a bar of 37, while the label shows
		// the full value.
		viewHolder.pb_percent.setShape1WidthAni((int) doubleData.getScale(), "#4782f6");
		return convertView;
	}

	class ViewHolder {
		@InjectView(R.id.tv_knowledge)
		DimAnnotationView tv_knowledge;
		@InjectView(R.id.tv_showpercent)
		TextView tv_showpercent;
		@InjectView(R.id.progress)
		CustomAnimationProgressView pb_percent;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
