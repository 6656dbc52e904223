/*
 * Stand-in for Baidu map's MarkerOptions (the Baidu SDK is not served).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    LatLng position;
    BitmapDescriptor icon;
    boolean perspective;
    boolean flat;
    boolean draggable;
    float anchorX = 0.5f;
    float anchorY = 1.0f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        this.perspective = perspective;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    /**
     * Kept but never passed to the Marker, so markers here cannot be dragged, unlike the Baidu
     * SDK.
     */
    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Marker(this);
    }
}
