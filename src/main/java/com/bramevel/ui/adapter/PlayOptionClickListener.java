/*
 * Passes the chosen dialog index, together with the voice image and message model held by the
 * long-press listener, to the adapter's onVoiceMenuClick, then closes the dialog.
 */
package com.bramevel.ui.adapter;

import android.content.DialogInterface;

class PlayOptionClickListener implements DialogInterface.OnClickListener {
    final PlayMenuLongClickListener listener;

    PlayOptionClickListener(PlayMenuLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.adapter.onVoiceMenuClick(which, listener.voiceImage, listener.model);
        dialog.dismiss();
    }
}
