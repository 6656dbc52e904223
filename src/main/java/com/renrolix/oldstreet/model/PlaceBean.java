/*
 * Holds one place as a plain mutable bean: every field has a getter and a setter, so a caller can
 * build or edit a place one field at a time. Its ten fields match QueryBean's PlaceInfoBean in
 * name and type, which has getters only, so a query result can be copied into a PlaceBean field by
 * field.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;

public class PlaceBean implements Serializable {
    private String address;
    private String area;
    private String city;
    private int id;
    /**
     * Latitude and longitude are primitive doubles, so a place with neither set reads as 0.0, 0.0,
     * a real point rather than an absent one.
     */
    private double latitude;
    private double longitude;
    private String name;
    private String outer_id;
    private String province;
    private String tag;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOuter_id() {
        return outer_id;
    }

    public void setOuter_id(String outer_id) {
        this.outer_id = outer_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
