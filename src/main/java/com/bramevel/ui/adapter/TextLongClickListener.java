/*
 * Long-press handler that opens a two-entry menu, with copy at index 0 and delete at index 1. It
 * forwards the picked index and the message through TextMenuClickListener to the adapter's
 * onClipboardMenuClick.
 */
package com.bramevel.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.InteractionMessageModel;

import java.util.ArrayList;
import java.util.List;

class TextLongClickListener implements View.OnLongClickListener {

    final InteractionMessageModel message;
    final VoiceNoteAdapter adapter;

    TextLongClickListener(VoiceNoteAdapter adapter,
                          InteractionMessageModel message) {
        this.adapter = adapter;
        this.message = message;

    }


    @Override
    public boolean onLongClick(View v) {

        List<String> items = new ArrayList<>();
        items.add(adapter.context.getString(R.string.copy));

        items.add(adapter.context.getString(R.string.share_delete));
        CharSequence[] arr = new CharSequence[items.size()];
        new AlertDialog.Builder(adapter.context).setTitle("").setItems(items.toArray(arr),
                new TextMenuClickListener(this)).show();


        // Consumes the long press so no click follows it.
        return true;
    }
}
