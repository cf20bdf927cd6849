/*
 * Listener that AdapterEvaluationPromote.animateReplace attaches to the old row's slide-out. When
 * the slide-out ends, it puts the new view into the container at the same index and schedules its
 * slide-in.
 */
package com.bramevel.ui.adapter;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ShowChildListener implements Animator.AnimatorListener {

    /**
     * The replacement row view, still INVISIBLE until the slide-in starts.
     */
    final View view;
    final int position;
    final AdapterEvaluationPromote adapter;

    ShowChildListener(AdapterEvaluationPromote adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Removing and then adding at the same index keeps the container's children aligned with
        // the adapter's holders and models.
        adapter.container.removeViewAt(position);
        adapter.container.addView(view, position);
        // Waits 30 ms after the swap before ShowChildRunnable starts the slide-in on the
        // container's message queue.
        adapter.container.postDelayed(new ShowChildRunnable(this), 30L);
    }
}
