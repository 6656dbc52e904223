/*
 * Stand-in for Baidu map's Projection (the Baidu SDK is not served): screen pixels of the MapView
 * to points and back, in the Web Mercator projection (256-pixel tiles; 2^zoom tiles around the
 * world), with the map's target at the view's centre. Rotation is not drawn.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    static final double TILE = 256;

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /** Longitude to x in [0, 1) around the world. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to y in [0, 1], 0 at the north edge. */
    static double worldY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** World x and y in [0, 1] back to a point. */
    static LatLng fromWorld(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    private double scale() {
        return TILE * Math.pow(2, map.getMapStatus().zoom);
    }

    public Point toScreenLocation(LatLng point) {
        MapStatus status = map.getMapStatus();
        double s = scale();
        double x = map.viewWidth() / 2.0 + (worldX(point.longitude) - worldX(status.target.longitude)) * s;
        double y = map.viewHeight() / 2.0 + (worldY(point.latitude) - worldY(status.target.latitude)) * s;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double s = scale();
        double wx = worldX(status.target.longitude) + (point.x - map.viewWidth() / 2.0) / s;
        double wy = worldY(status.target.latitude) + (point.y - map.viewHeight() / 2.0) / s;
        return fromWorld(wx, wy);
    }
}
