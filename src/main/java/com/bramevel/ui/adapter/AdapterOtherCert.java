/*
 * Backs a RecyclerView grid of certificate photos. While editing, an extra "add" cell follows the
 * pictures; in read-only mode with no pictures, a single placeholder cell is shown. getItemCount
 * decides how many cells exist. onBindViewHolder chooses the photo or trailing-cell appearance by
 * comparing the position with the last picture index, and click handlers forward to an
 * OnCertActionListener. The pictures list is the shared state: addPicture, removeAt and the
 * upload-failed setters change it, then redraw the whole list with notifyDataSetChanged.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.UploadPictureModel;
import com.bramevel.util.PhotoUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * 其他证明
 */
public class AdapterOtherCert extends RecyclerView.Adapter<AdapterOtherCert.ViewHolder> {
    /**
     * Starts as an empty list rather than null, although the methods below still test it for null.
     */
    protected ArrayList<UploadPictureModel> pictures = new ArrayList<>();
    private Context context;
    /**
     * Cell side length in pixels, applied to each cell's parent view in onCreateViewHolder; a
     * third of it sizes the failure tag icon.
     */
    private int itemSize;
    private OnCertActionListener actionListener;
    /**
     * When true, no add cell is appended, delete buttons stay hidden, and an empty list shows one
     * no-picture cell.
     */
    private boolean readOnly = false;

    public AdapterOtherCert(Context context, int itemSize, boolean readOnly) {
        this.context = context;
        this.itemSize = itemSize;
        this.readOnly = readOnly;
    }

    /**
     * A non-null, non-empty local path wins and is loaded from disk by Picasso; only otherwise is
     * the file id handed to PhotoUtil.
     */
    private void loadPicture(UploadPictureModel pictureModel, ImageView imageView) {
        String filePath = pictureModel.getFilePath();
        if (filePath != null && !filePath.isEmpty()) {
            Picasso.with(context).load(new File(filePath)).into(imageView);
        } else {
            PhotoUtil.loadFileImage(context, pictureModel.getFileId(), imageView);
        }
    }

    /**
     * Position and model are captured at bind time. For the trailing add or placeholder cell the
     * model is null, so onItemClick receives null there.
     */
    private void setListeners(final ViewHolder holder, final int position, final UploadPictureModel pictureModel) {
        holder.lyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemClick(position, pictureModel);
                }
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDeleteClick(position);
                }
            }
        });
    }

    public int size() {
        return pictures != null ? pictures.size() : 0;
    }

    /**
     * Returns the first non-null picture whose tag equals the given tag. Returns null for a null
     * or empty tag, or when nothing matches.
     */
    public UploadPictureModel findByTag(String tag) {
        if (tag == null || tag.isEmpty()) {
            return null;
        }

        if (this.pictures != null) {
            for (UploadPictureModel picture : this.pictures) {
                if (picture == null) {
                    continue;
                }

                if (tag.equals(picture.getTag())) {
                    return picture;
                }
            }
        }

        return null;
    }

    /**
     * Positions at or past the list size are ignored. Any other removal shifts later pictures down
     * one index and redraws all cells.
     */
    public void removeAt(int position) {
        if (pictures == null) {
            return;
        }

        if (position >= pictures.size()) {
            return;
        }

        pictures.remove(position);

        notifyDataSetChanged();
    }

    /**
     * getItem returns null for an empty list, a negative position or the position just past the
     * last picture, so those calls change nothing. set writes back the same object, so only its
     * flag differs.
     */
    public void setUploadFailedAt(int position, boolean uploadFailed) {
        if (pictures == null || pictures.isEmpty()) {
            return;
        }

        UploadPictureModel item = getItem(position);
        if (item == null) {
            return;
        }

        item.setUploadFailed(uploadFailed);

        pictures.set(position, item);

        notifyDataSetChanged();
    }

    public void addPicture(UploadPictureModel pictureModel) {
        pictures.add(pictureModel);
        notifyDataSetChanged();
    }

    /**
     * count becomes the last picture index. Example: with two pictures while editing, getItemCount
     * is 3, count is 1, and position 2 takes the first branch as the add cell.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        int count = pictures == null ? 0 : pictures.size();
        --count;

        UploadPictureModel pictureModel = null;

        if (i > count) {
            // In read-only mode with no pictures, the single cell shows the no-picture image
            // instead of the add view.
            if (readOnly) {
                if (pictures == null || pictures.isEmpty()) {
                    holder.llAdd.setVisibility(View.GONE);
                    holder.ivNoPicture.setVisibility(View.VISIBLE);
                } else {
                    holder.llAdd.setVisibility(View.VISIBLE);
                    holder.ivNoPicture.setVisibility(View.GONE);
                }
            } else {
                holder.llAdd.setVisibility(View.VISIBLE);
                holder.ivNoPicture.setVisibility(View.GONE);
            }

            // The trailing cell never shows a photo, delete button or failure overlay, even when a
            // recycled holder previously showed them.
            holder.ivPhoto.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);

            holder.lyUploadFailed.setVisibility(View.GONE);
        } else {
            holder.ivPhoto.setVisibility(View.VISIBLE);
            holder.llAdd.setVisibility(View.GONE);
            holder.ivNoPicture.setVisibility(View.GONE);

            if (readOnly) {
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }

            // This branch is reached only when i is within the list, so get cannot run past its
            // end.
            pictureModel = pictures.get(i);

            loadPicture(pictureModel, holder.ivPhoto);

            // The failure overlay is reset on every bind because holders are reused between
            // positions.
            holder.lyUploadFailed.setVisibility(pictureModel.isUploadFailed() ? View.VISIBLE : View.GONE);
        }

        setListeners(holder, i, pictureModel);
    }

    public void setActionListener(OnCertActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * indexOf locates the first list element equal to the found model, and the flag is written
     * back at that index before redrawing.
     */
    public void setUploadFailedByTag(String tag, boolean uploadFailed) {
        if (pictures == null || pictures.isEmpty()) {
            return;
        }

        UploadPictureModel model = findByTag(tag);
        if (model == null) {
            return;
        }

        int pos = pictures.indexOf(model);

        model.setUploadFailed(uploadFailed);

        pictures.set(pos, model);

        notifyDataSetChanged();
    }

    /**
     * Returns true as soon as any non-null picture is flagged as failed. An empty or null list
     * gives false.
     */
    public boolean hasUploadFailed() {
        if (pictures != null && !pictures.isEmpty()) {
            for (UploadPictureModel item : pictures) {
                if (item == null) {
                    continue;
                }

                if (item.isUploadFailed()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns null for an empty list, a negative position, or the position equal to the size,
     * which is where the add cell sits.
     */
    public UploadPictureModel getItem(int position) {
        int count = pictures == null ? 0 : pictures.size();
        if (count == 0 || position == count || position < 0) {
            return null;
        }

        return pictures.get(position);
    }

    /**
     * While editing, an add cell is appended only while there are fewer than four pictures.
     * Example: 3 pictures give 4 cells, and 4 pictures also give 4 cells with no add cell.
     * Read-only mode gives one placeholder for an empty list, otherwise one cell per picture.
     */
    @Override
    public int getItemCount() {
        int count = pictures == null ? 0 : pictures.size();
        if (readOnly) {
            return pictures == null || pictures.isEmpty() ? 1 : count;
        } else {
            return count < 4 ? count + 1 : count;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_cert_photo, viewGroup, false);

        ViewHolder vh = new ViewHolder(view);

        // The casts require ly_parent to sit in a RelativeLayout and iv_fail_tag in a LinearLayout
        // in item_cert_photo. Example: an itemSize of 300 gives a 300 by 300 cell and a 100 by 100
        // tag, using integer division.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) vh.lyParent.getLayoutParams();
        params1.width = params1.height = itemSize;
        vh.lyParent.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) vh.ivFailTag.getLayoutParams();
        params2.width = params2.height = itemSize / 3;
        vh.ivFailTag.setLayoutParams(params2);

        return vh;
    }

    /**
     * onItemClick gets a null model for the add or placeholder cell. Both callbacks get the
     * adapter position from bind time.
     */
    public interface OnCertActionListener {
        void onItemClick(int position, UploadPictureModel pictureModel);

        void onDeleteClick(int position);
    }

    /**
     * The fields are filled by ButterKnife.inject in the constructor, matching the ids each
     * annotation names.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ly_parent)
        FrameLayout lyParent;
        @InjectView(R.id.iv_photo)
        ImageView ivPhoto;
        @InjectView(R.id.ll_add)
        LinearLayout llAdd;
        @InjectView(R.id.iv_delete)
        ImageView ivDelete;
        @InjectView(R.id.iv_fail_tag)
        ImageView ivFailTag;
        @InjectView(R.id.ly_upload_failed)
        View lyUploadFailed;
        @InjectView(R.id.iv_no_picture)
        ImageView ivNoPicture;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
