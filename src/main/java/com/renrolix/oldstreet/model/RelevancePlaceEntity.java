/*
 * Holds one place with its location, address parts and tag, plus the photos gathered for it and a
 * cover URL. Photos come in through addImgList, which creates the list on first use and appends to
 * it, or through setImgList, which replaces it; imgList is also public, so callers can assign it
 * directly. When the place is serialized the list and its elements go with it, so every FileBean
 * in the list must itself be serializable or writing the object fails.
 */
package com.renrolix.oldstreet.model;

import com.renrolix.oldstreet.model.bean.FileBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A place that photos are tied to on the relevance screens, with the photos chosen for it and its
 * cover; built by the app, passed between screens as a Serializable extra.
 */
public class RelevancePlaceEntity implements Serializable {
    private String address;
    private String area;
    private String city;
    private String coverUrl;
    private int id;
    /**
     * Null until addImgList or setImgList runs or a caller assigns it, so readers of getImgList
     * must handle null.
     */
    public List<FileBean> imgList;
    private double latitude;
    private double longitude;
    private String name;
    private String outer_id;
    private String province;
    private String tag;

    public RelevancePlaceEntity() {
    }

    /**
     * Sets only the cover; id and the coordinates stay 0 and every other field stays null.
     */
    public RelevancePlaceEntity(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Coordinates come before id in the parameter order; the cover and the image list are left
     * unset.
     */
    public RelevancePlaceEntity(double latitude, double longitude, int id, String name, String address, String outer_id,
                                String province, String city, String area, String tag) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.id = id;
        this.name = name;
        this.address = address;
        this.outer_id = outer_id;
        this.province = province;
        this.city = city;
        this.area = area;
        this.tag = tag;
    }

    /**
     * Appends the given images after those the place already holds.
     */
    public void addImgList(List<FileBean> images) {
        // Creating the list here lets a place built by any constructor take images. An empty
        // argument leaves an empty but non-null list; a null argument makes addAll throw
        // NullPointerException.
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        imgList.addAll(images);
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the held list itself, so anything a caller adds or removes shows up in this place.
     */
    public List<FileBean> getImgList() {
        return imgList;
    }

    /**
     * Drops any earlier images; later addImgList calls append to this same list object.
     */
    public void setImgList(List<FileBean> imgList) {
        this.imgList = imgList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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

    public String getProvince() {
        return province;
    }

    public String getTag() {
        return tag;
    }
}
