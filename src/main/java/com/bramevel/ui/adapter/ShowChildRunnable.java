/*
 * Runnable posted by ShowChildListener that starts the slide-in of the row at that listener's
 * position.
 */
package com.bramevel.ui.adapter;

class ShowChildRunnable implements Runnable{

    final ShowChildListener listener;

    ShowChildRunnable(ShowChildListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.showChildWithAnimation(listener.position);
    }
}
