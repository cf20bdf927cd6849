/*
 * Forwards only print errors from PrintService to ActivityPrint; progress and completion are
 * ignored.
 */
package com.bramevel.ui.activity.print;

class PrintListenerAdapter implements PrintService.PrintCallback {
    final ActivityPrint activity;

    PrintListenerAdapter(ActivityPrint activity) {
        this.activity = activity;
    }

    @Override
    public void onPrintProgress(int i) {

    }

    @Override
    public void onPrintDone() {

    }

    @Override
    public void onPrintError(String errorMsg) {
        // PrintService calls back on its executor thread, so the message is sent to the UI thread.
        activity.showMessageOnUiThread(errorMsg);
    }
}
