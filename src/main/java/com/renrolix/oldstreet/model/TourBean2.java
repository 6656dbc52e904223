/*
 * Pairs an image type string with an image URL, both passed to the constructor.
 */
package com.renrolix.oldstreet.model;

public class TourBean2 {

    public TourBean2(String imgType, String imgUrl) {
        ImgType = imgType;
        this.imgUrl = imgUrl;
    }

    public String ImgType;

    public String imgUrl;
}
