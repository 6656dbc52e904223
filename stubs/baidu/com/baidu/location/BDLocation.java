/*
 * Stand-in for Baidu location's BDLocation (the Baidu SDK is not served, and there is no location
 * device here): one position fix, as LocationClient hands it over.
 */
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private String locationDescribe;

    public BDLocation() {
    }

    public BDLocation(double latitude, double longitude, String locationDescribe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationDescribe = locationDescribe;
    }

    BDLocation copy() {
        return new BDLocation(latitude, longitude, locationDescribe);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** The place in words, e.g. "在天安门附近", or null when the option did not ask for it. */
    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }
}
