package com.bramevel.ui.adapter;

import android.view.View;

import c.e.a.a_2;

/**
 * Carries the adapter, the slot and the new view from animateReplace. Only d does any work.
 */
class ShowChildListener implements a_2.a_3 {

    final View view;
    final int position;
    final AdapterEvaluationPromote adapter;

    ShowChildListener(AdapterEvaluationPromote adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void a(a_2 animator) {
    }

    @Override
    public void b(a_2 animator) {

    }

    @Override
    public void c(a_2 animator) {

    }

    /**
     * Puts the new row in the old row's slot, then posts the slide-in 30 ms later so it runs after
     * the container has taken the new child.
     */
    @Override
    public void d(a_2 animator) {
        adapter.container.removeViewAt(position);
        adapter.container.addView(view, position);
        adapter.container.postDelayed(new ShowChildRunnable(this), 30L);
    }
}
