/*
 * Shows short centred toasts with a custom layout through a lazily created singleton that reuses
 * one Toast and one inflated view. getInstance uses double-checked locking on a volatile field and
 * builds everything from the application context. show() resets the icon, hides the text when the
 * message is empty, and reapplies gravity, view and duration before each display.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bramevel.R;
import com.bramevel.color.StringUtils;

public class ToastHelper {
    private static volatile ToastHelper instance;
    private Toast toast;
    private View view;
    private TextView messageView;

    /**
     * Only the application context is used, so the singleton holds no reference to the calling
     * activity.
     */
    private ToastHelper(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.common_toast_layout, null);
        messageView = (TextView) view.findViewById(R.id.tv_toast);
        toast = new Toast(context.getApplicationContext());
    }

    public static ToastHelper getInstance(Context context) {
        if(instance == null){
            synchronized (ToastHelper.class){
                if(instance == null){
                    instance = new ToastHelper(context);
                }
            }
        }
        return instance;
    }

    public void show(String message){
        // Clears any compound drawables before each show, so an earlier icon does not carry over.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // An empty message still shows the toast, with the text view hidden.
        if (StringUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
