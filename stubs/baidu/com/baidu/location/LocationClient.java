/*
 * Stand-in for Baidu location's LocationClient (the Baidu SDK is not served, and there is no
 * location device here). The device's position is a setting: a fixed default (Tiananmen, Beijing,
 * bd09ll) that a test changes with setDeviceLocation (null: the device gives no fix).
 * start() (and requestLocation() while started) hands one copy of that fix to the registered
 * listeners on the main thread; stop() ends it. The place description is given only when the
 * option asks for it (setIsNeedLocationDescribe).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final BDLocation DEFAULT_LOCATION = new BDLocation(39.908823, 116.404015, "在天安门附近");

    private static volatile BDLocation deviceLocation = DEFAULT_LOCATION.copy();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean pending;

    public LocationClient(Context context) {
    }

    /** Test setting: the position that the device reports from now on (null: no fix). */
    public static void setDeviceLocation(BDLocation location) {
        deviceLocation = location == null ? null : location.copy();
    }

    /** Test setting: back to the default position. */
    public static void resetDeviceLocation() {
        deviceLocation = DEFAULT_LOCATION.copy();
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        deliverOnce();
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliverOnce();
        return 0;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private void deliverOnce() {
        if (pending) {
            return;
        }
        pending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                pending = false;
                BDLocation fix = deviceLocation;
                if (!started || fix == null) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    BDLocation location = fix.copy();
                    if (!option.isNeedLocationDescribe()) {
                        location.setLocationDescribe(null);
                    }
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
