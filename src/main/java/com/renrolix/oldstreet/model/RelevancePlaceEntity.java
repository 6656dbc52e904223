package com.renrolix.oldstreet.model;

import com.renrolix.oldstreet.model.bean.FileBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A place that photos are linked to, with the photos and the cover chosen for it. Passed between
 * the linking screens in an Intent, so it and its photos are Serializable.
 */
public class RelevancePlaceEntity implements Serializable {

    private int id;
    private String name;
    private String coverUrl;
    private String address;
    private String outer_id;
    private String province;
    private String city;
    private String area;
    private String tag;
    private double latitude;
    private double longitude;
    private List<FileBean> imgList = new ArrayList<>();

    public RelevancePlaceEntity() {
    }

    public RelevancePlaceEntity(String coverUrl) {
        this.coverUrl = coverUrl;
    }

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
     * Adds the photos after those already linked.
     */
    public void addImgList(List<FileBean> list) {
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        imgList.addAll(list);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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

    public List<FileBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<FileBean> imgList) {
        this.imgList = imgList;
    }
}
