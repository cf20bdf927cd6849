/*
 * Builds a share-options dialog whose content view holds two password choices and four date
 * choices, each a clickable row with its own check box. The constructor inflates and wires the
 * views before building the dialog, so the content view exists when it is handed to the builder.
 * Row clicks go through onClick to setPasswordType or setDateType, which store the choice and tick
 * exactly one box in its group. The positive button passes the two stored choices to the
 * ShareOptionListener, and the negative button only dismisses.
 */
package com.bramevel.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bramevel.R;

public class CreateShareDialog implements View.OnClickListener {

    private Context context;
    private TextView titleView;

    private View passwordLayout1;
    private View passwordLayout2;

    private View dateLayout1;
    private View dateLayout2;
    private View dateLayout3;
    private View dateLayout4;


    private View dialogView;

    private CheckBox passwordCheck1;
    private CheckBox passwordCheck2;

    private CheckBox dateCheck1;
    private CheckBox dateCheck2;
    private CheckBox dateCheck3;
    private CheckBox dateCheck4;


    /**
     * These hold the current selections that the positive button reads: password type is 0 or 1,
     * and date type is 1 to 4. The defaults match the calls at the end of initViews.
     */
    private volatile int passwordType = 1;
    private volatile int dateType = 2;

    private CommonDialog dialog;
    private ShareOptionListener listener;

    public CreateShareDialog(Context context, ShareOptionListener listener) {
        this.context = context;
        this.listener = listener;
        initViews();
        buildDialog();
    }

    private void buildDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
        builder.setContentView(dialogView);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // This handler does not dismiss the dialog itself, and with a null listener it does
        // nothing.
        builder.setPositiveButton("分享并复制链接", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null != listener) {
                    // date type 4 is passed on as 0
                    listener.onShareOption(dialog, passwordType, dateType == 4 ? 0 : dateType);
                }
            }
        });
        dialog = builder.create();
    }

    /**
     * Keeps dateType and the four date boxes in step, so for type 3 only dateCheck3 ends up
     * checked. A value outside 1 to 4 is stored but unchecks every box. The call is ignored until
     * the views exist.
     */
    private synchronized void setDateType(int type) {
        if (!isInitialized()) {
            return;
        }
        dateType = type;
        dateCheck1.setChecked(type == 1);
        dateCheck2.setChecked(type == 2);
        dateCheck3.setChecked(type == 3);
        dateCheck4.setChecked(type == 4);
    }

    /**
     * The password group follows the same pattern: 0 checks the first box, 1 checks the second,
     * and any other value checks neither.
     */
    private synchronized void setPasswordType(int type) {
        if (!isInitialized()) {
            return;
        }
        passwordType = type;
        passwordCheck1.setChecked(type == 0);
        passwordCheck2.setChecked(type == 1);
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        dialogView = inflater.inflate(R.layout.create_share_dialog, null);
        titleView = (TextView) dialogView.findViewById(R.id.creat_share_dialog_title);
        passwordLayout1 = dialogView.findViewById(R.id.layout_password_1);
        passwordLayout2 = dialogView.findViewById(R.id.layout_password_2);
        passwordCheck1 = (CheckBox) dialogView.findViewById(R.id.cb_password_1);
        passwordCheck2 = (CheckBox) dialogView.findViewById(R.id.cb_password_2);
        dateLayout1 = dialogView.findViewById(R.id.layout_date_1);
        dateLayout2 = dialogView.findViewById(R.id.layout_date_2);
        dateLayout3 = dialogView.findViewById(R.id.layout_date_3);
        dateLayout4 = dialogView.findViewById(R.id.layout_date_4);
        dateCheck1 = (CheckBox) dialogView.findViewById(R.id.cb_date_1);
        dateCheck2 = (CheckBox) dialogView.findViewById(R.id.cb_date_2);
        dateCheck3 = (CheckBox) dialogView.findViewById(R.id.cb_date_3);
        dateCheck4 = (CheckBox) dialogView.findViewById(R.id.cb_date_4);
        passwordLayout1.setOnClickListener(this);
        passwordLayout2.setOnClickListener(this);
        dateLayout1.setOnClickListener(this);
        dateLayout2.setOnClickListener(this);
        dateLayout3.setOnClickListener(this);
        dateLayout4.setOnClickListener(this);
        // Applies the defaults to the boxes. These calls must come after the lookups above, or
        // isInitialized would turn them into no-ops.
        setPasswordType(1);
        setDateType(2);
    }

    /**
     * Treats dateCheck4, the last view looked up in initViews, as the sign that all views are
     * bound.
     */
    private boolean isInitialized() {
        return !(null == dateCheck4);
    }

    /**
     * Does nothing if the dialog is already showing, so repeated calls do not stack.
     */
    public void show() {
        Dialog shareDialog = dialog;
        if (null != shareDialog && !shareDialog.isShowing()) {
            dialog.show();
        }
    }

    public void setTitle(String title) {
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Each row maps to a fixed type: the date rows give 1 to 4, and the password rows give 0
        // and 1.
        switch (v.getId()) {
            case R.id.layout_password_1:
                setPasswordType(0);
                break;
            case R.id.layout_password_2:
                setPasswordType(1);
                break;
            case R.id.layout_date_1:
                setDateType(1);
                break;
            case R.id.layout_date_2:
                setDateType(2);
                break;
            case R.id.layout_date_3:
                setDateType(3);
                break;
            case R.id.layout_date_4:
                setDateType(4);
                break;
        }
    }

    public interface ShareOptionListener {
        void onShareOption(DialogInterface dialog, int passwordType, int dateType);
    }
}
