/*
 * Base fragment that stays registered on EventBus from onCreate to onDestroy and owns a loading
 * dialog driven through a Handler. It also scrolls the subclass's scrollable view to the top when
 * a Smooth2Top event names its host activity. showLoading and dismissLoading only post messages 0
 * and 1, and the handler acts only while the dialog still exists, so calls after onDestroy do
 * nothing. Rx subscriptions bound through bindToRxLifecycle end at DESTROY_VIEW.
 */
package com.bramevel.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.event.Smooth2Top;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.view.GifView;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.util.ScrollUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import de.greenrobot.event.EventBus;

public abstract class TopClickFragment extends BaseSimpleFragment implements LoadingView {
    private Dialog loadingDialog;
    /**
     * The Handler binds to the looper of the thread that builds the fragment. Message 0 shows the
     * dialog if it is hidden and 1 dismisses it if it is showing, so repeated calls are harmless.
     */
    private Handler loadingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadingDialog == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    if (!loadingDialog.isShowing()) {
                        // The back key may cancel the dialog, while the
                        // setCanceledOnTouchOutside(false) call in onCreate keeps taps outside it
                        // from doing so.
                        loadingDialog.setCancelable(true);
                        loadingDialog.show();
                    }
                    break;
                case 1:
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;

            }
        }
    };

    protected abstract View getScrollableView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; subclasses that register again must check
        // isRegistered first.
        EventBus.getDefault().register(this);

        LayoutInflater inflaterDl = LayoutInflater.from(getActivity());
        View dlView = inflaterDl.inflate(R.layout.dialog_loading_proess, null);
        GifView gifView = (GifView) dlView.findViewById(R.id.gv_loading);
        loadingDialog = new Dialog(getActivity(), R.style.CustomDialogStyle);
        loadingDialog.setContentView(dlView);
        // The dialog does not dim the screen behind it.
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling the dialog turns any later loading messages into no-ops.
            loadingDialog = null;
        }
    }

    @Override
    public <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToRxLifecycle() {
        // Subscriptions end when the view is destroyed, not when the fragment is destroyed.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    public void showToast(String msg) {
        ToastHelper.getInstance(getActivity()).show(msg);
    }

    @Override
    public void showLoading() {
        loadingHandler.sendEmptyMessage(0);
    }

    @Override
    public void dismissLoading() {
        loadingHandler.sendEmptyMessage(1);
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public Context getRequestContext() {
        // Requests get the application context rather than this fragment's activity.
        return MotkApplication.getInstance();
    }

    public void onEventMainThread(Smooth2Top top) {
        if (top.getmActivity() == getActivity()) {
            // A fragment whose user-visible hint is false ignores the event, even when it belongs
            // to the named activity.
            if (getUserVisibleHint()) {
                ScrollUtil.scrollToTop(getScrollableView());
            }
        }
    }

}
