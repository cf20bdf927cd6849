/*
 * Keeps a static list of guide overlays that dismissAll closes; shouldShow returns false for every
 * event.
 */
package com.bramevel.ui.view.guide;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class EventTracker {
  private static List<GuideOverlay> guides = new ArrayList<>();

  public static void showGuide(String event, Activity activity, View anchor) {

  }

  public static boolean shouldShow(String event, Activity activity) {
    return false;
  }

  /**
   * Dismisses each overlay, then empties the list, so a second call finds nothing to dismiss.
   */
  public static void dismissAll() {
    for (GuideOverlay guide : guides) {
      guide.dismiss();
    }
    guides.clear();
  }
}
