/*
 * Runs Baidu location requests through a single shared LocationClient held by a lazily created
 * singleton. requestLocation replaces any running client and configures high-accuracy GPS with
 * address and description lookup in bd09ll coordinates. It then forwards each fix to the caller
 * after trimming its description. With isStop true the client stops after its first fix; otherwise
 * it keeps reporting until stopLocation is called or a newer request replaces it.
 */
package com.renrolix.oldstreet.map;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationUtils {


    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static class LocationHolder {
        private static final LocationUtils INSTANCE = new LocationUtils();
    }


    private LocationUtils() {

    }

    public static LocationUtils getInstance() {
        return LocationHolder.INSTANCE;
    }

    private LocationClient locationClient;


    public void requestLocation(Context context, MyLocationListener listener) {
        // The two-argument form is a one-shot request that stops after the first result.
        this.requestLocation(context, listener, true);
    }

    public void requestLocation(Context context, final MyLocationListener listener, final boolean isStop) {

        // A new request stops the previous client first, so only the newest request keeps a
        // running client.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }

        locationClient = new LocationClient(context);
        // client captures this request's instance because the field may point to a newer client by
        // the time the callback runs.
        final LocationClient client = locationClient;

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Fixes repeat every 10000 ms while the client runs, which matters only when isStop is
        // false.
        option.setScanSpan(10000);
        option.setLocationNotify(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        option.setIsNeedAddress(true);
        option.setIgnoreKillProcess(false);
        option.setIsNeedLocationDescribe(true);

        locationClient.setLocOption(option);

        BDAbstractLocationListener bdAbstractLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                String locationDescribe = bdLocation.getLocationDescribe();

                if (locationDescribe != null) {
                    // Trims a leading 在 and a trailing 附近, so 在X附近 becomes X before the listener
                    // sees it.
                    if (locationDescribe.startsWith("在")) {
                        locationDescribe = locationDescribe.substring(1,locationDescribe.length());
                    }

                    if (locationDescribe.endsWith("附近")) {
                        locationDescribe = locationDescribe.substring(0, locationDescribe.length() - 2);
                    }

                    bdLocation.setLocationDescribe(locationDescribe);
                }
                listener.myLocation(bdLocation);

                if (isStop) {
                    // This stops the client this request created; the field is cleared only if
                    // no newer request has replaced it.
                    client.stop();
                    if (locationClient == client) {
                        locationClient = null;
                    }
                }
            }
        };
        locationClient.registerLocationListener(bdAbstractLocationListener);
        locationClient.start();
        locationClient.requestLocation();
    }

    public void stopLocation() {

        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    public interface MyLocationListener {

        void myLocation(BDLocation bdLocation);
    }
}
