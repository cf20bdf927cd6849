/*
 * Shows local image files as square thumbnails in a RecyclerView. The thumbnail size is worked out
 * once, in the constructor, from the screen width. Each item has a delete button that removes its
 * path from the shared list and animates the removal. Tapping the image opens it through
 * PhotoUtil.
 */
package com.bramevel.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.PhotoUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterPicture extends RecyclerView.Adapter {

	private List<String> paths;
	private Activity activity;
	/**
	 * Thumbnail edge in pixels, fixed at construction.
	 */
	private int itemSize;

	public AdapterPicture(Activity activity) {
		this.activity = activity;
		paths = new ArrayList<>();
		DisplayMetrics dm = DisplayUtil.getDisplayMetrics(activity);
		// Screen width minus two 20dp and two 5dp gaps, split three ways. On a 1080px screen where
		// those gaps come to 60px and 15px, the result is (1080 - 120 - 30) / 3 = 310.
		itemSize = (int) ((dm.widthPixels - DisplayUtil.dpToPx(20, activity.getResources()) * 2 - DisplayUtil.dpToPx(5, activity.getResources()) * 2) / 3f);
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.iv_delete)
		ImageView ivDelete;
		@InjectView(R.id.image_view)
		ImageView imageView;
		@InjectView(R.id.ll_item_view)
		RelativeLayout llItemView;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}

	/**
	 * Returns the live list, so the caller's changes show up here directly.
	 */
	public List<String> getPaths() {
		return paths;
	}

	/**
	 * Does not notify the adapter, so the caller must refresh after adding.
	 */
	public void addPath(String path) {
		this.paths.add(path);
	}

	/**
	 * Removes only the first occurrence of an equal path. It returns quietly when the path is
	 * absent, and it notifies just the removed index.
	 */
	public void removePath(String path) {
		if (paths == null) {
			return;
		}
		int index = paths.indexOf(path);
		if (index == -1) {
			return;
		}
		paths.remove(index);
		notifyItemRemoved(index);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView = LayoutInflater.from(activity).inflate(R.layout.item_picture, parent, false);
		ViewHolder holder = new ViewHolder(convertView);
		ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
		// Both width and height are set to itemSize, which makes every image square.
		layoutParams.height = layoutParams.width = itemSize;
		holder.imageView.setLayoutParams(layoutParams);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ViewHolder holder = (ViewHolder) viewHolder;
		final String path = paths.get(position);
		RequestCreator requestCreator = Picasso.with(activity).load(new File(path));
		requestCreator.resize(itemSize, itemSize);
		requestCreator.centerCrop();
		requestCreator.into(holder.imageView);

		// Captures the path rather than the position. A tap still removes the right entry after
		// earlier removals have shifted positions without rebinding this row.
		holder.ivDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removePath(path);
			}
		});

		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhotoUtil.showImageByPath(activity, path);
			}
		});
	}

	@Override
	public int getItemCount() {
		return paths == null ? 0 : paths.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
