/*
 * Models the reply listing collected addresses. Data sits under get_collect_address_list_response,
 * then collect_address_list, then the collect_address list. Each entry pairs a place_detail with a
 * distance and with per-type counts in place_statistics_summary_list. total_item and request_id
 * sit beside the list. The classes only hold data through getters and setters, and any level not
 * set stays null.
 */
package com.renrolix.oldstreet.model.bean;

import java.util.List;

public class CollectionAddressBean {


    /**
     * get_collect_address_list_response : {"collect_address_list":{"collect_address":[]},"total_item":0,"request_id":"2e546ead5cab46298928e0fd8d8b9536"}
     */

    private GetCollectAddressListResponseBean get_collect_address_list_response;

    /**
     * Entry point. It is null until set, so check it before reading the list or total_item.
     */
    public GetCollectAddressListResponseBean getGet_collect_address_list_response() {
        return get_collect_address_list_response;
    }

    public void setGet_collect_address_list_response(GetCollectAddressListResponseBean get_collect_address_list_response) {
        this.get_collect_address_list_response = get_collect_address_list_response;
    }

    public static class GetCollectAddressListResponseBean {
        /**
         * collect_address_list : {"collect_address":[]}
         * total_item : 0
         * request_id : 2e546ead5cab46298928e0fd8d8b9536
         */

        private CollectAddressListBean collect_address_list;
        /**
         * The server's count, separate from the list. The sample shows 0 with an empty list, and
         * an unset value also reads 0.
         */
        private int total_item;
        private String request_id;

        public CollectAddressListBean getCollect_address_list() {
            return collect_address_list;
        }

        public void setCollect_address_list(CollectAddressListBean collect_address_list) {
            this.collect_address_list = collect_address_list;
        }

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * Wrapper level matching the collect_address_list object in the sample; it only holds the
         * list.
         */
        public static class CollectAddressListBean {
            /**
             * Empty in the sample; it may also be null if never set.
             */
            private List<CollectAddressBean> collect_address;

            public List<CollectAddressBean> getCollect_address() {
                return collect_address;
            }

            public void setCollect_address(List<CollectAddressBean> collect_address) {
                this.collect_address = collect_address;
            }

            /**
             * One collected place: its detail object, its distance and its counts per type.
             */
            public static class CollectAddressBean {

                /**
                 * place_detail : {"last_reply_time":"","content_summary":"北京市桥体交通中心","is_subscribe":false,"read_count":18,"is_tag":false}
                 * distance : 9964479
                 * place_statistics_summary_list : {"place_statistics_summary":[{"outer_type_id":3,"total_count":4},{"outer_type_id":5,"total_count":1}]}
                 */

                private PlaceDetailBean place_detail;
                /**
                 * A double, so whole values such as the sample's 9964479 print with a trailing .0
                 * unless formatted.
                 */
                private double distance;
                /**
                 * Counts grouped by outer_type_id, read through PlaceStatisticsSummaryListBean and
                 * then its list.
                 */
                private PlaceStatisticsSummaryListBean place_statistics_summary_list;

                public PlaceDetailBean getPlace_detail() {
                    return place_detail;
                }

                public void setPlace_detail(PlaceDetailBean place_detail) {
                    this.place_detail = place_detail;
                }

                public double getDistance() {
                    return distance;
                }

                public void setDistance(double distance) {
                    this.distance = distance;
                }

                public PlaceStatisticsSummaryListBean getPlace_statistics_summary_list() {
                    return place_statistics_summary_list;
                }

                public void setPlace_statistics_summary_list(PlaceStatisticsSummaryListBean place_statistics_summary_list) {
                    this.place_statistics_summary_list = place_statistics_summary_list;
                }

                /**
                 * Wrapper whose only field is the place_statistics_summary list.
                 */
                public static class PlaceStatisticsSummaryListBean {
                    /**
                     * One entry per type. The sample holds two, type 3 with count 4 and type 5
                     * with count 1, so the place's total over all types is 5.
                     */
                    private List<PlaceStatisticsSummaryBean> place_statistics_summary;

                    public List<PlaceStatisticsSummaryBean> getPlace_statistics_summary() {
                        return place_statistics_summary;
                    }

                    public void setPlace_statistics_summary(List<PlaceStatisticsSummaryBean> place_statistics_summary) {
                        this.place_statistics_summary = place_statistics_summary;
                    }

                    /**
                     * Pairs a type id with how many items of that type the place has; both ints
                     * default to 0 when unset.
                     */
                    public static class PlaceStatisticsSummaryBean {
                        /**
                         * outer_type_id : 3
                         * total_count : 4
                         */

                        private int outer_type_id;
                        private int total_count;

                        /**
                         * Type id as given by the server, such as 3 or 5 in the sample. The list
                         * is not keyed by it, so finding one type means scanning the list.
                         */
                        public int getOuter_type_id() {
                            return outer_type_id;
                        }

                        public void setOuter_type_id(int outer_type_id) {
                            this.outer_type_id = outer_type_id;
                        }

                        public int getTotal_count() {
                            return total_count;
                        }

                        public void setTotal_count(int total_count) {
                            this.total_count = total_count;
                        }
                    }
                }
            }
        }
    }
}
