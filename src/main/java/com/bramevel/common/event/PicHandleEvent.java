/*
 * Carries one image path, set by the constructor and left public and writable.
 */
package com.bramevel.common.event;

public class PicHandleEvent {
    public String path;

    public PicHandleEvent(String path) {
        this.path = path;
    }
}
