/*
 * Mutable holder pairing a place detail and an address id with share text: a share URL, a title, a
 * separate Weibo title, a description and an image URL. Each field has its own setter and getter
 * with no checks, so every value is null until its setter runs.
 */
package com.renrolix.oldstreet.model;

import com.renrolix.oldstreet.model.bean.PlaceDetailBean;

public class OldStreetBean {
    /**
     * This type is model.bean.PlaceDetailBean, not the nested PlaceTopBean.PlaceDetailBean that
     * has the same simple name, so keep the import when editing.
     */
    private PlaceDetailBean placeDetailBean;
    private String addressId;
    private String mShareUrl;
    private String mTitle;
    private String mWeiboTitle;
    private String mDesc;
    private String mImgUrl;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
    public String getAddressId() {
        return addressId;
    }
    public void setPlaceDetailBean(PlaceDetailBean placeDetailBean) {
        this.placeDetailBean = placeDetailBean;
    }

    /**
     * Accessors for the m-prefixed fields keep the prefix in their names (setmShareUrl,
     * getmTitle), so callers must use those exact spellings.
     */
    public void setmShareUrl(String mShareUrl) {
        this.mShareUrl = mShareUrl;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setmWeiboTitle(String mWeiboTitle) {
        this.mWeiboTitle = mWeiboTitle;
    }

    public void setmDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public void setmImgUrl(String mImgUrl) {
        this.mImgUrl = mImgUrl;
    }

    public PlaceDetailBean getPlaceDetailBean() {
        return placeDetailBean;
    }

    public String getmShareUrl() {
        return mShareUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmWeiboTitle() {
        return mWeiboTitle;
    }

    public String getmDesc() {
        return mDesc;
    }

    public String getmImgUrl() {
        return mImgUrl;
    }
}
