/*
 * Chat adapter for voice notes that picks a row layout from the item view type and attaches a
 * long-press menu to each row. Voice rows get the route-and-delete menu. Rows bound through
 * bindTextView get the delete-only menu, and rows bound through bindPictureView get the
 * copy-and-delete menu.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.InteractionMessageModel;

import java.util.List;

public class VoiceNoteAdapter extends ChatMessageAdapter {

    public VoiceNoteAdapter(Context context, List<InteractionMessageModel> messages) {
        super(context, messages);

    }


    @Override
    public View createItemView(InteractionMessageModel message, int position) {
        int type = getItemViewType(position);
        View view = null;
        // Types 0, 1 and 2 inflate the right-side text, image and voice layouts, and types 4 and 5
        // the left-side image and voice layouts. Every other value, including 3, falls back to the
        // left text layout.
        if (type == 1) {
            view = inflater.inflate(R.layout.voice_note_img_right, null);
        } else if (type == 2) {
            view = inflater.inflate(R.layout.voice_note_voice_right, null);
        } else if (type == 0) {
            view = inflater.inflate(R.layout.voice_note_text_right, null);
        } else if (type == 4) {
            view = inflater.inflate(R.layout.voice_note_img_left, null);
        } else if (type == 5) {
            view = inflater.inflate(R.layout.voice_note_voice_left, null);
        } else {

            view = inflater.inflate(R.layout.voice_note_text_left, null);
        }
        return view;
    }


    @Override
    public void bindVoiceView(View itemView, ImageView voice, InteractionMessageModel message) {
        itemView.setOnLongClickListener(new ImageLongClickListener(this, voice, message));
    }

    @Override
    public void bindTextView(View itemView, InteractionMessageModel message) {

        itemView.setOnLongClickListener(new DeleteLongClickListener(this, message));
    }

    @Override
    public void bindPictureView(View itemView, InteractionMessageModel message) {
        itemView.setOnLongClickListener(new TextLongClickListener(this, message));
    }


}
