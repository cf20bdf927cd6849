/*
 * Requests a single high-accuracy location fix through the AMap location client and hands it to a
 * LocationCallback. startLocation stores the callback, applies the options from createOption and
 * starts the client, and the listener then reports success or failure to the stored callback. A
 * successful fix is also saved as the application's latitude and longitude and sent to
 * UserActionLogManager before the callback runs. stopLocation stops the client and clears the
 * callback, so results that arrive later are dropped.
 */
package com.bramevel.util.location;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bramevel.common.MotkApplication;
import com.bramevel.tracking.UserActionLogManager;

public class LocationManager2 {
    private AMapLocationClient client = null;
    private LocationCallback callback;

    private static LocationManager2 instance;

    private LocationManager2(Context context) {
        // The client gets the application context, so it holds no reference to the caller's
        // context.
        client = new AMapLocationClient(context.getApplicationContext());
    }

    public static LocationManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationManager2.class) {
                instance = new LocationManager2(context);
            }
        }

        return instance;
    }

    // Builds the high-accuracy AMap location options
    private AMapLocationClientOption createOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // GPS is not forced first; the high-accuracy mode can also use network positioning.
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000L);
        option.setInterval(2000L);
        option.setNeedAddress(true);
        // Asks for a single fix for each startLocation call.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(false);
        // This is a static setter, so the HTTP protocol applies to every AMap client in the
        // process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        // Cached positions are disabled, so each request asks for a new fix.
        option.setLocationCacheEnable(false);
        return option;
    }


    public void stopLocation(){
        client.stopLocation();
        callback = null;
    }

    public void startLocation(LocationCallback callback){
        this.callback = callback;
        client.setLocationOption(createOption());
        // The listener is attached on every start, after the callback has been stored.
        client.setLocationListener(locationListener);
        client.startLocation();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Drops results that arrive after stopLocation or before any start.
            if (callback == null) return;
            if (amapLocation != null) {
                Log.e("LocationManager", "error coed:" + amapLocation.getErrorCode()+" eror info:" + amapLocation.getErrorInfo());
            }
            // Only a value of 0 from getErrorCode() counts as success. A null result or any other value goes
            // to onLocationFailed.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                //获取纬度
                LocationInfo info = new LocationInfo();
                info.latitude = amapLocation.getLatitude();
                //获取经度
                info.longitude = amapLocation.getLongitude();

                info.city = amapLocation.getCity();
                info.district = amapLocation.getDistrict();
                info.street = amapLocation.getStreet();
                //获取详细地址描述信息
                info.address = amapLocation.getAddress();
                // The shared coordinates are stored before the callback runs, so code it triggers
                // can read them.
                MotkApplication.getInstance().latitude=info.latitude;
                MotkApplication.getInstance().longitude =info.longitude;

                UserActionLogManager.getInstance(MotkApplication.getInstance()).updateGps(MotkApplication.getInstance().latitude, MotkApplication.getInstance().longitude);
                callback.onLocationSuccess(info);
            } else {
                // A null result gets a fixed message; otherwise the text from getErrorInfo() is passed on.
                String msg = amapLocation == null ? "定位失败" : amapLocation.getErrorInfo();
                callback.onLocationFailed(msg);
            }
        }
    };
}
