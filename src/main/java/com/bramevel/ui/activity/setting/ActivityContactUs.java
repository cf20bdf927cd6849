/*
 * Contact screen with a title, a back button and a call row. A click on the row opens the phone
 * dialer with the number from R.string.contact_telephone.
 */
package com.bramevel.ui.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;

/**
 * 联系我们界面
 */
public class ActivityContactUs extends BaseFragmentActivity {

    private void initView() {
        setTitle(R.string.set_contact_us);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    protected String getActionTitle() {
        return getString(R.string.set_contact_us);
    }


    /**
     * Invoked from the generated injector's debounced click listener.
     */
    @OnClick(R.id.ll_call)
    void callTelePhone() {
        callPhones(getResources().getString(R.string.contact_telephone));
    }

    /**
     * 打电话到手机
     */
    public void callPhones(String ph) {
        // A null or empty number does nothing.
        if (ph != null && ph.length() >= 1) {
            Uri uri = Uri.parse("tel:" + ph);
            // ACTION_DIAL only fills in the dialer; the user still places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the injector's reset, which for this class has nothing to clear.
        ButterKnife.reset(this);
    }
}
