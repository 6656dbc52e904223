/*
 * Describes a place through public fields: location text, coordinates, counts and media strings,
 * plus nested holders for file counts and videos. place_detail has the same type as its owner, so
 * one instance can wrap another.
 */
package com.renrolix.oldstreet.model.bean;

import java.util.List;

public class PlaceDetailBean {

    public int id;
    public int parent_id;
    public String name;
    public String city;
    public String area;
    public String province;
    public String address;
    public String images;
    public String audios;
    public String thumb;
    public int travels_count;
    public String summary;
    public String share_image;
    public int child_count;
    public int sort;
    public String tags;
    public PlaceDetailBean place_detail;
    public boolean is_collection;
    public VideosBean videos;
    public PlaceFileCountListBean place_file_count_list;
    /**
     * The coordinates are doubles that read 0.0 when never set, which looks the same as a real
     * point at 0,0.
     */
    public double longitude;
    public double latitude;
    public String custom_cat;
    public String create_time;
    public static class PlaceFileCountListBean {


        public List<PlaceFileCountBean> place_file_count;

        public static class PlaceFileCountBean {

            public int file_type;
            public int count;
            public int outer_type_id;
        }
    }

    public static class VideosBean {
        public List<?> video;
    }


}
