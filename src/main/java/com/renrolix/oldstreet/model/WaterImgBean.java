/*
 * Carries a place photo list, a chat-topic file list and an int fromType as one Serializable
 * object. Nothing in this class ties fromType to which list is set.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class WaterImgBean implements Serializable {

    private List<PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean> photoLists;//照片
    private List<RoadWaterBean.GetChatTopicFileListResponseBean.ChatTopicFilesBean.ChatTopicFileBean> listWaterData;

    /**
     * fromType starts at 0. The setters store the list references as given, without copying, so
     * later changes to a passed-in list show through here.
     */
    private int fromType =0;
    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setPhotoLists(List<PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean> photoLists) {
        this.photoLists = photoLists;
    }

    public List<PhotoVideoBean.FindAboutPlaceFilesResponseBean.PlaceFileListBean.PlaceFileBean> getPhotoLists() {
        return photoLists;
    }

    public List<RoadWaterBean.GetChatTopicFileListResponseBean.ChatTopicFilesBean.ChatTopicFileBean> getListWaterData() {
        return listWaterData;
    }

    public void setListWaterData(List<RoadWaterBean.GetChatTopicFileListResponseBean.ChatTopicFilesBean.ChatTopicFileBean> listWaterData) {
        this.listWaterData = listWaterData;
    }
}
