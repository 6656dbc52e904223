/*
 * Stand-in for Baidu map's MapStatusUpdate (the Baidu SDK is not served): a change of what the map
 * shows, applied against the map's size.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    private final MapStatus status;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
        this.bounds = null;
        this.width = 0;
        this.height = 0;
    }

    MapStatusUpdate(LatLngBounds bounds, int width, int height) {
        this.status = null;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return current.with(status);
        }
        if (bounds == null) {
            return current;
        }
        float zoom = current.zoom;
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        double dx = east - west;
        double dy = south - north;
        LatLng center = Projection.fromWorld((west + east) / 2, (north + south) / 2);
        if (width > 0 && height > 0) {
            double scale = Math.min(dx > 0 ? width / dx : Double.MAX_VALUE, dy > 0 ? height / dy : Double.MAX_VALUE);
            if (scale != Double.MAX_VALUE) {
                zoom = (float) Math.max(3, Math.min(21, Math.log(scale / Projection.TILE) / Math.log(2)));
            }
        }
        return new MapStatus(zoom, current.rotate, center);
    }
}
