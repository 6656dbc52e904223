/*
 * Carries the fields of one roadside message as plain strings, covering place, time, media and
 * coordinates. Every field has a getter and a setter except value, which has only a getter. Gson's
 * @SerializedName ties classX to the JSON key "class", while the other fields keep their own names
 * as keys under Gson's default naming.
 */
package com.renrolix.oldstreet.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReleaseRoadsideMsgBean implements Serializable {
    private String address_id;
    private String address_name;
    private String area;
    private String audio_url;
    private String city;
    /**
     * class is a reserved word in Java, so the field cannot be named after its key; the annotation
     * applies both when Gson reads and when it writes.
     */
    @SerializedName("class")
    private String classX;
    private String duration;
    private String file_id;
    private String hourTime;
    /**
     * latitude and longitude are Strings, so code doing arithmetic must parse them, and a null or
     * non-numeric value fails there rather than here.
     */
    private String latitude;
    private String longitude;
    private String province;
    private String thumb;
    private String value;
    private String video_id;
    private String yearTime;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getHourTime() {
        return hourTime;
    }

    public void setHourTime(String hourTime) {
        this.hourTime = hourTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * value has no setter, so it is filled only by reflection such as Gson reading JSON; a message
     * built by hand leaves it null.
     */
    public String getValue() {
        return value;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getYearTime() {
        return yearTime;
    }

    public void setYearTime(String yearTime) {
        this.yearTime = yearTime;
    }
}
