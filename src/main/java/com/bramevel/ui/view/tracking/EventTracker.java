package com.bramevel.ui.view.tracking;

import android.app.Activity;

/** Reports a user event to the guide tracker, which shows the event's guide when it is due. */
public class EventTracker {

    public static void track(String event, Activity activity) {
        if (com.bramevel.ui.view.guide.EventTracker.shouldShow(event, activity)) {
            com.bramevel.ui.view.guide.EventTracker.showGuide(event, activity, activity.getWindow().getDecorView());
        }
    }
}
