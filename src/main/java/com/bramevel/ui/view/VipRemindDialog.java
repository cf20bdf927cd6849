/*
 * Modal VIP reminder built on a plain Dialog. The constructor inflates the layout, binds the
 * views, creates the dialog and fills in the text in one go, so show and dismiss work right after
 * construction. The expired flag chooses between two messages; only the non-expired message shows
 * the hint, wrapped in full-width parentheses. The close icon and the confirm button both just
 * dismiss.
 */
package com.bramevel.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

import de.greenrobot.event.EventBus;

public class VipRemindDialog {


    private int dialogWidth;
    private String hintText;
    private Context context;
    private boolean expired;

    public VipRemindDialog(Context context, boolean expired, String hintText) {
        this.context = context;
        this.expired = expired;
        this.hintText = hintText;
        initDialog();
    }

    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    private Dialog dialog;

    @OnClick({R.id.iv_close, R.id.btn_confirm})
    public void onViewClicked(View view) {
        dismiss();
    }

    private void initDialog() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_remind, null);
        // Binding must come before updateContent, which reads llContent, tvContent and tvHint.
        ButterKnife.inject(this, view);

        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The back key and outside taps also close the dialog, besides the two buttons.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
            }
        });


        // Full screen width in pixels; updateContent scales it down for the content panel.
        dialogWidth = DisplayUtil.getDisplayMetrics(context).widthPixels;
        updateContent();
    }


    private void updateContent() {
        // Sets the panel to 112/125 of the screen width, so 1080 px gives 967. The cast requires
        // llContent's parent to be a FrameLayout.
        int width = (int) (dialogWidth / 125f * 112f);
        if (width > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llContent.getLayoutParams();
            layoutParams.width = width;
        }


        if (expired) {
            tvContent.setText("您的VIP已过期，请及时续费");
            // INVISIBLE rather than GONE keeps the hint's space, so the layout height is the same
            // in both cases.
            tvHint.setVisibility(View.INVISIBLE);
        } else {
            tvContent.setText("已超过日使用次数限制");
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("（" + hintText + "）");
        }
    }


    public void dismiss() {
        // Both show and dismiss check the showing state first, so calling either twice in a row
        // has no extra effect.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


}
