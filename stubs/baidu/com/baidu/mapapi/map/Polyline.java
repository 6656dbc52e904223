/*
 * Stand-in for Baidu map's Polyline (the Baidu SDK is not served): a line through points.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public class Polyline extends Overlay {

    private final List<LatLng> points;
    private final int width;
    private final int color;

    Polyline(PolylineOptions options) {
        this.points = options.points;
        this.width = options.width;
        this.color = options.color;
    }

    public List<LatLng> getPoints() {
        return Collections.unmodifiableList(points);
    }

    public int getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
