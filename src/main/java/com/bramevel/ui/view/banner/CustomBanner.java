/*
 * Shows the images in a ViewPager that fills this frame, with one page per item. Each page's view
 * is created and filled by the image loader. Callers set the loader, the images and the delay,
 * then call start, which installs the adapter and schedules the first step of a self-reposting
 * runnable. Leaving the window cancels the pending step.
 */
package com.bramevel.ui.view.banner;

import android.content.Context;
import android.graphics.Outline;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel with rounded corners: one page per item, drawn by the image loader, moving on
 * by itself every delay time once started.
 */
public class CustomBanner extends FrameLayout {
    private final ViewPager pager;
    private final List<Object> images = new ArrayList<>();
    private ImageLoaderInterface<? extends View> imageLoader;
    private int delayTime = 3000;

    /**
     * Moves one page on, wrapping at the end: with 3 images, page 2 goes to page 0. It then posts
     * itself again after delayTime. With one image or none it does not repost, so auto-play ends
     * until start is called again.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageLoader(ImageLoaderInterface<? extends View> imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Replaces the items with those in the list. Null leaves the banner empty.
     */
    public void setImages(List<?> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** Corner radius in pixels. */
    public void setRadius(final int radius) {
        // The outline is computed from the view's size each time it is asked for, so it follows
        // resizes. Clipping to it rounds the corners of the pager's images as well.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /** Shows the images and starts the auto-play. */
    public void start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the loader's view itself, so it matches only its own view.
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                // setImageLoader must be called before pages are created, because this reads
                // imageLoader unchecked.
                ImageLoaderInterface<View> loader = (ImageLoaderInterface<View>) imageLoader;
                View view = loader.createImageView(getContext());
                loader.displayImage(getContext(), images.get(position), view);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Drops any advance still pending from an earlier start, so repeated calls don't run
        // several chains at once.
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the auto-play chain, so it stops posting once the view is detached.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
