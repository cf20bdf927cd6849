/*
 * Lets the user find and connect a Bluetooth printer, with a four-page setup guide that opens on
 * first use. A search clears the list, checks that the default adapter exists and is enabled, and
 * starts the scanner. Each found device whose name contains the model string is added once per
 * address. Tapping a device connects it through the PrintService singleton, whose callbacks update
 * the list and the connected-printer header on the UI thread. Discovery broadcasts, registered
 * from onResume to onPause, and BluetoothEvent posts keep the searching, no-data and tip views in
 * step.
 */
package com.bramevel.ui.activity.print;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bramevel.R;
import com.bramevel.common.event.BluetoothEvent;
import com.bramevel.ui.activity.print.BluetoothHelper.BluetoothDeviceInfo;
import com.bramevel.ui.activity.print.BluetoothHelper.BluetoothScanner;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.recyclerviewclever.SpaceItemDecoration;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.SpUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityBluetooth extends BaseFragmentActivity implements FragmentPrint.PrintActionListener {

    /**
     * Guide pages, built lazily by showGuide. Null means the guide was never opened, and
     * onPrevious and onNext then have nothing to page through.
     */
    private List<Fragment> guideFragments;
    private AdapterBluetooth deviceAdapter;
    /**
     * Devices shown in the list. The adapter is built on this list, and the code calls
     * notifyDataSetChanged after each change to it.
     */
    private List<BluetoothDeviceInfo> devices = new ArrayList<>();
    /**
     * Together with connectingName, this holds the printer shown in the header when a new connect
     * starts. onConnectSucceeded puts that printer back in the list, and both connect outcomes
     * reset the pair to null.
     */
    private String connectingMac;
    private String connectingName;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothScanner scanner;
    @InjectView(R.id.v_connect)
    View mConnectedPoooliView;

    @InjectView(R.id.rv_connectable)
    RecyclerView mConnectableView;

    @InjectView(R.id.btn_search)
    View mSearchView;
    @InjectView(R.id.tv_name)
    TextView mNameView;
    @InjectView(R.id.tv_mac)
    TextView mMacView;
    @InjectView(R.id.iv_arrow)
    View mArrowView;
    @InjectView(R.id.iv_connect_status)
    ImageView mConnectStatusView;
    @InjectView(R.id.iv_searching)
    ImageView mSearchingView;
    @InjectView(R.id.ll_searching)
    View mSearchLayout;
    @InjectView(R.id.ll_no_data)
    View mNoDataView;
    @InjectView(R.id.vp_guide)
    ViewPager mGuideView;
    @InjectView(R.id.tv_print_tip)
    View mTipView;
    @InjectView(R.id.tv_searching)
    View mSearchTipView;
    @InjectView(R.id.tv_connect_tip)
    View mConnectTipView;

    @Override
    protected String getActionTitle() {
        return null;
    }

    @Override
    public void onPrevious() {
        if (guideFragments == null || guideFragments.size() < 1) {
            return;
        }

        // Already on the first page, so there is nothing to go back to.
        if (mGuideView.getCurrentItem() == 0) {
            return;
        }

        mGuideView.setCurrentItem(mGuideView.getCurrentItem() - 1);
    }

    @Override
    public void onNext() {
        if (guideFragments == null || guideFragments.size() < 1) {
            return;
        }

        // On the last page the guide closes and a search starts. For example, with four pages,
        // pressing next on index 3 exits instead of moving to index 4.
        if (mGuideView.getCurrentItem() == guideFragments.size() - 1) {
            onExit();
            search();
            return;
        }

        mGuideView.setCurrentItem(mGuideView.getCurrentItem() + 1);
    }

    @Override
    public void onExit() {
        mGuideView.setVisibility(View.GONE);
        // Returning to page 0 makes the guide reopen from its first page.
        mGuideView.setCurrentItem(0);
    }

    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception here, including one from a null action, is logged and swallowed rather
            // than thrown out of onReceive.
            try {
                final String action = intent.getAction();
                if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                    // A discovery start shows the searching layout only while no device is listed
                    // and none is connected.
                    updateSearchState();
                } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                    onDiscoveryFinished();
                }
            } catch (Throwable e) {
                Log.d(ActivityBluetooth.class.getSimpleName(), e.getMessage() + "", e);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // A back press closes an open guide first and leaves the activity only when the guide is
        // hidden.
        if (mGuideView.getVisibility() == View.VISIBLE) {
            onExit();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        ButterKnife.inject(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both cleanup steps share one try, so scanner.release is skipped if removeGuideFragments
        // throws.
        try {
            removeGuideFragments();
            scanner.release();
        } catch (Exception e) {
            // nothing to do
        }
    }

    public void onEventMainThread(BluetoothEvent event) {
        // Events are ignored while paused; onResume refreshes the connected state instead.
        if (isPause) {
            return;
        }

        // While the searching layout is visible, only events that report a connection get through.
        if (mSearchLayout.getVisibility() == View.VISIBLE && !event.isConnected()) {
            return;
        }

        if (!event.isOpen()) {
            // When Bluetooth is reported as off, the device list is emptied.
            clearDevices();
        }
        updateConnectedState();
        updateNoDataView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver registered in onResume, keeping registration paired across
        // pause and resume.
        unregisterReceiver(discoveryReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(discoveryReceiver, filter);

        updateConnectedState();

        // A search starts on resume only while the guide is hidden; otherwise onNext starts one
        // when the guide finishes.
        if (mGuideView.getVisibility() != View.VISIBLE) {
            search();
        }
    }

    private void connectDevice(final BluetoothDeviceInfo device) {
        showLoadingWithText("连接中");
        // If the header already shows a printer, its name and address are kept so it can return to
        // the list when the new connection succeeds.
        if (!TextUtils.isEmpty(mMacView.getText())) {
            connectingMac = mMacView.getText().toString();
            connectingName = mNameView.getText().toString();
        }
        PrintService.getInstance().connect(device.getName(), device.getAddress(), getApplicationContext(),
                new PrintService.ConnectCallback() {
                    @Override
                    public void onConnected() {
                        onConnectSucceeded(device.getName(), device.getAddress());
                    }

                    @Override
                    public void onConnectFailed(String msg) {
                        ActivityBluetooth.this.onConnectFailed(msg);
                    }
                });
    }

    private void onConnectSucceeded(String name, String address) {
        BluetoothDeviceInfo oldDevice = null;
        // Example: the header shows printer AA and the user taps BB. After BB connects, BB leaves
        // the list and AA is added back unless it is already listed. Reconnecting to AA itself
        // adds nothing.
        if (!TextUtils.isEmpty(connectingMac) && !TextUtils.equals(address, connectingMac)) {
            oldDevice = new BluetoothDeviceInfo();
            oldDevice.setAddress(connectingMac);
            oldDevice.setName(connectingName);
        }

        // When the address is not listed, findDevice returns null and the remove leaves the list
        // unchanged.
        devices.remove(findDevice(address));
        if (oldDevice != null && findDevice(oldDevice.getAddress()) == null) {
            devices.add(oldDevice);
        }

        connectingMac = null;
        connectingName = null;
        runOnUiThread(() -> {
            dismissLoading();
            updateConnectedState();
            deviceAdapter.notifyDataSetChanged();
        });
    }

    private void onConnectFailed(String msg) {
        connectingMac = null;
        connectingName = null;
        runOnUiThread(() -> {
            showMsg(msg);

            dismissLoading();
            // After a failed connect, the list is rebuilt by a fresh search.
            search();
        });
    }

    private BluetoothDeviceInfo findDevice(String address) {
        for (BluetoothDeviceInfo item : devices) {
            if (TextUtils.equals(address, item.getAddress())) {
                return item;
            }
        }

        return null;
    }

    private void showGuideOnce() {
        // The flag is written right after the first showing, so the guide opens on its own only
        // once while the preference is kept; the tip view can still reopen it.
        boolean isBluetoothGuideShowed = SpUtil.getBooleanPref(this, "is_bluetooth_guide_showed", false);
        if (!isBluetoothGuideShowed) {
            showGuide();
            SharedPreferences.Editor editor = SpUtil.getSharedPreferences(this).edit();
            editor.putBoolean("is_bluetooth_guide_showed", true);
            editor.apply();
        }
    }

    private void clearDevices() {
        devices.clear();
        deviceAdapter.notifyDataSetChanged();
    }

    private void onDiscoveryFinished() {
        mSearchLayout.setVisibility(View.GONE);
        mSearchTipView.setVisibility(View.GONE);
        updateNoDataView();
    }

    private void initData() {
        // The scanner must exist before showGuideOnce, because the guide's last page calls search().
        scanner = BluetoothScanner.create(this);
        initView();
        showGuideOnce();
    }

    private void setupDeviceList() {
        HashMap<String, Integer> decorations = new HashMap<>();

        // Items are spaced by a 15dp top gap only; the other three sides are zero.
        decorations.put("top_decoration", DisplayUtil.dpToPx(15f, getResources()));
        decorations.put("bottom_decoration", DisplayUtil.dpToPx(0f, getResources()));
        decorations.put("left_decoration", DisplayUtil.dpToPx(0f, getResources()));
        decorations.put("right_decoration", DisplayUtil.dpToPx(0f, getResources()));

        mConnectableView.setLayoutManager(new LinearLayoutManager(this));
        mConnectableView.addItemDecoration(new SpaceItemDecoration(decorations));
        deviceAdapter = new AdapterBluetooth(devices);
        mConnectableView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener((adapter, view, position) ->
                connectDevice(deviceAdapter.getItem(position)));
    }

    private boolean isNoDeviceFound() {
        // A connected printer appears in the header rather than the list, so the screen counts as
        // empty only with no listed device and no connection.
        return devices.size() < 1 && !PrintService.getInstance().isConnected();
    }

    private void removeGuideFragments() {
        if (guideFragments == null || guideFragments.size() == 0) {
            return;
        }

        // Each fragment is removed in its own transaction. commitAllowingStateLoss lets this run
        // from onDestroy after the state has been saved.
        for (Fragment fragment : guideFragments) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void initView() {
        setLeftOnClickListener(view -> onBackPressed());
        setTitleJustTitle("我的打印机");

        RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> requestBuilder = Glide.with(this)
                .asGif();

        requestBuilder.load((Integer) R.drawable.progress);
        requestBuilder.into(mSearchingView);

        mSearchView.setOnClickListener(view -> search());

        mConnectStatusView.setImageResource(R.drawable.img_poooli_connection);

        mTipView.setOnClickListener(view -> showGuide());

        // Reads printer info on a new thread. A null read becomes an error for
        // BluetoothInfoCallback, and a successful read is delivered on the main thread.
        mConnectedPoooliView.setOnClickListener(view -> Flowable.<PoooliInfo>create(emitter -> {
            PoooliInfo info = PrintService.getInstance().readPrintInfo();
            if (info == null) {
                emitter.onError(new Throwable());
            } else {
                emitter.onNext(info);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BluetoothInfoCallback(ActivityBluetooth.this, false,
                        true, ActivityBluetooth.this)));

        setupDeviceList();
    }

    private void updateConnectTip() {
        mConnectTipView.setVisibility(!PrintService.getInstance().isConnected() ? View.VISIBLE : View.GONE);
    }

    private void showGuide() {
        // The pages and the pager adapter are created once; later calls only make the pager
        // visible again.
        if (guideFragments == null) {
            guideFragments = new ArrayList<>();
            guideFragments.add(FragmentPrint.newInstance("type_open_bt")
                    .setListener(this));
            guideFragments.add(FragmentPrint.newInstance("type_open_print")
                    .setListener(this));
            guideFragments.add(FragmentPrint.newInstance("type_get_print")
                    .setListener(this));
            guideFragments.add(FragmentPrint.newInstance("type_connect_print")
                    .setListener(this));

            mGuideView.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return guideFragments == null ? 0 : guideFragments.size();
                }

                @Override
                public Fragment getItem(int i) {
                    return guideFragments == null ? null : guideFragments.get(i);
                }
            });
        }
        mGuideView.setVisibility(View.VISIBLE);
    }

    private void updateNoDataView() {
        // The no-data view shows only when nothing is listed and nothing is connected.
        mNoDataView.setVisibility(isNoDeviceFound() ? View.VISIBLE : View.GONE);
    }

    private void startScan() {
        clearDevices();
        scanner.startDiscovery();
        scanner.setListener(new BluetoothScanner.ScanListener() {
            @Override
            public void onFinished() {
                Log.d(ActivityBluetooth.class.getSimpleName(), "discoveryFinished");
            }

            @Override
            public void onDeviceFound(String name, String address) {
                Log.d(ActivityBluetooth.class.getSimpleName(),
                        "succeed BTname: " + name + "; BTmac " + address);
                boolean isAdded = false;
                // Repeated discovery hits for an address already listed are skipped, and names
                // without the model string are dropped, so each matching printer is listed once.
                for (BluetoothDeviceInfo device : devices) {
                    if (address.equals(device.getAddress())) {
                        isAdded = true;
                        break;
                    }
                }

                if (isAdded) {
                    return;
                }

                if (!name.contains("Poooli_L1")) {
                    return;
                }

                BluetoothDeviceInfo deviceInfo = new BluetoothDeviceInfo();
                deviceInfo.setName(name);
                deviceInfo.setAddress(address);
                devices.add(deviceInfo);
                deviceAdapter.notifyDataSetChanged();
                updateConnectTip();
                // Adding the first device hides the searching layout and shows the search tip in
                // its place.
                updateSearchState();
            }
        });
    }

    private void updateConnectedState() {
        mConnectedPoooliView.setVisibility(PrintService.getInstance().isConnected() ? View.VISIBLE : View.GONE);
        // The header text is written only while connected. When not connected, the header is
        // hidden and its text is left unchanged.
        if (PrintService.getInstance().isConnected()) {
            mArrowView.setVisibility(View.VISIBLE);
            mNameView.setText(PrintService.getInstance().getDeviceName());
            mMacView.setText(PrintService.getInstance().getDeviceAddress());
        }
        updateConnectTip();
    }

    private void updateSearchState() {
        // Example: with nothing listed and no connection, the searching layout shows and the tip
        // hides; after the first device is added, the two swap. The no-data view always stays
        // hidden here.
        mSearchLayout.setVisibility(isNoDeviceFound() ? View.VISIBLE : View.GONE);
        mSearchTipView.setVisibility(isNoDeviceFound() ? View.GONE : View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
    }

    private void search() {
        // The list is cleared before the adapter checks, so a failed search leaves it empty and
        // then shows the no-data view if nothing is connected.
        clearDevices();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            showMsg("没有找到蓝牙适配器");
            updateNoDataView();
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            showMsg("蓝牙打开失败");
            updateNoDataView();
            return;
        }

        startScan();
    }
}
