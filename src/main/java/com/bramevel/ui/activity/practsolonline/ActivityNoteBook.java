/*
 * Concrete ActivityBaseNoteBook whose viewBigPic hook is left empty, so calls to it have no
 * effect.
 */
package com.bramevel.ui.activity.practsolonline;

public class ActivityNoteBook extends ActivityBaseNoteBook {
    @Override
    void viewBigPic(int i) {

    }
}
