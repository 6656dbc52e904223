/*
 * Stand-in for Baidu map's PolylineOptions (the Baidu SDK is not served).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {

    int width = 5;
    int color = 0xFF000000;
    List<LatLng> points = new ArrayList<>();

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * Takes under two points; the Baidu SDK throws for them.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline(this);
    }
}
