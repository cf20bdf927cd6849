/*
 * Shows a horizontal row of square, rounded photo thumbnails from a list of URLs or local file
 * paths. The two-argument constructor caches the screen width, which calcPhotoSize divides into
 * equal cells; setPhotos inflates one preview item per entry, hides its delete button, sizes it
 * and has Picasso load, crop and round the image into it.
 */
package com.bramevel.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.RoundedCornerTransform;
import com.bramevel.util.VipNotifier;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class PhotoLayout extends LinearLayout {
    //1、门面Context
    private Context context;
    //2、屏幕宽度
    private int screenWidth;

    public PhotoLayout(Context context) {
        super(context,null);
    }
    public PhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The context must be an Activity, because the screen size is read through it.
        screenWidth = DisplayUtil.getScreenSize(((Activity) context)).getWidth();
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 计算单张图片的边长
     */
    private int calcPhotoSize(ArrayList<String> photoList) {
        // Columns share the screen width minus a 12 dp inset, then each loses its own 12 dp right
        // margin. On a 1080 px screen at 3 px per dp with three photos: (1080 - 36) / 3 - 36 = 312
        // px per side.
        return (screenWidth - DisplayUtil.dpToPx(12, context.getResources())) / countVisiblePhotos(photoList) - DisplayUtil.dpToPx(12, context.getResources());
    }

    /**
     * 计算一行平分的图片列数,至少为3
     */
    private int countVisiblePhotos(ArrayList<String> photoList) {
        // At least three columns, so one or two photos stay at a third of the row; more photos
        // shrink every cell to fit on a single row. An empty list gives 1, which setPhotos never
        // uses.
        return VipNotifier.isListNotEmpty(photoList) ? (photoList.size() > 3 ? photoList.size() : 3) : 1;
    }

    public void setPhotos(ArrayList<String> photoList) {
        if (VipNotifier.isListNotEmpty(photoList)) {

            int calcPhotoSize = calcPhotoSize(photoList);

            for (int i = 0; i < photoList.size(); i++) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_photo_preview, null, false);
                // Added before reading its params because an item inflated without a parent has
                // none; addView gives it LinearLayout params, which are MarginLayoutParams.
                addView(v);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                lp.rightMargin = DisplayUtil.dpToPx(12, context.getResources());
                lp.width = calcPhotoSize;
                lp.height = calcPhotoSize;
                v.setLayoutParams(lp);
                //删除按钮不可见
                v.findViewById(R.id.v_delete).setVisibility(View.GONE);
                //加载图片
                ImageView ivPhotoPreview = ((ImageView) v.findViewById(R.id.iv_photo));
                RequestCreator rc;
                // Strings recognised as URLs load over the network; anything else is treated as a
                // local file path.
                if (StringUtils.isUrl(photoList.get(i))) {
                    rc = Picasso.with(context).load(photoList.get(i));
                } else {
                    rc = Picasso.with(context).load(new File(photoList.get(i)));
                }
                // Decoding at the cell size with centerCrop keeps each thumbnail square and no
                // larger than its view.
                rc.resize(calcPhotoSize, calcPhotoSize);
                rc.centerCrop();
                rc.transform(new RoundedCornerTransform(5, 0));
                rc.into(ivPhotoPreview);
            }
        }
    }
}
