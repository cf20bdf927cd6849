/*
 * Runnable that reads the selected index of a LoopView through LoopView.selectedItemOf and passes
 * it to the view's item-selected listener; that listener must be set before this runs.
 */
package com.bramevel.ui.view.wheelview;

final class LoopScrollTask implements Runnable {

    final LoopView loopView;

    LoopScrollTask(LoopView loopview) {
        this.loopView = loopview;
    }

    public final void run() {
        OnItemSelectedListener listener = this.loopView.onItemSelectedListener;
        int selectedItem = LoopView.selectedItemOf(this.loopView);
        this.loopView.items.get(LoopView.selectedItemOf(this.loopView));
        listener.onItemSelected(selectedItem);
    }
}
