/*
 * Lets the user edit a home address and pick a province, city and district, then hands the updated
 * user info back to the caller when leaving. onCreate reads the stored user info, seeds the
 * selection from it and requests the location tree. The tree result is flattened into name lists
 * for the picker popup, whose wheel indices are mapped back to tree nodes. Locating fills the
 * address from a location fix. Because the tree and the fix arrive separately, two flags make
 * whichever finishes second call applySavedAddress. Leaving, by the back key or the left title
 * button, always goes through finishWithAddress.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.jsonreceive.LocationIdNameModel;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.personalcenter.UserInfoApi;
import com.bramevel.domain.beans.jsonreceive.LocationModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.color.GpsUtil;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.KeyboardHelper;
import com.bramevel.ui.view.RefreshView;
import com.bramevel.ui.view.popupwindow.AddressPickerPopup;
import com.bramevel.ui.view.wheelview.AddressPickerWheel;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.util.LocationHelper;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.SpUtil;
import com.bramevel.util.SystemUtil;
import com.bramevel.util.location.LocationCallback;
import com.bramevel.util.location.LocationInfo;
import com.bramevel.util.location.LocationManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityMyAddress extends BaseActivity implements
        AddressPickerPopup.OnCompleteListener {
    @InjectView(R.id.et_address)
    EditText et_address;
    @InjectView(R.id.iv_clean_address)
    ImageView iv_clean_address;
    @InjectView(R.id.tv_address_detail)
    TextView tvAddressDetail;

    @InjectView(R.id.rl_detailed)
    LinearLayout rlDetailed;
    /**
     * Created in initView, which is why address() checks it for null before use.
     */
    private AddressPickerPopup addressPicker;
    private UserInfoModel userInfo;
    /**
     * Home address text: seeded from the stored user info, replaced by a location fix, and read
     * back from et_address when leaving.
     */
    private String address = "";
    private LocationIdNameModel selectedProvince;
    private LocationIdNameModel selectedCity;
    private LocationIdNameModel selectedDistrict;
    /**
     * Selected region names joined by setSelectedLocations and shown in tvAddressDetail; empty
     * when no level is selected.
     */
    private String addressText = "";
    /**
     * Text of et_address just before the latest edit, kept so an over-long edit can be reverted.
     */
    private String lastAddressText = "";
    private LocationHelper locationHelper;
    @InjectView(R.id.refresh_view)
    RefreshView refreshView;
    /**
     * Result of the latest location request; null when that request failed or while a new request
     * is running.
     */
    private LocationInfo savedAddress;
    /**
     * Set by either location callback. Together with locationTreeLoaded it decides which async
     * result ends up calling applySavedAddress.
     */
    private boolean savedAddressLoaded = false;
    private boolean locationTreeLoaded = false;
    private LocationModel locationTree;

    /**
     * Province names for the picker, with "---" at index 0, so index n names the tree node at n -
     * 1.
     */
    private ArrayList<String> provinceNames;
    /**
     * Maps each province name to its city names, and the next map each city name to its district
     * names; every list again starts with "---".
     */
    private Map<String, ArrayList<String>> cityNamesMap;
    private Map<String, ArrayList<String>> districtNamesMap;

    /**
     * Maps wheel indices back to tree nodes, with 0 meaning the placeholder. For example, (3, 2,
     * 0) takes province node 2, its city node 1 and no district, giving a two-entry selection. A
     * province index of 0 clears every level, and a city index of 0 keeps the district from being
     * read.
     */
    private void updateSelectedLocation(int provinceIdx, int cityIdx, int areaIdx) {
        List<LocationIdNameModel> list = new ArrayList<>();
        if (provinceIdx <= 0) {
            setSelectedLocations(list);
            return;
        }
        LocationModel.Node province = locationTree.getValue().get(provinceIdx - 1);
        list.add(new LocationIdNameModel(province.getNodeId(), province.getNodeName(), 1));
        if (cityIdx > 0) {
            LocationModel.Node city = province.getChildren().get(cityIdx - 1);
            list.add(new LocationIdNameModel(city.getNodeId(), city.getNodeName(), 2));
            if (areaIdx > 0) {
                LocationModel.Node area = city.getChildren().get(areaIdx - 1);
                list.add(new LocationIdNameModel(area.getNodeId(), area.getNodeName(), 3));
            }
        }
        setSelectedLocations(list);
    }

    /**
     * Receives the tree on the io scheduler thread the request observes on, so picker updates go
     * through runOnUiThread.
     */
    private void onLocationTreeLoaded(LocationModel model) {
        locationTree = model;
        provinceNames = new ArrayList<>();
        cityNamesMap = new HashMap<>();
        districtNamesMap = new HashMap<>();

        // The "---" key maps to a one-item list in both maps, so a placeholder province or city
        // still finds a child list holding only the placeholder.
        String empty = "---";
        provinceNames.add(empty);
        ArrayList<String> cityNames = new ArrayList<>();
        cityNames.add(empty);
        cityNamesMap.put(empty, cityNames);
        districtNamesMap.put(empty, cityNames);

        if (locationTree != null) {
            List<LocationModel.Node> provinceList = locationTree.getValue();
            if (provinceList != null) {
                buildLocationLists(provinceList);
            }
        }

        // If the location fix has already arrived, applySavedAddress matches it against the tree
        // now; otherwise the picker just receives the lists with the current selection.
        locationTreeLoaded = true;
        if (savedAddressLoaded) {
            applySavedAddress();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addressPicker.setAddressData(provinceNames, selectedProvince.getName(), cityNamesMap, selectedCity.getName(), districtNamesMap, selectedDistrict.getName());
                }
            });
        }
    }

    /**
     * Matches names level by level, taking the first node whose name contains the given text. It
     * stops at the first level that is empty or unmatched and keeps the levels found so far; for
     * example, a matched province with an unmatched city yields a one-entry selection. It reads
     * locationTree.getValue() directly, so the tree must be set.
     */
    private void selectLocationByName(String provinceName, String cityName, String areaName) {
        List<LocationIdNameModel> list = new ArrayList<>();
        if (locationTree.getValue() == null || StringUtils.isEmpty(provinceName)) {
            setSelectedLocations(list);
            return;
        }
        LocationModel.Node province = null;
        for (LocationModel.Node node : locationTree.getValue()) {
            if (node.getNodeName().contains(provinceName)) {
                province = node;
                break;
            }
        }
        if (province == null) {
            setSelectedLocations(list);
            return;
        }
        list.add(new LocationIdNameModel(province.getNodeId(), province.getNodeName(), 1));
        if (province.getChildren() == null || StringUtils.isEmpty(cityName)) {
            setSelectedLocations(list);
            return;
        }
        LocationModel.Node city = null;
        for (LocationModel.Node node : province.getChildren()) {
            if (node.getNodeName().contains(cityName)) {
                city = node;
                break;
            }
        }
        if (city == null) {
            setSelectedLocations(list);
            return;
        }
        list.add(new LocationIdNameModel(city.getNodeId(), city.getNodeName(), 2));
        if (city.getChildren() == null || StringUtils.isEmpty(areaName)) {
            setSelectedLocations(list);
            return;
        }
        LocationModel.Node area = null;
        for (LocationModel.Node node : city.getChildren()) {
            if (node.getNodeName().contains(areaName)) {
                area = node;
                break;
            }
        }
        if (area == null) {
            setSelectedLocations(list);
            return;
        }
        list.add(new LocationIdNameModel(area.getNodeId(), area.getNodeName(), 3));
        setSelectedLocations(list);
    }

    /**
     * Fills the name lists in tree order. A node without children gets a list holding only "---",
     * and district lists are keyed by the city name alone.
     */
    private void buildLocationLists(List<LocationModel.Node> locationInfoModel) {
        for (LocationModel.Node node : locationInfoModel) {
            String pv = node.getNodeName();
            provinceNames.add(pv);
            ArrayList<String> child = new ArrayList<>();
            String empty = "---";
            child.add(empty);
            if (node.getChildren() != null)
            for (LocationModel.Node node2 : node.getChildren()) {
                String cityName = node2.getNodeName();
                child.add(cityName);
                ArrayList<String> areaChild = new ArrayList<>();
                areaChild.add(empty);
                if (node2.getChildren() != null)
                for (LocationModel.Node aNode2 : node2.getChildren()) {
                    areaChild.add(aNode2.getNodeName());
                }
                districtNamesMap.put(cityName, areaChild);
            }
            cityNamesMap.put(pv, child);
        }
    }

    /**
     * Resets all three levels to id-0 "---" placeholders, then places each entry by its type id: 1
     * for province, 2 for city, 3 for district. An entry with another type id sets no level, but
     * its name still joins addressText. Names are separated by U+3001, so entries A and B give A,
     * U+3001, B. A null or empty list leaves every placeholder in place and addressText empty.
     */
    private void setSelectedLocations(List<LocationIdNameModel> list) {
        addressText = "";
        selectedProvince = new LocationIdNameModel(0, "---", 1);
        selectedCity = new LocationIdNameModel(0, "---", 2);
        selectedDistrict = new LocationIdNameModel(0, "---", 3);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LocationIdNameModel locationIdNameModel = list.get(i);
                switch (locationIdNameModel.getLocationTypeId()) {
                    case 1:
                        selectedProvince = locationIdNameModel;
                        break;
                    case 2:
                        selectedCity = locationIdNameModel;
                        break;
                    case 3:
                        selectedDistrict = locationIdNameModel;
                        break;
                    default:
                }
                addressText += locationIdNameModel.getName();
                if (i != list.size() - 1) {
                    addressText += "\u3001";
                }
            }
        }
    }

    /**
     * Id 0 marks a placeholder, so only the chosen levels are stored. The updated user info goes
     * back under "USERINFO" with result code 1, and onBackPressed then closes the screen.
     */
    private void finishWithAddress() {
        address = et_address.getText().toString();
        userInfo.setHomeAddress(address);
        List<LocationIdNameModel> locationInfo = new ArrayList<>();
        if (selectedProvince.getId() != 0) {
            locationInfo.add(selectedProvince);
        }
        if (selectedCity.getId() != 0) {
            locationInfo.add(selectedCity);
        }
        if (selectedDistrict.getId() != 0) {
            locationInfo.add(selectedDistrict);
        }
        userInfo.setLocationInfo(locationInfo);

        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("USERINFO", userInfo);
        mIntent.putExtras(mBundle);
        this.setResult(1, mIntent);
        onBackPressed();
    }

    private TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            lastAddressText = s.toString();
        }


        @Override
        public void afterTextChanged(Editable s) {
            if (s == null)
                return;
            String text = s.toString();
            int totalCharacter = StringUtils.getLength(text);
            int lastTextCount = StringUtils.getLength(lastAddressText);
            // Rejects an edit only when the new text exceeds 100 by StringUtils.getLength, differs
            // from the previous text and is longer than it, so deletions from an over-long text
            // are still allowed. The revert's setText fires the watcher again. On that pass the
            // stored text is the over-long one and the reverted text is shorter, so it takes the
            // else branch.
            if (totalCharacter > 100 && !text.equals(lastAddressText)
                    && totalCharacter > lastTextCount) {
                // 当字数超过100
                et_address.setText(lastAddressText);
                KeyboardUtil.hideSoftInput(et_address, new Handler());

            } else {
                // The clear icon shows only while there is text. Tapping iv_clean_address empties
                // the field, which lands here and hides the icon.
                iv_clean_address.setVisibility((!StringUtils.isEmpty(text)) ? View.VISIBLE
                        : View.INVISIBLE);

            }

        }
    };

    /**
     * Integer.parseInt throws if UserId is not a decimal integer. Results are observed on the io
     * scheduler, so onSuccess runs off the main thread.
     */
    private void loadLocationTree() {
        BaseSend baseSend = new BaseSend();
        baseSend.setUserId(Integer.parseInt(UserId));
        ApiClient.createApi(UserInfoApi.class)
                .getLocationTree(this, baseSend)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ApiSubscriber<LocationModel>() {
                    @Override
                    protected void onSuccess(LocationModel model) {
                        onLocationTreeLoaded(model);
                    }
                });


    }

    @OnClick(R.id.ll_position)
    void nowPosition() {
        // Only asks for the location permission here; the outcome comes back through
        // onRequestPermissionsResult.
        MyAddressPermissions.requestLocationPermission(this);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.address_change);
    }

    @OnClick(R.id.ll_address)
    void address() {
        // Passes the current lists and selected names to the picker before showing it. Nothing is
        // shown if initView has not yet created the popup.
        SystemUtil.hideKeyboard(ActivityMyAddress.this, et_address);
        if (addressPicker != null) {
            addressPicker.setAddressData(provinceNames, selectedProvince.getName(), cityNamesMap, selectedCity.getName(), districtNamesMap, selectedDistrict.getName());
            addressPicker.show();
        }
    }

    /**
     * Proceeds if either the location service or GPS reports enabled; otherwise it shows a dialog
     * whose confirm button opens the location settings. Clearing savedAddress and its flag first
     * makes the new fix, not an earlier one, trigger applySavedAddress, which also hides
     * refreshView.
     */
    void startLocating() {
        SystemUtil.hideKeyboard(ActivityMyAddress.this, et_address);
        if (locationHelper.isLocationEnabled() || GpsUtil.isGpsEnabled(this)) {
            refreshView.setStart(true);
            refreshView.setVisibility(View.VISIBLE);
            savedAddress = null;
            savedAddressLoaded = false;
            requestSavedLocation();
        } else {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(ActivityMyAddress.this);
            builder.setMessage(getString(R.string.opengps));
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // 转到手机设置界面，用户设置GPS
                    locationHelper.openLocationSettings();
                }
            });
            builder.setNegativeButton(R.string.Cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }


    @Override
    public void complete() {
        // Only dismisses the popup; selection changes arrive separately through the pick listener
        // set in initView.
        addressPicker.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        setTitle(R.string.address_my);
        // Injection must come before initView, which uses the injected views. setSelectedLocations
        // also runs before initView, so the detail label starts with the stored regions.
        ButterKnife.inject(this);
        locationHelper = LocationHelper.getInstance(this);
        userInfo = SpUtil.getUserInfo(ActivityMyAddress.this);
        address = userInfo.getHomeAddress();
        setSelectedLocations(userInfo.getLocationInfo());
        initView();
        //加载3级地址数据
        loadLocationTree();
    }

    /**
     * Applies the latest fix. It replaces address and matches the fix's city, district and street
     * fields as province, city and area. Names longer than two characters lose their last one, so
     * a four-character name keeps three and shorter names stay whole. With no fix, only the UI
     * refresh runs, showing the current selection.
     */
    private void applySavedAddress() {
        if (savedAddress != null) {
            address = savedAddress.address;
            String pv = savedAddress.city;
            String city = savedAddress.district;
            String area = savedAddress.street;
            // drop the last character so the names can be matched against the tree with contains()
            if (!StringUtils.isEmpty(pv) && pv.length() > 2) {
                pv = pv.substring(0, pv.length() - 1);
            }
            if (!StringUtils.isEmpty(city) && city.length() > 2) {
                city = city.substring(0, city.length() - 1);
            }
            if (!StringUtils.isEmpty(area) && area.length() > 2) {
                area = area.substring(0, area.length() - 1);
            }
            selectLocationByName(pv, city, area);
        }

        // dismissLoading and hiding refreshView end the progress started by startLocating, after a
        // fix and after a failure alike.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                refreshView.setVisibility(View.INVISIBLE);
                addressPicker.setAddressData(provinceNames, selectedProvince.getName(), cityNamesMap, selectedCity.getName(), districtNamesMap, selectedDistrict.getName());
                et_address.setText(address);
                tvAddressDetail.setText(addressText);
            }
        });
    }

    /**
     * Success and failure both mark the fix as loaded, so the spinner is cleared either way once
     * the tree is present. If the tree has not loaded yet, onLocationTreeLoaded makes the call
     * instead.
     */
    private void requestSavedLocation() {
        LocationManager2.getInstance(this).startLocation(new LocationCallback() {
            @Override
            public void onLocationSuccess(LocationInfo locationInfo) {
                savedAddress = locationInfo;
                savedAddressLoaded = true;
                if (locationTreeLoaded) {
                    applySavedAddress();
                }
            }

            @Override
            public void onLocationFailed(String message) {
                savedAddress = null;
                savedAddressLoaded = true;
                if (locationTreeLoaded) {
                    applySavedAddress();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any location request still running when the screen is destroyed.
        LocationManager2.getInstance(MotkApplication.getInstance()).stopLocation();
    }

    /**
     * Wires the screen's controls; it runs once from onCreate, after the views are injected and
     * the stored selection is set.
     */
    public void initView() {
        if (!StringUtils.isEmpty(address)) {
            et_address.setText(address);
        }
        // The title bar's left button saves and leaves the same way the back key does.
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAddress();
            }
        });

        KeyboardHelper keyboard = new KeyboardHelper();
        keyboard.attach(et_address,
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));

        et_address.addTextChangedListener(addressWatcher);
        iv_clean_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_address.setText("");

            }
        });
        addressPicker = new AddressPickerPopup(this, rlDetailed);
        addressPicker.setCompleteListener(this);
        // Picked indices go through updateSelectedLocation, which rebuilds addressText before the
        // label is updated.
        addressPicker.addressPicker.setOnAddressPickListener(new AddressPickerWheel.OnAddressPickListener() {
            @Override
            public void onAddressPicked(String pvKey, int pvIdx, String cityKey, int cityIdx, String districtKey, int districtIdx) {
                updateSelectedLocation(pvIdx, cityIdx, districtIdx);
                tvAddressDetail.setText(addressText);
            }
        });
        // Shows the regions seeded in onCreate from the stored user info.
        tvAddressDetail.setText(addressText);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finishWithAddress closes the screen itself through onBackPressed.
            finishWithAddress();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result first to MyAddressPermissions, which handles the request made in
        // nowPosition, and then to PermissionHelper.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyAddressPermissions.onLocationPermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }
}
