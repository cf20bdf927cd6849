/*
 * Pairs an image view of the editor with a file path and attachment id set by the caller; the view
 * only stores them, and attachmentId reads 0 and absolutePath null until set.
 */
package com.bramevel.ui.view.richedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image of the rich-text editor, with the path and attachment id it shows. */
public class DataImageView extends ImageView {
    private String absolutePath;
    private int attachmentId;

    public DataImageView(Context context) {
        super(context);
    }

    public DataImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }
}
