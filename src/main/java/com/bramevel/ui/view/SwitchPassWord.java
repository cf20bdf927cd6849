package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/** The eye icon beside a password field: each tap flips its selected (shown) state. */
public class SwitchPassWord extends ImageView {

    public SwitchPassWord(Context context) {
        this(context, null);
    }

    public SwitchPassWord(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(!isSelected());
            }
        });
    }
}
