/*
 * Dialog item handler that passes the chosen index (0 for the route toggle, 1 for delete) with the
 * voice view and message to the adapter, then dismisses the dialog.
 */
package com.bramevel.ui.adapter;

import android.content.DialogInterface;

class ImageMenuClickListener implements DialogInterface.OnClickListener {


    private final ImageLongClickListener parent;

    ImageMenuClickListener(ImageLongClickListener imageLongClickListener) {
        this.parent = imageLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        parent.adapter.onVoiceMenuClick(which, parent.voiceView, parent.message);
        dialog.dismiss();

    }
}
