/*
 * Response shape for a custom-place list: the response key holds a request id, a total item count
 * and a wrapper around a list of PlaceTopBean entries.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class OldStreetTalkBean implements Serializable{


    public FindCustomPlaceListResponseBean find_custom_place_list_response;

    public static class FindCustomPlaceListResponseBean {

        public String request_id;
        public int total_item;
        public CustomPlaceListBean custom_place_list;

        public static class CustomPlaceListBean {
            public List<PlaceTopBean> custom_place;

        }
    }
}
