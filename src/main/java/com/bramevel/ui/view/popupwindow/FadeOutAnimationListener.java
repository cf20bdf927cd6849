package com.bramevel.ui.view.popupwindow;

import android.view.View;

import c.e.a.a_2;

class FadeOutAnimationListener implements a_2.a_3 {
    final GroupEditPopup target;

    FadeOutAnimationListener(GroupEditPopup pw) {
        this.target = pw;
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
     * Hides the target's maskView and sets canShow back to true. The other three callbacks do
     * nothing.
     */
    @Override
    public void d(a_2 animator) {
        this.target.maskView.setVisibility(View.GONE);
        this.target.canShow = true;
    }
}
