/*
 * displayFile releases any earlier reader, builds a fresh TbsReaderView filling this frame, and
 * opens the file only if preOpen accepts its extension. release stops that reader and removes it
 * from the layout. Because displayFile begins with release, only one reader is ever attached.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a downloaded document (pdf, doc, xls, ppt, txt) through the X5 engine's reader.
 */
public class SuperFileView extends FrameLayout implements TbsReaderView.ReaderCallback {
    private TbsReaderView readerView;

    public SuperFileView(Context context) {
        this(context, null);
    }

    public SuperFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayFile(String path) {
        release();
        // This view is the reader's ReaderCallback.
        readerView = new TbsReaderView(getContext(), this);
        addView(readerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        String name = new File(path).getName();
        // The type is the text after the last dot: "report.pdf" gives "pdf"; a name with no dot
        // gives the whole name, since lastIndexOf returns -1. If preOpen returns false the reader
        // stays attached but opens nothing.
        if (readerView.preOpen(name.substring(name.lastIndexOf('.') + 1), false)) {
            Bundle bundle = new Bundle();
            bundle.putString(TbsReaderView.KEY_FILE_PATH, path);
            // The app's cache directory is given as the reader's temporary path.
            bundle.putString(TbsReaderView.KEY_TEMP_PATH, getContext().getCacheDir().getPath());
            readerView.openFile(bundle);
        }
    }

    public void release() {
        if (readerView != null) {
            readerView.onStop();
            removeView(readerView);
            readerView = null;
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }
}
