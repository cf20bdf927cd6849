/*
 * Animator listener for GroupEditPopup's fade-out. Only the end event acts: it hides the popup's
 * mask view and sets its canShow flag to true, while cancel, repeat and start are ignored.
 */
package com.bramevel.ui.view.popupwindow;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class FadeOutAnimationListener implements Animator.AnimatorListener {
    final GroupEditPopup target;

    FadeOutAnimationListener(GroupEditPopup pw) {
        this.target = pw;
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
        this.target.maskView.setVisibility(View.GONE);
        this.target.canShow = true;
    }
}
