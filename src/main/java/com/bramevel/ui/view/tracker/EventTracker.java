package com.bramevel.ui.view.tracker;

/** The event tracker under its other package name. */
public class EventTracker extends com.bramevel.ui.view.tracking.EventTracker {
}
