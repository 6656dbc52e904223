/*
 * Holds the list of book summaries returned in one response. The outer object wraps a response
 * object that carries a request id, a total count and a book list whose summary list holds one
 * entry per book. Every accessor only reads or replaces its field, so data goes in through setters
 * and comes out through chained getters, with no checks, copies or derived values. All classes
 * here implement Serializable, so the whole tree can be serialized provided the list stored in
 * book_summary is serializable too.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder; get_book_response stays null until set, so callers need a null check before
 * going deeper.
 */
public class MemoryBookListBean implements Serializable{

    private GetBookResponseBean get_book_response;

    public GetBookResponseBean getGet_book_response() {
        return get_book_response;
    }

    public void setGet_book_response(GetBookResponseBean get_book_response) {
        this.get_book_response = get_book_response;
    }

    public static class GetBookResponseBean implements Serializable {

        private BookListBean book_list;
        private String request_id;
        /**
         * total_item is separate from the size of book_summary and nothing here keeps the two
         * equal, so for example total_item can read 40 while the list holds 10 entries.
         */
        private int total_item;

        /**
         * Returns the stored holder itself; a null here means no book list was set, which differs
         * from a list with no entries.
         */
        public BookListBean getBook_list() {
            return book_list;
        }

        public void setBook_list(BookListBean book_list) {
            this.book_list = book_list;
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
         * Extra wrapping level, so an entry is reached by getBook_list().getBook_summary().get(i).
         */
        public static class BookListBean implements Serializable {
            /**
             * Starts as null rather than as an empty list; the getter hands back this same list,
             * so changes made through it show here.
             */
            private List<BookSummaryBean> book_summary;

            public List<BookSummaryBean> getBook_summary() {
                return book_summary;
            }

            public void setBook_summary(List<BookSummaryBean> book_summary) {
                this.book_summary = book_summary;
            }

            /**
             * Per-book fields, largely the same set as the book item in MemoryBookCatalogBean but
             * with book_no added and share_url absent; the two classes share no code, so a field
             * added to one is not added to the other.
             */
            public static class BookSummaryBean implements Serializable {

                /**
                 * article_total and page_total are independent ints; nothing here computes either
                 * one from the other.
                 */
                private int article_total;
                private int back_cover_template_id;
                private String back_cover_url;
                private String big_frontcover_url;
                /**
                 * book_no is a String kept apart from the int book_id; nothing here derives one
                 * from the other.
                 */
                private String book_no;
                private String book_author;
                /**
                 * The list does no duplicate check, so two summaries in one list can carry the
                 * same book_id.
                 */
                private int book_id;
                private String book_name;
                /**
                 * int fields such as createtime and update_time read 0 when never set and cannot
                 * hold values above 2147483647.
                 */
                private int createtime;
                private int front_cover_template_id;
                private String frontcover_url;
                private String frontcover_url_id;
                /**
                 * Primitive flags read false when never set.
                 */
                private boolean is_delete;
                private boolean is_open;
                private int page_total;
                private int praise_total;
                private int read_total;
                /**
                 * shrink_download_url and the cover URLs are plain Strings, and no format check is
                 * applied when they are set.
                 */
                private String shrink_download_url;
                private int update_time;
                private int user_id;
                private String user_name;

                public int getArticle_total() {
                    return article_total;
                }

                public void setArticle_total(int article_total) {
                    this.article_total = article_total;
                }

                public int getBack_cover_template_id() {
                    return back_cover_template_id;
                }

                public void setBack_cover_template_id(int back_cover_template_id) {
                    this.back_cover_template_id = back_cover_template_id;
                }

                public String getBack_cover_url() {
                    return back_cover_url;
                }

                public void setBack_cover_url(String back_cover_url) {
                    this.back_cover_url = back_cover_url;
                }

                public String getBig_frontcover_url() {
                    return big_frontcover_url;
                }

                public void setBig_frontcover_url(String big_frontcover_url) {
                    this.big_frontcover_url = big_frontcover_url;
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

                public int getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                public int getFront_cover_template_id() {
                    return front_cover_template_id;
                }

                public void setFront_cover_template_id(int front_cover_template_id) {
                    this.front_cover_template_id = front_cover_template_id;
                }

                public String getFrontcover_url() {
                    return frontcover_url;
                }

                public void setFrontcover_url(String frontcover_url) {
                    this.frontcover_url = frontcover_url;
                }

                public boolean isIs_delete() {
                    return is_delete;
                }

                public void setIs_delete(boolean is_delete) {
                    this.is_delete = is_delete;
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

                public int getPraise_total() {
                    return praise_total;
                }

                public void setPraise_total(int praise_total) {
                    this.praise_total = praise_total;
                }

                public int getRead_total() {
                    return read_total;
                }

                public void setRead_total(int read_total) {
                    this.read_total = read_total;
                }

                public String getShrink_download_url() {
                    return shrink_download_url;
                }

                public void setShrink_download_url(String shrink_download_url) {
                    this.shrink_download_url = shrink_download_url;
                }

                public int getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(int update_time) {
                    this.update_time = update_time;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getFrontcover_url_id() {
                    return frontcover_url_id;
                }

                public void setFrontcover_url_id(String frontcover_url_id) {
                    this.frontcover_url_id = frontcover_url_id;
                }

                public String getBook_no() {
                    return book_no;
                }

                public void setBook_no(String book_no) {
                    this.book_no = book_no;
                }
            }
        }
    }
}
