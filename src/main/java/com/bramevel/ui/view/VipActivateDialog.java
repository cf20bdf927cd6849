/*
 * A centred dialog that shows a tip, a close icon and a confirm button wired to the caller's
 * listener. Touches outside do not cancel it.
 */
package com.bramevel.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

public class VipActivateDialog extends Dialog {

    private String tipText = null;
    private int dialogWidth;
    private View.OnClickListener confirmListener;
    public VipActivateDialog(Context context, String tip, View.OnClickListener confirmAction) {
        super(context, R.style.MyDialogStyle);
        tipText = tip;
        // The screen width is captured at construction and used for sizing in onCreate.
        dialogWidth = DisplayUtil.getDisplayMetrics(context).widthPixels;
        confirmListener = confirmAction;

    }

    /**
     * Must run after setContentView, since these ids are looked up in the inflated layout. The
     * close icon dismisses, while confirm only runs the caller's listener.
     */
    private void bindViews() {
        findViewById(R.id.iv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_sure).setOnClickListener(confirmListener);
        ((TextView) findViewById(R.id.tv_vip_tip)).setText(tipText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // center the dialog on screen
        this.getWindow().setGravity(Gravity.CENTER);

        setContentView(R.layout.vip_activate_dialog);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // A 1080-pixel screen gives 1080*56/75 = 806 pixels, since integer division truncates
        // 806.4.
        lp.width = dialogWidth * 56 / 75;
        this.getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(false);
        bindViews();
    }
}
