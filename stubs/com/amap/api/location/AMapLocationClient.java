// Stand-in for AMap location (AMapLocationClient): AMap's network location is not available; a start answers with a failed result.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * This stub never locates: it posts one failed result to the main thread, dropped if
     * stopLocation ran first.
     */
    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    AMapLocation location = new AMapLocation("lbs");
                    location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                    location.setErrorInfo("location service not available");
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }
}
