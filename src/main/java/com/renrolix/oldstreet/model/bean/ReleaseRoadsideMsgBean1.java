/*
 * Builds a message from a value string and a list of content items, each holding place, media and
 * class entries. The outer class has only setters, so outside code can set its data but not read
 * it back; reading happens only through reflection such as Gson.
 */
package com.renrolix.oldstreet.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReleaseRoadsideMsgBean1 implements Serializable {
    private List<ContentBean> content;
    private String value;

    /**
     * The list is stored as given, so later changes to the caller's list also change what this
     * object holds.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static class ContentBean implements Serializable {
        private String address_id;
        private String address_name;
        private String audio_url;
        /**
         * The annotation maps classX to the JSON key "class", which Java cannot use as a field
         * name.
         */
        @SerializedName("class")
        private String classX;
        private String duration;
        /**
         * address_id, address_name and imageNum have setters only, so code can write them but not
         * read them back.
         */
        private String imageNum;
        private String thumb;
        private String video_id;

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public String getClassX() {
            return classX;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setImageNum(String imageNum) {
            this.imageNum = imageNum;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }
    }
}
