/*
 * Builds one ImageView per path in the container, loads each with Picasso at a fixed square size,
 * and wires each to report its position. The container's children line up index for index with
 * paths: showThumbs rebuilds them all from paths, and selectThumb and removeThumb use the same
 * index. selected is kept so a rebuild highlights the same position again.
 */
package com.bramevel.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/** A strip of thumbnails of the pictures; the current one is highlighted, a tap reports it. */
public class ThumbViewHelper {

    public interface ThumbClickListener {
        void thumbClick(int pos);
    }

    private final Activity activity;
    private final LinearLayout container;
    /**
     * Kept by reference, so changes the caller makes to the list show up at the next showThumbs.
     */
    private final ArrayList<String> paths;
    private int selected;
    private ThumbClickListener listener;

    public ThumbViewHelper(Activity activity, LinearLayout container, ArrayList<String> paths, int selected) {
        this.activity = activity;
        this.container = container;
        this.paths = paths;
        this.selected = selected;
    }

    public void setOnThumbClickListener(ThumbClickListener listener) {
        this.listener = listener;
    }

    public void showThumbs() {
        // Clears old thumbnails so a rebuild doesn't duplicate them.
        container.removeAllViews();
        // A 56 dp side: at density 3 that is 168 pixels, with margins of 21.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        int margin = size / 8;
        for (int i = 0; i < paths.size(); i++) {
            ImageView thumb = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = paths.get(i);
            // Strings starting with "http" (https too) load as URLs; anything else loads as a
            // local file.
            if (path.startsWith("http")) {
                Picasso.with(activity).load(path).resize(size, size).centerCrop().into(thumb);
            } else {
                Picasso.with(activity).load(new File(path)).resize(size, size).centerCrop().into(thumb);
            }
            // A final copy of i for the click listener, which can't capture the changing loop
            // variable.
            final int position = i;
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set after showThumbs.
                    if (listener != null) {
                        listener.thumbClick(position);
                    }
                }
            });
            container.addView(thumb, params);
        }
        // Reapplies the highlight to the rebuilt views.
        selectThumb(selected);
    }

    public void selectThumb(int position) {
        selected = position;
        // Every thumbnail gets 2 dp padding, so the background shows as a frame only around the
        // selected one; the others get colour 0, transparent. An out-of-range position highlights
        // none.
        int pad = (int) (2 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < container.getChildCount(); i++) {
            View thumb = container.getChildAt(i);
            thumb.setPadding(pad, pad, pad, pad);
            thumb.setBackgroundColor(i == position ? 0xff00a0e9 : 0);
        }
    }

    /** Drops the thumbnail at position (paths is the caller's list, updated by the caller). */
    public void removeThumb(int position) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < container.getChildCount()) {
            container.removeViewAt(position);
            showThumbs();
        }
    }
}
