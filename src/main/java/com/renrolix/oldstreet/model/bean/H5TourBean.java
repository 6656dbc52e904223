/*
 * Builds a nested tags, div, list-of-p structure through constructors, with Gson's SerializedName
 * mapping each classX field to the key "class", which Java cannot use as a field name. A caller
 * builds PBean entries, puts them in a DivBean with a class string, wraps that in a TagsBean and
 * then in an H5TourBean. All fields are public and can be changed after construction, and lists
 * are stored as passed.
 */
package com.renrolix.oldstreet.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class H5TourBean {

    public TagsBean tags;

    public H5TourBean(TagsBean tags) {
        this.tags = tags;
    }

    public static class TagsBean {

        public DivBean div;

        public TagsBean(DivBean div) {
            this.div = div;
        }

        public static class DivBean {

            /**
             * Maps to "class" in Gson output and input; renaming classX leaves the key unchanged,
             * but removing the annotation would not.
             */
            @SerializedName("class")
            public String classX;
            /**
             * Stored as passed, so later changes to the caller's list show up here.
             */
            public List<PBean> p;

            public DivBean(String classX, List<PBean> p) {
                this.classX = classX;
                this.p = p;
            }

            public static class PBean {

                @SerializedName("class")
                public String classX;
                public String value;
                public String address_id;
                public String outer_id;
                public String create_time;
                public String thumb;
                public String duration;
                public String address_name;
                public String video_id;
                public String audio_url;
                public String tags;

                /**
                 * Sets only the class and value; the other nine fields stay null, so new
                 * PBean("x", "v") has a null address_id and null tags.
                 */
                public PBean(String classX, String value) {
                    this.classX = classX;
                    this.value = value;
                }

                /**
                 * Parameter order differs from field order: address_name comes before create_time
                 * and outer_id is last. Every argument is a String, so a swap compiles without
                 * warning, and tags is left null.
                 */
                public PBean(String classX,
                              String value,
                              String address_id,
                              String address_name,
                              String create_time,
                              String thumb,
                              String duration,
                              String video_id,
                              String audio_url,
                              String outer_id

                ) {
                    this.classX = classX;
                    this.value = value;
                    this.address_id = address_id;
                    this.address_name = address_name;
                    this.create_time = create_time;
                    this.thumb = thumb;
                    this.duration = duration;
                    this.video_id = video_id;
                    this.audio_url = audio_url;
                    this.outer_id = outer_id;
                }
                /**
                 * Same argument order as the ten-argument form, with tags added at the end.
                 */
                public PBean(String classX,String value, String address_id,
                      String address_name, String create_time, String thumb,
                      String duration, String video_id, String audio_url, String outer_id,String tags

                ) {
                    this.classX = classX;
                    this.value = value;
                    this.address_id = address_id;
                    this.address_name = address_name;
                    this.create_time = create_time;
                    this.thumb = thumb;
                    this.duration = duration;
                    this.video_id = video_id;
                    this.audio_url = audio_url;
                    this.outer_id = outer_id;
                    this.tags = tags;
                }
            }
        }
    }
}
