/*
 * Receives one location fix or a failure message from LocationManager2.
 */
package com.bramevel.util.location;

public interface LocationCallback {
    void onLocationSuccess(LocationInfo info);
    void onLocationFailed(String msg);
}
