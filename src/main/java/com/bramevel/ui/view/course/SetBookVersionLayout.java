/*
 * Reuses SetBookLayout's views on a white background and lets callers replace the button behaviour
 * or set the message by resource id.
 */
package com.bramevel.ui.view.course;

import android.content.Context;
import android.graphics.Color;

public class SetBookVersionLayout extends SetBookLayout {

    public SetBookVersionLayout(Context context) {
        super(context);
        this.setBackgroundColor(Color.WHITE);
    }

    /**
     * Replacing the listener removes the ClickGuard check and both EventBus posts.
     */
    public void setButtonClickListener(OnClickListener onClickListener) {
        btnSetting.setOnClickListener(onClickListener);
    }

    public void setText(int textRid) {
        tvSetting.setText(textRid);
    }
}
