/*
 * Like SwitchPage but with a raw int page code instead of an enum, so no range is checked, and the
 * bundle is stored even when null.
 */
package com.bramevel.common.event;

import android.os.Bundle;

public class SwitchPageEvent {
    private Bundle bundle;
    private int page;

    public SwitchPageEvent(int page, Bundle bundle) {
        this.page = page;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    public int getPage() {
        return this.page;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
