package com.bramevel.util;

import android.graphics.Bitmap;

/**
 * Loads the image for a source (url or html table) in the background.
 */
class ImageLoadTask extends ExecutorAsyncTask<Void, Void, Bitmap> {
    final PicassoImageGetter getter;
    final String url;
    final PicassoImageGetter.LazyDrawable drawable;

    /**
     * Construct an ImageLoadTask for the given url and drawable
     *
     * @param url      to load
     * @param drawable to load into
     */
    ImageLoadTask(PicassoImageGetter getter, final String url, final PicassoImageGetter.LazyDrawable drawable) {
        this.getter = getter;
        this.url = url;
        this.drawable = drawable;
    }

    @Override
    protected Bitmap doInBackground(final Void... params) {
        // Sources starting with "<table" go to the server as HTML to be rendered; all others load
        // through Picasso as URLs.
        if (url.startsWith("<table")) {
            return getter.fetchHtmlImage(url);
        } else {
            try {
                // Picasso's get() blocks, which is allowed here off the main thread. Any failure
                // returns null.
                return getter.picasso.load(url).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        // Exceptions are only printed, and the placeholder then stays empty.
        try {
            getter.applyBitmap(bitmap, drawable);
            getter.textView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LayoutListener(this, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
