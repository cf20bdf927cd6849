/*
 * Grid adapter for picking local images, with an optional camera tile at adapter position 0 that
 * shifts every image index by one. Selection is kept in two places. A flag on each RollImage
 * drives counting and the check overlay. selectedPositions keeps image indices in the order picked
 * and builds the returned paths. toggleSelection enforces maxSelect and posts the selected count
 * on EventBus after every toggle, including a refused one.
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

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;
import com.bramevel.common.beans.RollImage;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.SelectCountEvent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RollListAdapter extends BaseAdapter {
    private int itemWidth;
    private int maxSelect;
    private Context context;
    /**
     * Image indices with the camera offset already removed, in pick order; toggleSelection keeps
     * it in step with the RollImage flags.
     */
    private List<Integer> selectedPositions;
    private ArrayList<RollImage> images;
    private boolean showCamera;

    public RollListAdapter(Context context, int itemWidth, int maxSelect, boolean showCamera) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.maxSelect = maxSelect;
        this.showCamera = showCamera;
        selectedPositions = new ArrayList<Integer>();
    }

    /**
     * position is the adapter position; with the camera tile shown, position 3 refers to image 2.
     */
    public void toggleSelection(View v, int position) {
        if (showCamera) {
            position--;
        }
        RollImage image = images.get(position);
        if (image.isSelected()) {
            // Boxing makes this remove the matching value; remove(int) would drop whatever entry
            // sits at that index instead.
            selectedPositions.remove(Integer.valueOf(position));
            image.setSelected(false);
            notifyDataSetChanged();
        } else if (getSelectedCount() >= maxSelect) {
            YoYo.AnimationComposer animator = YoYo.with(Techniques.Tada);
            animator.duration(700L);
            animator.playOn(v);
            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, context.getString(R.string.Choose_at_most, maxSelect)));
        } else {
            selectedPositions.add(position);
            image.setSelected(true);
            notifyDataSetChanged();
        }
        // Posted on every branch, so listeners see the count even when nothing changed.
        EventBus.getDefault().post(new SelectCountEvent(getSelectedCount()));
    }

    /**
     * Creates the list on first use and does not notify, so new images appear only on the next
     * refresh.
     */
    public void addImage(RollImage rollImage) {
        if (images == null) {
            images = new ArrayList<RollImage>();
        }
        images.add(rollImage);
    }

    public int getSelectedCount() {
        int count = 0;
        for (RollImage img : images) {
            if (img.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Paths come out in selection order, not grid order.
     */
    public String[] getSelectedImagePaths() {
        ArrayList<String> tmp = new ArrayList<String>();
        for (int position : selectedPositions) {
            tmp.add(images.get(position).getImgPath());
        }
        String[] paths = new String[tmp.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = tmp.get(i);
        }
        return paths;
    }

    public int getCount() {
        int count = images == null ? 0 : images.size();
        // The camera tile adds one row, e.g. 5 images with the camera give 6.
        return showCamera ? count + 1 : count;
    }

    public RollImage getItem(int i) {
        if (images != null && !images.isEmpty()) {
            if (showCamera) {
                // Same offset as getView: with the camera, adapter position 4 returns image 3.
                i = i - 1;
            }
            return images.get(i);
        } else {
            return null;
        }
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HolderImg holderImg;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_photo, null);
            holderImg = new HolderImg(convertView);
            convertView.setTag(holderImg);
        } else {
            holderImg = (HolderImg) convertView.getTag();
        }

        // Every bind sizes both the preview and the overlay to an itemWidth square, so recycled
        // views keep a uniform grid.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        holderImg.img_preview.setLayoutParams(params);
        holderImg.fl_check.setLayoutParams(params);

        // The camera tile hides the check overlay and shows the camera selector drawable in place
        // of a photo.
        if (showCamera && i == 0) {
            holderImg.fl_check.setVisibility(View.GONE);
            holderImg.img_preview.setImageResource(R.drawable.camera_upload_selector);
        } else {
            if (showCamera) {
                i = i - 1;
            }
            RollImage image = images.get(i);
            if (image != null && image.getImgPath() != null) {
                // fit and centerCrop scale the file into the square view. tag(context) groups the
                // request under the context so Picasso can pause or cancel those requests
                // together.
                RequestCreator request = Picasso.with(context).load(new File(image.getImgPath()));
                request.fit();
                request.tag(context);
                request.centerCrop();
                request.into(holderImg.img_preview);
            }
            // The overlay is set on both branches because a recycled view may still show the
            // previous row's state.
            if (image.isSelected()) {
                holderImg.fl_check.setVisibility(View.VISIBLE);
            } else {
                holderImg.fl_check.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class HolderImg {
        @InjectView(R.id.img_preview)
        ImageView img_preview;

        @InjectView(R.id.fl_check)
        FrameLayout fl_check;

        HolderImg(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
