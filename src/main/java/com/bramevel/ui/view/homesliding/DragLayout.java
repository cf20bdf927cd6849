package com.bramevel.ui.view.homesliding;

/** The states of the home screens' sliding drawer. */
public final class DragLayout {

    public enum Status {
        Drag, Open, Close
    }

    private DragLayout() {
    }
}
