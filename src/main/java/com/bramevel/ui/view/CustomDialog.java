package com.bramevel.ui.view;

import android.content.Context;

/** Dialogs built the CommonDialog way. */
public final class CustomDialog {

    private CustomDialog() {
    }

    public static class Builder extends CommonDialog.CommonDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
