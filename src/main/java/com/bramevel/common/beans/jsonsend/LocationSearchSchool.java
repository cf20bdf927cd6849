/*
 * Bean holding a latitude and longitude as doubles plus an int Top; it does not extend BaseSend.
 */
package com.bramevel.common.beans.jsonsend;

public class LocationSearchSchool {
    private double Latitude;
    private double Longitude;
    private int Top;

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public int getTop() {
        return Top;
    }

    /**
     * Coordinates are stored as given; no check keeps latitude within -90 to 90 or longitude
     * within -180 to 180.
     */
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setTop(int top) {
        Top = top;
    }
}
