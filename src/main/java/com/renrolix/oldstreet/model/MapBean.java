/*
 * Holds a point's title, time, image URL and coordinates in public fields, with a map Marker
 * reference kept beside them.
 */
package com.renrolix.oldstreet.model;

import com.baidu.mapapi.map.Marker;

public class MapBean {

            public String title;
            public String time;
            public String imgUrl;
            public double lat;
            public double lon;

            public Marker marker;
}
