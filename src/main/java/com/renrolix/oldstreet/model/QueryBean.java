package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.place.around.query.
 */
public class QueryBean implements Serializable {

    private GetAroundPlacesResponseBean get_around_places_response;

    public GetAroundPlacesResponseBean getGet_around_places_response() {
        return get_around_places_response;
    }

    public void setGet_around_places_response(GetAroundPlacesResponseBean get_around_places_response) {
        this.get_around_places_response = get_around_places_response;
    }

    public static class GetAroundPlacesResponseBean implements Serializable {

        private PlaceInfoListBean place_info_list;

        public PlaceInfoListBean getPlace_info_list() {
            return place_info_list;
        }

        public void setPlace_info_list(PlaceInfoListBean place_info_list) {
            this.place_info_list = place_info_list;
        }

        public static class PlaceInfoListBean implements Serializable {

            private List<PlaceInfoBean> place_info;

            public List<PlaceInfoBean> getPlace_info() {
                return place_info;
            }

            public void setPlace_info(List<PlaceInfoBean> place_info) {
                this.place_info = place_info;
            }

            public static class PlaceInfoBean implements Serializable {

                private String address;
                private Integer id;
                private String province;
                private String city;
                private String area;
                private double latitude;
                private double longitude;
                private String name;
                private String outer_id;
                private String tag;

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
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

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }
            }
        }
    }
}
