/*
 * Holds the coordinates and address fields that LocationManager2 copies from an AMap result.
 */
package com.bramevel.util.location;

public class LocationInfo {
    public double latitude;
    public double longitude;

    public String city;
    public String district;
    public String street;
    public String address;

    @Override
    public String toString() {
        return "latitude: " + latitude + "longitude: " + longitude +
                "location: " + address;
    }
}
