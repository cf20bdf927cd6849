/*
 * Dialog item handler that forwards the chosen index with the stored message to the adapter, then
 * closes the dialog. The index is always 0 for the one-entry delete menu.
 */
package com.bramevel.ui.adapter;

import android.content.DialogInterface;

class DeleteMenuClickListener implements DialogInterface.OnClickListener {


    private final DeleteLongClickListener parent;

    DeleteMenuClickListener(DeleteLongClickListener deleteLongClickListener) {
        this.parent = deleteLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        parent.adapter.onMessageMenuClick(which, parent.message);
        dialog.dismiss();


    }
}
