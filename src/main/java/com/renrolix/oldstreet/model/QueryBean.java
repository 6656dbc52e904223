/*
 * Holds a list of places: the response part wraps a place list, which wraps the place entries,
 * each with address parts, coordinates, two IDs, a name and a tag. Callers chain getters down to
 * getPlace_info() and must allow null at each object level. Every field is read-only here, while
 * PlaceBean carries the same fields with setters.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.place.around.query (StringHttp), as the screens read it.
 */
public class QueryBean implements Serializable {
    private GetAroundPlacesResponseBean get_around_places_response;

    public GetAroundPlacesResponseBean getGet_around_places_response() {
        return get_around_places_response;
    }

    public static class GetAroundPlacesResponseBean implements Serializable {
        private PlaceInfoListBean place_info_list;

        public PlaceInfoListBean getPlace_info_list() {
            return place_info_list;
        }

        public static class PlaceInfoListBean implements Serializable {
            private List<PlaceInfoBean> place_info;

            public List<PlaceInfoBean> getPlace_info() {
                return place_info;
            }

            public static class PlaceInfoBean implements Serializable {
                private String address;
                private String area;
                private String city;
                /**
                 * Each place has two IDs: id is an int and outer_id a String, so they cannot be
                 * compared directly.
                 */
                private int id;
                /**
                 * Primitive doubles default to 0.0, so an entry missing its coordinates points at
                 * 0.0, 0.0 rather than reading as absent.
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

                public String getArea() {
                    return area;
                }

                public String getCity() {
                    return city;
                }

                public int getId() {
                    return id;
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
        }
    }
}
