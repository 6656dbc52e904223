/*
 * Carries a tour's title, id and content as strings; the empty constructor leaves all three null.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;

public class TourSaveDataBean implements Serializable {

    public String tourTitle;

    public String tourId;

    public String tourContent;

    public TourSaveDataBean() {

    }

    public TourSaveDataBean(String tourTitle, String tourId, String tourContent) {
        this.tourTitle = tourTitle;
        this.tourId = tourId;
        this.tourContent = tourContent;
    }
}
