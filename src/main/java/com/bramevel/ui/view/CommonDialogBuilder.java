package com.bramevel.ui.view;

import android.content.Context;

/** CommonDialog's builder under its top-level name. */
public class CommonDialogBuilder extends CommonDialog.CommonDialogBuilder {

    public CommonDialogBuilder(Context context) {
        super(context);
    }
}
