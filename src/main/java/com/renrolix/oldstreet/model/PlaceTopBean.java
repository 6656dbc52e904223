/*
 * Response entry for a ranked place: collect, share and question counts, whether the current user
 * has collected it, and a nested detail block with text, address, hours, price, media strings and
 * coordinates. This class and its nested types are Serializable, so an entry can be passed as one
 * object. OldStreetTalkBean and RoadDiscoverTopBean hold lists of it.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class PlaceTopBean implements Serializable{
    public PlaceDetailBean place_detail;
    public int collect_count;
    public int share_count;
    public int question_count;
    public boolean is_collection;

    /**
     * Separate type from model.bean.PlaceDetailBean, which OldStreetBean uses; the two share a
     * simple name but not fields or type.
     */
    public static class PlaceDetailBean implements Serializable {
        public String create_time;
        public int id;
        public int parent_id;
        public int child_count;
        public String name;
        public String summary;
        public String detail;
        public String custom_cat;
        public String ext;
        public String tags;
        public String area;
        public String province;
        public String city;
        public String address;
        public String phone;
        public String working_time;
        public String traffic;
        public String spend_time;
        public String best_time;
        public String price;
        public String images;
        public String audios;
        public String thumb;
        public int sort;
        public double longitude;
        public double latitude;
        public VideosBean videos;

        public static class VideosBean implements Serializable {
            /**
             * The element type is a wildcard, so items come out as Object and need a type check or
             * cast before use.
             */
            public List<?> video;
        }
    }
}
