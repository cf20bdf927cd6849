/*
 * Long-press handler that shows a one-entry menu holding only the delete label. Picking it passes
 * the menu index and this listener's message to the adapter through DeleteMenuClickListener.
 */
package com.bramevel.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.InteractionMessageModel;

import java.util.ArrayList;
import java.util.List;

class DeleteLongClickListener implements View.OnLongClickListener {
    public final InteractionMessageModel message;
    public final VoiceNoteAdapter adapter;

    DeleteLongClickListener(VoiceNoteAdapter adapter,
                            InteractionMessageModel message) {
        this.adapter = adapter;
        this.message = message;

    }


    @Override
    public boolean onLongClick(View v) {
        List<String> items = new ArrayList<>();
        items.add(adapter.context.getString(R.string.share_delete));
        CharSequence[] arr = new CharSequence[items.size()];
        new AlertDialog.Builder(adapter.context).setTitle("").setItems(items.toArray(arr),
                new DeleteMenuClickListener(this)).show();

        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
