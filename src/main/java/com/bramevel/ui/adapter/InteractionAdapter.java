/*
 * Specializes ChatMessageAdapter for interaction messages. It picks one of three left-aligned
 * layouts per view type and adds a long-press playback menu to voice items, while the text and
 * picture bindings do nothing.
 */
package com.bramevel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.InteractionMessageModel;

import java.util.List;

public class InteractionAdapter extends ChatMessageAdapter {

    public InteractionAdapter(Context context, List<InteractionMessageModel> messages) {
        super(context, messages);
    }
    @Override
    public View createItemView(InteractionMessageModel model, int type) {
        // The incoming type is mapped through getItemViewType: results 1 and 4 use the image
        // layout, 2 and 5 the voice layout, and any other value the text layout. The views are
        // inflated without a parent.
        int itemType = getItemViewType(type);
        View view;
        switch (itemType) {
            case 1:
            case 4:
                view = inflater.inflate(R.layout.voice_note_img_left, null);
                break;
            case 2:
            case 5:
                view = inflater.inflate(R.layout.voice_note_voice_left, null);
                break;
            default:
                view = inflater.inflate(R.layout.voice_note_text_left, null);
                break;
        }
        return view;
    }

    @Override
    public void bindVoiceView(View convertView, ImageView voiceView, InteractionMessageModel model) {
        // Each bind installs a fresh listener that holds this row's voice image and model.
        convertView.setOnLongClickListener(new PlayMenuLongClickListener(this, voiceView, model));
    }

    @Override
    public void bindTextView(View convertView, InteractionMessageModel model) {

    }

    @Override
    public void bindPictureView(View convertView, InteractionMessageModel model) {

    }
}
