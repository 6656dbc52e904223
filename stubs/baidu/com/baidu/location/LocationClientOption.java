/*
 * Stand-in for Baidu location's LocationClientOption (the Baidu SDK is not served): the options
 * that the app sets. The stand-in LocationClient reads isNeedLocationDescribe; the others are kept.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    private boolean openGps;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "bd09ll";
    private int scanSpan;
    private boolean locationNotify;
    private boolean ignoreCacheException = true;
    private boolean enableSimulateGps;
    private boolean needAddress;
    private boolean ignoreKillProcess = true;
    private boolean needLocationDescribe;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * Only kept: the LocationClient here sends one fix per start or requestLocation, while in the
     * Baidu SDK a span of 1000 ms or more makes it locate repeatedly.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public boolean isNeedLocationDescribe() {
        return needLocationDescribe;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
