/*
 * Supplies a BaseAdapter with square thumbnail cells for a list of image paths, each either a URL
 * or a local file. getView builds every cell fresh, sizes it to itemSize, and loads the image
 * through Picasso resized, center-cropped and rounded. It wires delete and photo taps to an
 * OnPreviewActionListener with that cell's position. showDelete, fixed at construction, decides
 * whether the delete view shows and whether the photo gets top and right margins.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.RoundedCornerTransform;
import com.bramevel.util.VipNotifier;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class AdapterPhotoPreview extends BaseAdapter {
    private Context context;
    /**
     * May be null; getCount and getItem treat a null or empty list as no items.
     */
    private ArrayList<String> paths;
    /**
     * Zero until setItemSize is called. Cells and Picasso resizing use it in pixels, so it should
     * be set before the first getView.
     */
    private int itemSize;
    private AdapterPhotoPreview.OnPreviewActionListener actionListener;
    private boolean showDelete;

    public AdapterPhotoPreview(Context context, ArrayList<String> paths, boolean showDelete) {
        this.context = context;
        this.paths = paths;
        this.showDelete = showDelete;
    }

    public void setActionListener(AdapterPhotoPreview.OnPreviewActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        return VipNotifier.isListNotEmpty(paths) ? paths.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return VipNotifier.isListNotEmpty(paths) ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates a new cell and a new holder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_preview, parent, false);

        ViewHolder holder = new ViewHolder(view, showDelete);
        view.setTag(holder);

        holder.setPosition(position);

        // Replaces the frame's layout params with an itemSize square, discarding any size or
        // margins set in the layout file.
        holder.flPhoto.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));

        String path = getItem(position);
        RequestCreator creator;
        // Strings that StringUtils.isUrl accepts are loaded as URLs; anything else is treated as a
        // file path on the device.
        if (StringUtils.isUrl(path)) {
            creator = Picasso.with(context).load(path);
        } else {
            creator = Picasso.with(context).load(new File(path));
        }
        // Resizing to the cell and then center-cropping fills the square, trimming the longer side
        // of non-square images.
        creator.resize(itemSize, itemSize);
        creator.centerCrop();
        creator.transform(new RoundedCornerTransform(5, 0));
        creator.into(holder.ivPhoto);

        // position is captured when the cell is built, so the listener receives the index this
        // cell was created for.
        holder.vDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.delete(position);
                }
            }
        });

        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.checkDetail(position);
                }
            }
        });

        return view;
    }

    public interface OnPreviewActionListener {
        void delete(int position);

        void checkDetail(int position);
    }

    class ViewHolder {
        @InjectView(R.id.fl_photo)
        FrameLayout flPhoto;
        @InjectView(R.id.iv_photo)
        ImageView ivPhoto;
        @InjectView(R.id.v_delete)
        View vDelete;

        ViewHolder(View view, boolean showDelete) {
            ButterKnife.inject(this, view);

            // 3 dp is converted to pixels for the current screen. It is used as a top and right
            // inset only when the delete view is shown.
            int margin = DisplayUtil.dpToPx(3.0F, AdapterPhotoPreview.this.context.getResources());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivPhoto.getLayoutParams();
            layoutParams.topMargin = showDelete ? margin : 0;
            layoutParams.rightMargin = showDelete ? margin : 0;
            ivPhoto.setLayoutParams(layoutParams);

            vDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        }

        public void setPosition(int position) {
        }
    }
}
