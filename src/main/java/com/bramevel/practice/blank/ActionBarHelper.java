package com.bramevel.practice.blank;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bramevel.R;

/**
 * Wires the title bar of the question screens: the draft icon opens the draft pad (not offline),
 * and the error-correction entry of the bar reports through the ActionListener.
 */
public class ActionBarHelper {

    /** The screens override the one name they use; each name hands on to the next. */
    public interface ActionListener {
        default void onCorrection() {
            onCorrectionClick();
        }

        default void onCorrectionClick() {
            onCorrect();
        }

        default void onCorrect() {
        }
    }

    public ActionBarHelper(Activity activity, ImageView draftIcon, View.OnClickListener draftListener,
                           final ActionListener listener, View titleBar, boolean isOffline) {
        if (isOffline) {
            draftIcon.setVisibility(View.GONE);
        } else {
            draftIcon.setVisibility(View.VISIBLE);
            draftIcon.setOnClickListener(draftListener);
        }
        View correction = titleBar.findViewById(R.id.tv_error_correction);
        if (correction != null) {
            correction.setVisibility(View.VISIBLE);
            correction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCorrection();
                }
            });
        }
    }
}
