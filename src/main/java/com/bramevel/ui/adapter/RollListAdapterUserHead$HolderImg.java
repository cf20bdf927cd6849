/*
 * Holds a row's img_preview and fl_check views, which its ButterKnife injector fills from the
 * matching ids.
 */
package com.bramevel.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;

import com.bramevel.R;

class RollListAdapterUserHead$HolderImg {
    @InjectView(R.id.img_preview)
    ImageView img_preview;

    @InjectView(R.id.fl_check)
    FrameLayout fl_check;
}
