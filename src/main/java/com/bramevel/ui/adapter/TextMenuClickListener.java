/*
 * Dialog item handler that passes the picked index (0 for copy, 1 for delete) and the stored
 * message to onClipboardMenuClick, then dismisses the dialog.
 */
package com.bramevel.ui.adapter;

import android.content.DialogInterface;

class TextMenuClickListener implements DialogInterface.OnClickListener {


    private final TextLongClickListener parent;

    TextMenuClickListener(TextLongClickListener textLongClickListener) {
        this.parent = textLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        parent.adapter.onClipboardMenuClick(which, parent.message);
        dialog.dismiss();


    }
}
