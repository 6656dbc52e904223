/*
 * Models the reply to a query for all books. The data path runs get_book_all_response, then
 * book_all_list, then book_all_summary, each reached through its getter; a level never set stays
 * null, so callers should check each step. total_item and request_id sit beside the list, and
 * since total_item is a separate field it need not match the list's size. Each summary carries
 * ids, names, type, timing numbers, an open flag, a page count, a cover template and several cover
 * or thumbnail addresses, all through plain getters and setters.
 */
package com.renrolix.oldstreet.model.bean;

import java.util.List;

public class BookAllSearchBean {


    /**
     * get_book_all_response : {"book_all_list":{"book_all_summary":[]},"total_item":0,"request_id":""}
     */

    private GetBookAllResponseBean get_book_all_response;

    /**
     * Entry point into the reply. It is null until set, so check it before reading the list or the
     * counts.
     */
    public GetBookAllResponseBean getGet_book_all_response() {
        return get_book_all_response;
    }

    public void setGet_book_all_response(GetBookAllResponseBean get_book_all_response) {
        this.get_book_all_response = get_book_all_response;
    }

    public static class GetBookAllResponseBean {
        /**
         * book_all_list : {"book_all_summary":[]}
         * total_item : 0
         * request_id :
         */

        private BookAllListBean book_all_list;
        private String request_id;
        /**
         * Count reported by the server, kept apart from the list. It is 0 in the empty sample and
         * also 0 when unset, since an int defaults to 0.
         */
        private int total_item;

        public BookAllListBean getBook_all_list() {
            return book_all_list;
        }

        public void setBook_all_list(BookAllListBean book_all_list) {
            this.book_all_list = book_all_list;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        /**
         * Extra level between the response and the list, matching the book_all_list object in the
         * sample.
         */
        public static class BookAllListBean {

            /**
             * May be empty, as in the sample, or null if never set; iterate only after a null
             * check.
             */
            private List<BookAllSummaryBean> book_all_summary;

            public List<BookAllSummaryBean> getBook_all_summary() {
                return book_all_summary;
            }

            public void setBook_all_summary(List<BookAllSummaryBean> book_all_summary) {
                this.book_all_summary = book_all_summary;
            }

            public static class BookAllSummaryBean {

                /**
                 * Id : 391
                 * book_id : 274178
                 * book_name : 可
                 * book_no : 2017-0000123
                 * book_type : 3
                 * createdate : 1509446400
                 * is_open:true,
                 * remarks : 晴天朗风轻
                 * tags : 可
                 * updatetime : 1509583200
                 * book_author : 可
                 * page_total : 15
                 * front_cover_template_id : 2
                 */

                private int Id;
                /**
                 * Separate from Id: the sample has Id 391 and book_id 274178, so the two are not
                 * interchangeable.
                 */
                private int book_id;
                private String book_name;
                /**
                 * A String, since the sample value mixes digits and a dash and cannot be held as a
                 * number.
                 */
                private String book_no;
                private int book_type;
                /**
                 * Stored as an int like updatetime; the sample holds a ten-digit number rather
                 * than a formatted date string.
                 */
                private int createdate;
                private String user_name;
                /**
                 * Read through isIs_open, whose name keeps the field's is_ prefix.
                 */
                private boolean is_open;
                private int user_id;
                private String remarks;
                /**
                 * A single String, not a list, matching the sample where tags is one plain value.
                 */
                private String tags;
                private int updatetime;
                private String book_author;
                private int page_total;
                /**
                 * Numeric template id, 2 in the sample, kept apart from the cover address fields
                 * below.
                 */
                private int front_cover_template_id;
                /**
                 * The cover fields, user_name and thumbnail_url are absent from the sample, so
                 * they stay null, and user_id stays 0, until set.
                 */
                private String frontcover_url_id;
                /**
                 * frontcover_url, big_frontcover_url and thumbnail_url are three separate
                 * addresses, each with its own getter; none falls back to another when null.
                 */
                private String frontcover_url;
                private String big_frontcover_url;
                private String thumbnail_url;

                /**
                 * Returns Id, not book_id; use the getter that matches the id the caller needs.
                 */
                public int getId() {
                    return Id;
                }

                public void setId(int Id) {
                    this.Id = Id;
                }

                public String getBook_author() {
                    return book_author;
                }

                public void setBook_author(String book_author) {
                    this.book_author = book_author;
                }

                public int getBook_id() {
                    return book_id;
                }

                public void setBook_id(int book_id) {
                    this.book_id = book_id;
                }

                public String getBook_name() {
                    return book_name;
                }

                public void setBook_name(String book_name) {
                    this.book_name = book_name;
                }

                public String getBook_no() {
                    return book_no;
                }

                public void setBook_no(String book_no) {
                    this.book_no = book_no;
                }

                public int getBook_type() {
                    return book_type;
                }

                public void setBook_type(int book_type) {
                    this.book_type = book_type;
                }

                public int getCreatedate() {
                    return createdate;
                }

                public void setCreatedate(int createdate) {
                    this.createdate = createdate;
                }

                public boolean isIs_open() {
                    return is_open;
                }

                public void setIs_open(boolean is_open) {
                    this.is_open = is_open;
                }

                public int getPage_total() {
                    return page_total;
                }

                public void setPage_total(int page_total) {
                    this.page_total = page_total;
                }

                public String getThumbnail_url() {
                    return thumbnail_url;
                }

                public void setThumbnail_url(String thumbnail_url) {
                    this.thumbnail_url = thumbnail_url;
                }

                public int getUpdatetime() {
                    return updatetime;
                }

                public void setUpdatetime(int updatetime) {
                    this.updatetime = updatetime;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public int getFront_cover_template_id() {
                    return front_cover_template_id;
                }

                public void setFront_cover_template_id(int front_cover_template_id) {
                    this.front_cover_template_id = front_cover_template_id;
                }

                public String getBig_frontcover_url() {
                    return big_frontcover_url;
                }

                public void setBig_frontcover_url(String big_frontcover_url) {
                    this.big_frontcover_url = big_frontcover_url;
                }

                public String getRemarks() {
                    return remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public String getFrontcover_url() {
                    return frontcover_url;
                }

                public void setFrontcover_url(String frontcover_url) {
                    this.frontcover_url = frontcover_url;
                }

                public String getFrontcover_url_id() {
                    return frontcover_url_id;
                }

                public void setFrontcover_url_id(String frontcover_url_id) {
                    this.frontcover_url_id = frontcover_url_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }
            }
        }
    }
}
