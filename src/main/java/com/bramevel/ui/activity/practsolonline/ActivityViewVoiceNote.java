/*
 * Read-only viewer for a teacher's voice review. It builds an InteractionAdapter over the
 * inherited messages and sets the review title. Its delete, resend, first-load and bottom-layout
 * hooks do nothing. Before playback it records the play action, then hands playback to the base
 * class.
 */
package com.bramevel.ui.activity.practsolonline;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.InteractionMessageModel;
import com.bramevel.ui.activity.ActivityBaseVoiceNote;
import com.bramevel.ui.adapter.InteractionAdapter;

public class ActivityViewVoiceNote extends ActivityBaseVoiceNote {
    @Override
    public void initOtherVariable() {
        adapter = new InteractionAdapter(this, messages);
        setTitle(R.string.check_tea_review);
    }

    @Override
    public void delete(InteractionMessageModel message) {

    }

    @Override
    public void reSend(InteractionMessageModel message) {

    }

    @Override
    public void firstLoadData() {
    }

    @Override
    public void addBottomLayout() {
    }

    @Override
    public void playVoice() {
        // saveAudioPlayBehavior runs before every playback.
        saveAudioPlayBehavior();
        super.playVoice();
    }
}
