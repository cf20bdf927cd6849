/*
 * Pager adapter that shows one picture per path, loading each from a URL or a local file through
 * Picasso. Page views are kept per position in a SparseArray and reused when a page is created
 * again, while destroyItem only detaches the view. Before loading, the file's pixel size is read
 * without decoding its pixels. That size is scaled by MessageUtil.computeScale against a 300dp
 * width and the screen height.
 */
package com.bramevel.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.ImPictureInfo;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.MessageUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicturePagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;

    private List<String> picturePaths = new ArrayList<String>();
    private SparseArray<PictureHolder> holders = new SparseArray<PictureHolder>();
    private Context context;

    public PicturePagerAdapter(Context context) {
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    /**
     * inJustDecodeBounds fills only outWidth and outHeight. If the path cannot be decoded as a
     * file, as with a URL, both are -1.
     */
    private ImPictureInfo buildPictureInfo(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        ImPictureInfo pictureInfo = new ImPictureInfo();
        pictureInfo.setLocalFilePath(filePath);
        pictureInfo.setWidth(options.outWidth);
        pictureInfo.setHeight(options.outHeight);
        return pictureInfo;
    }

    @Override
    public int getCount() {
        // A null list passed to setPicturePaths yields zero pages instead of a crash.
        return null != picturePaths ? picturePaths.size() : 0;
    }

    

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PictureHolder holder = holders.get(position);
        if (holder == null) {
            View view = inflater.inflate(R.layout.item_view_pic, null);
            holder = new PictureHolder(view);
            holders.append(position, holder);
        }

        // A reused holder view is attached again here. This works only because destroyItem
        // detached it, since adding a view that still has a parent throws.
        container.addView(holder.itemView);

        String filePath = picturePaths.get(position);
        float targetWidth = DisplayUtil.dpToPx(300.0F, context.getResources());
        // The context must be an Activity; any other Context throws ClassCastException at this
        // cast.
        float screenHeight = DisplayUtil.getScreenSize((Activity) context).getHeight();
        ImPictureInfo pictureInfo = buildPictureInfo(filePath);
        ImPictureInfo splitFitPicture = buildPictureInfo(filePath);
        float scale = MessageUtil.computeScale(splitFitPicture, targetWidth, screenHeight);
        RequestCreator requestCreator;
        if (StringUtils.isUrl(filePath)) {
            requestCreator = Picasso.with(context).load(filePath);

        } else {
            requestCreator = Picasso.with(context).load(new File(filePath));

        }
        // Resizing happens only when bounds were read. For a 1000x500 file and a scale of 0.5, the
        // request is resized to 500x250, with fractions truncated. URLs and unreadable files load
        // at their own size.
        if (pictureInfo.getWidth() > 0 && pictureInfo.getHeight() > 0) {
            requestCreator.resize((int) (pictureInfo.getWidth() * scale), (int) (scale * pictureInfo.getHeight()));
        }
        requestCreator.into(holder.imageView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PictureHolder holder = holders.get(position);

        if (holder != null) {
            container.removeView(holder.itemView);
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the page view itself as the key, so the key is compared directly
        // with the view.
        return view.equals(object);
    }

    /**
     * Only swaps the list reference; no change notice is sent here.
     */
    public void setPicturePaths(List<String> picturePaths) {
        this.picturePaths = picturePaths;
    }

    class PictureHolder {
        public ImageView imageView;
        View itemView;

        public PictureHolder(View itemView) {
            this.itemView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.pic);
        }
    }
}
