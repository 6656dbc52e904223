/*
 * Holds a gang-list response as nested data objects: the wrapper carries one response, which
 * carries the list holder, a total item count and a request id, and the list holder carries the
 * gang summaries. Callers walk wrapper, response, list holder and summary list in that order,
 * checking each for null because no level creates its children. Each summary is a flat record of
 * one gang's title, dates, places, limits, counts and flags, plus one public isLast field that is
 * read and written directly.
 */
package com.renrolix.oldstreet.model.bean;

import java.util.List;

public class ToGangBean {

    /**
     * Null until set; dereferencing the result of getGet_gang_response without a check throws a
     * NullPointerException on the next call down the chain.
     */
    private GetGangResponseBean get_gang_response;

    public GetGangResponseBean getGet_gang_response() {
        return get_gang_response;
    }

    public void setGet_gang_response(GetGangResponseBean get_gang_response) {
        this.get_gang_response = get_gang_response;
    }

    public static class GetGangResponseBean {

        private GangListBean gang_list;
        /**
         * Stored apart from the list and never compared with its size here, so the two values can
         * differ.
         */
        private int total_item;
        private String request_id;

        public GangListBean getGang_list() {
            return gang_list;
        }

        public void setGang_list(GangListBean gang_list) {
            this.gang_list = gang_list;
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
         * Single-field holder between the response and the list; getGang_summary hands back the
         * stored list itself, so edits through it change this bean, and it is null if never set.
         */
        public static class GangListBean {
            private List<GangSummaryBean> gang_summary;

            public List<GangSummaryBean> getGang_summary() {
                return gang_summary;
            }

            public void setGang_summary(List<GangSummaryBean> gang_summary) {
                this.gang_summary = gang_summary;
            }

            /**
             * One gang entry. Boolean getters keep the field names, such as isIs_attention for
             * is_attention, so the bean property names match the field names.
             */
            public static class GangSummaryBean {

                /**
                 * These three counts are plain ints with no link to any list here, so they hold
                 * whatever was assigned and stay zero when absent.
                 */
                private int comment_total_item;
                private int enter_name_status;
                private int enter_name_user_total_item;
                private int gang_id;
                private String gang_title;
                private String gang_title_img;
                /**
                 * Start and end dates are longs, wide enough for millisecond timestamps; nothing
                 * in this class checks that end_date is not before start_date.
                 */
                private long start_date;
                private long end_date;
                /**
                 * location_province and location_city form one place pair, and set_province,
                 * set_city, set_area and address form a separate set; each is an independent
                 * String that may be null.
                 */
                private String location_province;
                private String location_city;
                /**
                 * A plain int, so a missing value reads as zero and cannot be told apart from a
                 * real limit of zero.
                 */
                private int people_max;
                private String contact_information;
                private String set_province;
                private String set_city;
                private String set_area;
                private String address;
                private String user_name;
                /**
                 * No named constants exist here for status, so its values are whatever the source
                 * supplies.
                 */
                private int status;
                private int user_id;
                /**
                 * is_delete, is_recommend and is_attention default to false, so any flag that was
                 * never assigned reads as false.
                 */
                private boolean is_delete;
                private boolean is_recommend;
                /**
                 * Held as a long, unlike the int createtime in TemplateDetailsBean.
                 */
                private long createtime;
                private boolean is_attention;

                public boolean isIs_attention() {
                    return is_attention;
                }

                public void setIs_attention(boolean is_attention) {
                    this.is_attention = is_attention;
                }

                public int getEnter_name_status() {
                    return enter_name_status;
                }

                public void setEnter_name_status(int enter_name_status) {
                    this.enter_name_status = enter_name_status;
                }

                public int getEnter_name_user_total_item() {
                    return enter_name_user_total_item;
                }

                public void setEnter_name_user_total_item(int enter_name_user_total_item) {
                    this.enter_name_user_total_item = enter_name_user_total_item;
                }

                public int getComment_total_item() {
                    return comment_total_item;
                }

                public void setComment_total_item(int comment_total_item) {
                    this.comment_total_item = comment_total_item;
                }

                public int getGang_id() {
                    return gang_id;
                }

                public void setGang_id(int gang_id) {
                    this.gang_id = gang_id;
                }

                public String getGang_title() {
                    return gang_title;
                }

                public void setGang_title(String gang_title) {
                    this.gang_title = gang_title;
                }

                public String getGang_title_img() {
                    return gang_title_img;
                }

                public void setGang_title_img(String gang_title_img) {
                    this.gang_title_img = gang_title_img;
                }

                public long getStart_date() {
                    return start_date;
                }

                public void setStart_date(long start_date) {
                    this.start_date = start_date;
                }

                public long getEnd_date() {
                    return end_date;
                }

                public void setEnd_date(long end_date) {
                    this.end_date = end_date;
                }

                public String getLocation_province() {
                    return location_province;
                }

                public void setLocation_province(String location_province) {
                    this.location_province = location_province;
                }

                public String getLocation_city() {
                    return location_city;
                }

                public void setLocation_city(String location_city) {
                    this.location_city = location_city;
                }

                public int getPeople_max() {
                    return people_max;
                }

                public void setPeople_max(int people_max) {
                    this.people_max = people_max;
                }

                public String getContact_information() {
                    return contact_information;
                }

                public void setContact_information(String contact_information) {
                    this.contact_information = contact_information;
                }

                public String getSet_province() {
                    return set_province;
                }

                public void setSet_province(String set_province) {
                    this.set_province = set_province;
                }

                public String getSet_city() {
                    return set_city;
                }

                public void setSet_city(String set_city) {
                    this.set_city = set_city;
                }

                public String getSet_area() {
                    return set_area;
                }

                public void setSet_area(String set_area) {
                    this.set_area = set_area;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public boolean isIs_delete() {
                    return is_delete;
                }

                public void setIs_delete(boolean is_delete) {
                    this.is_delete = is_delete;
                }

                public boolean isIs_recommend() {
                    return is_recommend;
                }

                public void setIs_recommend(boolean is_recommend) {
                    this.is_recommend = is_recommend;
                }

                public long getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(long createtime) {
                    this.createtime = createtime;
                }

                /**
                 * Public, without accessors and declared after the methods; it starts false and
                 * stays so until code outside this class assigns it.
                 */
                public boolean isLast;
            }
        }
    }
}
