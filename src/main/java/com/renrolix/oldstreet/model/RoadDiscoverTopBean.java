/*
 * Response shape for the top place list: get_place_top_list_response holds a request id and a
 * place_top list of PlaceTopBean, with every level Serializable.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class RoadDiscoverTopBean implements Serializable{
    public GetPlaceTopListResponseBean get_place_top_list_response;

    public static class GetPlaceTopListResponseBean implements Serializable {

        public String request_id;
        public PlaceTopListBean place_top_list;

        public static class PlaceTopListBean implements Serializable {
            public List<PlaceTopBean> place_top;

        }
    }
}
