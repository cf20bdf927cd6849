/*
 * Backs an AdapterView of photo cells built from a list of local file paths or http URLs, plus a
 * trailing add cell while fewer than five photos are present. addPhoto, removePhoto and clear
 * change the list and redraw it; setPhotos swaps the list without redrawing. getView sizes each
 * new cell to imageSize square, then shows either the photo with its delete button or the add
 * cell. Taps go out through OnWorkActionListener: taps on a photo or on the add cell reach
 * onPhotoClick, and the delete button reaches onPhotoDelete.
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
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * 线下作业图片列表，不足5张时末尾显示添加项
 */
public class AdapterOfflineWork extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    /**
     * Side length, in pixels, applied to the container of each newly inflated cell.
     */
    private int imageSize;

    /**
     * setPhotos can replace this list, so it may be the caller's own list. The counting methods
     * tolerate null.
     */
    protected ArrayList<String> photoPaths = new ArrayList<String>();

    private OnWorkActionListener listener;

    /**
     * path is null for the add cell, which lets the listener tell an add tap from a photo tap.
     * Listeners are bound again on each getView, so recycled cells report their current position.
     */
    private void bindClickListeners(ViewHolder holder, final int position, final String path) {
        holder.lyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(position, path);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoDelete(position);
                }
            }
        });
    }

    /**
     * position indexes photoPaths. For onPhotoClick, a position equal to the photo count means the
     * add cell was tapped.
     */
    public interface OnWorkActionListener {
        void onPhotoClick(int position, String path);

        void onPhotoDelete(int position);
    }

    public void setListener(OnWorkActionListener listener) {
        this.listener = listener;
    }

    public AdapterOfflineWork(Context context, int imageSize) {
        this.context = context;
        this.imageSize = imageSize;
        inflater = LayoutInflater.from(context);
    }

    public void addPhoto(String path) {
        photoPaths.add(path);
        notifyDataSetChanged();
    }

    /**
     * Stores the list without calling notifyDataSetChanged, so the caller must refresh the adapter
     * for the new photos to show.
     */
    public void setPhotos(ArrayList<String> photos) {
        photoPaths = photos;
    }

    public void clear() {
        if (photoPaths == null) return;
        photoPaths.clear();
        notifyDataSetChanged();
    }

    public int getPhotoCount() {
        return photoPaths != null ? photoPaths.size() : 0;
    }

    public void removePhoto(int position) {
        if (photoPaths == null) return;
        // Positions at or beyond the size are ignored rather than throwing.
        if (position >= photoPaths.size()) return;
        photoPaths.remove(position);
        notifyDataSetChanged();
    }

    public ArrayList<String> getPhotos() {
        return photoPaths;
    }

    @Override
    public int getCount() {
        int count = photoPaths == null ? 0 : photoPaths.size();
        // Below five photos, one extra slot is added for the add cell. For example, 3 photos give
        // 4 cells, while 5 photos give 5 cells and no add cell.
        if (count < 5) {
            count += 1;
        }
        return count;
    }

    @Override
    public String getItem(int i) {
        int baseCount = photoPaths == null ? 0 : photoPaths.size();
        // Null marks the add cell at the index equal to the photo count. It is also returned for
        // an empty list or a negative index.
        if (baseCount == 0 || i == baseCount || i < 0) {
            return null;
        }
        return photoPaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_tea_offline_work_pic, parent, false);
            holder = new ViewHolder(view);
            // The container's parent must be a RelativeLayout, since its layout params are cast to
            // RelativeLayout.LayoutParams. The size is set only here, so recycled cells keep the
            // size given at inflation.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.lyParent.getLayoutParams();
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
            holder.lyParent.setLayoutParams(layoutParams);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String path = null;
        int count = photoPaths == null ? 0 : photoPaths.size();
        // Positions past the last photo show the add cell. For example, with 2 photos, position 2
        // hides the photo and the delete button and shows the add control.
        if (position > count - 1) {
            holder.llAdd.setVisibility(View.VISIBLE);
            holder.ivPhoto.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            holder.ivPhoto.setVisibility(View.VISIBLE);
            holder.llAdd.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.VISIBLE);
            path = photoPaths.get(position);
            // Strings starting with http load as URLs; anything else is read as a local file path.
            if (path.startsWith("http")) {
                Picasso.with(context).load(path).into(holder.ivPhoto);
            } else {
                Picasso.with(context).load(new File(path)).into(holder.ivPhoto);
            }
        }

        bindClickListeners(holder, position, path);
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_photo)
        ImageView ivPhoto;
        @InjectView(R.id.ll_add)
        LinearLayout llAdd;
        @InjectView(R.id.ly_parent)
        FrameLayout lyParent;
        @InjectView(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
