/*
 * Long-press handler for a voice message. It opens a one-item dialog offering to switch playback
 * output, and PlayOptionClickListener hands the choice back to the adapter.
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

class PlayMenuLongClickListener implements View.OnLongClickListener {

    final InteractionAdapter adapter;
    final ImageView voiceImage;
    final InteractionMessageModel model;

    PlayMenuLongClickListener(InteractionAdapter adapter, ImageView voiceImage, InteractionMessageModel model) {
        this.adapter = adapter;
        this.voiceImage = voiceImage;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View v) {
        List<String> menuOptions = new ArrayList<>();

        // The offered option is the opposite of the current mode: receiver play while in speaker
        // mode, speaker play otherwise. With a single entry, the index reported on click is always
        // 0.
        if (AudioPlayManager.getInstance(adapter.context).isSpeakerMode()) {
            menuOptions.add(adapter.context.getString(R.string.receiver_play));
        } else {
            menuOptions.add(adapter.context.getString(R.string.speaker_play));
        }

        CharSequence[] optionArray = new CharSequence[menuOptions.size()];
        new AlertDialog.Builder(adapter.context).setTitle("")
                .setItems(menuOptions.toArray(optionArray), new PlayOptionClickListener(this)).show();

        // Returning true consumes the long press.
        return true;
    }
}
