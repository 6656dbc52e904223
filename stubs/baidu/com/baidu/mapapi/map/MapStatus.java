/*
 * Stand-in for Baidu map's MapStatus (the Baidu SDK is not served): what the map shows, its centre
 * (target), zoom level (3 to 21) and rotation in degrees.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    public final float zoom;
    public final float rotate;
    public final LatLng target;

    MapStatus(float zoom, float rotate, LatLng target) {
        this.zoom = zoom;
        this.rotate = rotate;
        this.target = target;
    }

    public static final class Builder {
        private Float zoom;
        private Float rotate;
        private LatLng target;

        public Builder() {
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(zoom == null ? Float.NaN : zoom, rotate == null ? Float.NaN : rotate, target);
        }
    }

    /** This status with the values that the other one sets (NaN and null mean "unchanged"). */
    MapStatus with(MapStatus other) {
        return new MapStatus(Float.isNaN(other.zoom) ? zoom : other.zoom,
                Float.isNaN(other.rotate) ? rotate : other.rotate,
                other.target == null ? target : other.target);
    }
}
