/*
 * Stand-in for Baidu map's BitmapDescriptor (the Baidu SDK is not served): names the drawable
 * resource of a marker's icon.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
