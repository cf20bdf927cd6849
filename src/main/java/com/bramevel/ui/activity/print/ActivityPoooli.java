/*
 * Shows the connected printer's details as name/value rows in a RecyclerView, read from a
 * PoooliInfo passed in the launching intent under "poooli_info". The disconnect button asks
 * PrintService to disconnect and shows a loading state. The BluetoothEvent that follows dismisses
 * the loading state and leaves the screen. The screen also leaves on resume when no printer is
 * connected.
 */
package com.bramevel.ui.activity.print;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.event.BluetoothEvent;
import com.bramevel.ui.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityPoooli extends BaseFragmentActivity {

    private List<AdapterPoooli.PoooliItem> detailItems = new ArrayList<>();
    private AdapterPoooli detailAdapter;

    @InjectView(R.id.tv_right)
    View mRightView;

    @InjectView(R.id.rv_details)
    RecyclerView mDetailsView;
    @InjectView(R.id.btn_disconnect)
    View mDisconnectView;

    private AdapterPoooli.PoooliItem createDetailItem(String title, String description) {
        AdapterPoooli.PoooliItem item = new AdapterPoooli.PoooliItem();
        item.setName(title);
        item.setValue(description);
        return item;
    }

    private void onPrinterDisconnected() {
        showMsg("设备断开");
        onBackPressed();
    }

    private void initViewAndLoad() {
        // initView must run first, because it sets the layout manager the detail list needs before
        // loadDeviceInfo attaches the adapter.
        initView();
        loadDeviceInfo();
    }

    private void loadDeviceInfo() {
        // The extra must be present: without it poooliInfo is null and the first getter call
        // throws.
        PoooliInfo poooliInfo = getIntent().getParcelableExtra("poooli_info");
        detailItems.add(createDetailItem("设备名", poooliInfo.getName()));
        detailItems.add(createDetailItem("剩余电量", poooliInfo.getAddress()));
        detailItems.add(createDetailItem("版本信息", poooliInfo.getSerialNumber()));
        detailItems.add(createDetailItem("蓝牙版本", poooliInfo.getVersion()));
        detailItems.add(createDetailItem("MAC地址", poooliInfo.getModel()));

        // The adapter is created after all five rows are added, so the rows appear in the order
        // added without a change notification.
        detailAdapter = new AdapterPoooli(detailItems);
        mDetailsView.setAdapter(detailAdapter);
    }

    @Override
    protected String getActionTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poooli);
        ButterKnife.inject(this);
        initViewAndLoad();
    }

    public void onEventMainThread(BluetoothEvent event) {
        // Events are ignored while paused; onResume rechecks the connection instead.
        if (isPause) {
            return;
        }

        // Either a lost connection or Bluetooth being off ends the screen, dismissing the loading
        // state shown by the disconnect button.
        if (!event.isConnected() || !event.isOpen()) {
            dismissLoading();
            onPrinterDisconnected();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!PrintService.getInstance().isConnected()) {
            onPrinterDisconnected();
        }
    }

    private void initView() {
        setTitleJustTitle("设备信息");
        setLeftOnClickListener(view -> onBackPressed());
        mDisconnectView.setOnClickListener(view -> {
            PrintService.getInstance().disconnect();
            showLoading();
        });
        mDetailsView.setLayoutManager(new LinearLayoutManager(this));
    }
}
