/*
 * Pull-to-refresh frame layout whose three constructors all create a default header, install it as
 * the header view and register it as a UI handler so it follows pull state changes. The header is
 * kept for later access and for background color changes.
 */
package com.bramevel.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.bramevel.ui.view.pulltorefresh.header.PtrClassicDefaultHeader;

public class PtrClassicFrameLayout extends PtrMomoFrameLayout {
    private PtrClassicDefaultHeader header;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public PtrClassicDefaultHeader getHeader() {
        return header;
    }

    /**
     * Delegates to the header, which every constructor has already created, so it is non-null
     * here.
     */
    public void setColorBg(int colorBg) {
        header.setColorBg(colorBg);
    }
}
