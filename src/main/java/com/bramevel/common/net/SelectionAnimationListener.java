/*
 * Callbacks for a selected index and an animation's start and end, the end reporting an open flag.
 */
package com.bramevel.common.net;

public interface SelectionAnimationListener {
    void select(int index);

    void onAnimationStart();

    void onAnimationEnd(boolean isOpen);
}
