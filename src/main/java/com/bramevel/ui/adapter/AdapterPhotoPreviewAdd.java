/*
 * Backs a list or grid of photo thumbnails that is followed by an "add" tile. Each path is loaded
 * through Picasso, as a URL or as a local file, and drawn as a square of photoSize pixels.
 * getCount and getView decide together which positions are photos and which one is the add tile.
 * Taps on a photo, on its delete button or on the add tile are passed to the PhotoPreviewListener
 * by position. setPhotoSize should be called before the first getView, because both the tile
 * layout params and the Picasso resize read that value.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ListUtil;
import com.bramevel.util.RoundedCornerTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class AdapterPhotoPreviewAdd extends BaseAdapter {

	private Context context;
	private ArrayList<String> paths;
	/**
	 * Read when each ViewHolder is built, to show or hide the delete button and to set the photo
	 * margins.
	 */
	private boolean showDelete;
	/**
	 * Edge length in pixels of every tile, both photo and add tile. It stays 0 until setPhotoSize
	 * is called.
	 */
	private int photoSize;

	public AdapterPhotoPreviewAdd(Context context, ArrayList<String> paths, boolean showDelete) {
		this.context = context;
		this.paths = paths;
		this.showDelete = showDelete;
	}

	/**
	 * Inflates a new add tile each time it is called. The tile is sized to photoSize, and a tap on
	 * it calls addPic only when a listener is set.
	 */
	private View createFooterView(ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.footer_add_pic, parent, false);
		ViewAdd viewAdd = new ViewAdd(view);
		viewAdd.llAddPic.setLayoutParams(new FrameLayout.LayoutParams(photoSize, photoSize));
		viewAdd.llAddPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != mListener) {
					mListener.addPic();
				}
			}
		});
		return view;
	}

	class ViewAdd {
		@InjectView(R.id.ll_continue_photograph)
		LinearLayout llAddPic;

		ViewAdd(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * A holder is built fresh for every photo row, because getView never reuses convertView.
	 */
	class ViewHolder {

		@InjectView(R.id.fl_photo)
		FrameLayout flPhoto;
		@InjectView(R.id.iv_photo)
		ImageView ivPhoto;
		@InjectView(R.id.v_delete)
		View vDelete;//删除按钮

		ViewHolder(View view, boolean showDelete) {
			ButterKnife.inject(this, view);

			// Both branches set the margins explicitly. With the delete button shown, the photo is
			// inset 3dp from the top and right. Otherwise it fills the frame.
			int padding = DisplayUtil.dpToPx(3, context.getResources());
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivPhoto.getLayoutParams();
			if (showDelete) {
				layoutParams.topMargin = padding;
				layoutParams.rightMargin = padding;
			} else {
				layoutParams.topMargin = 0;
				layoutParams.rightMargin = 0;
			}
			ivPhoto.setLayoutParams(layoutParams);
			vDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
		}

		public void bindPosition(int position) {

		}
	}

	/**
	 * Clicks are silently ignored until a listener is set.
	 */
	public void setListener(PhotoPreviewListener mListener) {
		this.mListener = mListener;
	}

	private PhotoPreviewListener mListener;

	public interface PhotoPreviewListener {
		void checkDetail(int position);

		void delete(int position);

		void addPic();
	}

	/**
	 * No notifyDataSetChanged is called here, so the caller must refresh the view after replacing
	 * the list.
	 */
	public void setPaths(ArrayList<String> paths) {
		this.paths = paths;
	}

	public void setPhotoSize(int photoSize) {
		this.photoSize = photoSize;
	}

	@Override
	public int getCount() {
		// An empty or absent list still gives 1, the lone add tile. With up to 3 paths, one extra
		// slot holds the add tile: 2 paths give a count of 3. With 4 paths the count is 4 and
		// there is no add tile.
		return ListUtil.isListNotEmpty(paths) ? (paths.size() > 3 ? paths.size() : paths.size() + 1) : 1;
	}

	@Override
	public String getItem(int position) {
		// Indexes straight into paths. getView calls it only for photo positions, which are all
		// below paths.size().
		return ListUtil.isListNotEmpty(paths) ? paths.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Picks the photo layout unless this is the last position and the list does not hold
		// exactly 4 paths. With 2 paths, positions 0 and 1 are photos and position 2 is the add
		// tile. With 4 paths, all four positions are photos.
		if (ListUtil.isListNotEmpty(paths) && !(position == getCount() - 1 && paths.size() != 4)) {
			// A new row is inflated on every call, so each row gets its own holder and its own
			// listeners bound to this position.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_preview, parent, false);
			ViewHolder holder = new ViewHolder(convertView, showDelete);
			convertView.setTag(holder);
			holder.bindPosition(position);

			holder.flPhoto.setLayoutParams(new FrameLayout.LayoutParams(photoSize, photoSize));

			String path = getItem(position);
			RequestCreator requestCreator;
			// http-style paths go to Picasso as URLs. Anything else is treated as a local file
			// path.
			if (StringUtils.isUrl(path)) {
				requestCreator = Picasso.with(context).load(path);
			} else {
				requestCreator = Picasso.with(context).load(new File(path));
			}
			requestCreator.resize(photoSize, photoSize);
			requestCreator.centerCrop();
			requestCreator.transform(new RoundedCornerTransform(5, 0));
			requestCreator.into(holder.ivPhoto);

			// position is captured final, so each tap reports the index this row was bound with.
			holder.vDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != mListener) {
						mListener.delete(position);
					}
				}
			});

			holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != mListener) {
						mListener.checkDetail(position);
					}
				}
			});
		} else {
			// The add tile replaces any convertView that was passed in.
			convertView = createFooterView(parent);
		}
		return convertView;
	}
}
