/*
 * Mutable public fields: hasNew starts false and from starts 0, which matches neither SERVICE nor
 * ACTIVITY.
 */
package com.bramevel.common.event;

public class NewMessageEvent {
    public static final int ACTIVITY = 2;
    public static final int SERVICE = 1;
    public boolean hasNew = false;
    public int from = 0;
}
