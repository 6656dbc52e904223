/*
 * Stand-in for Baidu map's Marker (the Baidu SDK is not served): a point with an icon.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final float anchorX;
    private final float anchorY;

    Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        this.anchorX = options.anchorX;
        this.anchorY = options.anchorY;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }
}
