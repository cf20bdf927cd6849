/*
 * Long-press handler for voice rows that opens a two-entry menu. The choice goes to
 * ImageMenuClickListener, which forwards the index, the voice view and the message to the adapter.
 */
package com.bramevel.ui.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.InteractionMessageModel;
import com.bramevel.util.audio.playback.AudioPlayManager;

import java.util.ArrayList;
import java.util.List;

class ImageLongClickListener implements View.OnLongClickListener {

    public final ImageView voiceView;
    public final InteractionMessageModel message;
    public final VoiceNoteAdapter adapter;

    ImageLongClickListener(VoiceNoteAdapter voiceNoteAdapter, ImageView voice,
                           InteractionMessageModel message) {
        adapter = voiceNoteAdapter;
        voiceView = voice;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        List<String> items = new ArrayList<>();

        boolean isSpeakerMode = AudioPlayManager.getInstance(adapter.context).isSpeakerMode();
        // Index 0 offers the opposite output route: receiver playback while speaker mode is on,
        // speaker playback while it is off. Index 1 is delete.
        items.add(adapter.context.getString(isSpeakerMode ? R.string.receiver_play : R.string.speaker_play));
        items.add(adapter.context.getString(R.string.share_delete));
        CharSequence[] arr = new CharSequence[items.size()];
        new AlertDialog.Builder(adapter.context).setTitle("").setItems(items.toArray(arr),
                new ImageMenuClickListener(this)).show();

        // Consumes the long press so no click is delivered afterward.
        return true;
    }
}
