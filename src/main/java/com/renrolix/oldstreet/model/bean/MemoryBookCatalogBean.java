/*
 * Holds one book's details together with its catalog entries as a tree of plain data holders. The
 * outer object wraps a single response object, which carries paging and pricing numbers, one book
 * item and a catalog list whose summary list holds one entry per catalog row. No method computes
 * anything: each getter returns the stored field and each setter replaces it. A reader therefore
 * walks the tree by chained getters and must check each level for null, because object fields
 * start as null until set. Every class in the tree implements Serializable, so the whole tree can
 * go through Java serialization as long as the list put into catalog_summary is itself
 * serializable.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder whose one field is the only way into the response data; if
 * getGet_bookdetailsandcatalog_response() returns null, nothing below it was set.
 */
public class MemoryBookCatalogBean implements Serializable{

    /**
     * Starts as null; because the nested classes are static, an instance of the response type can
     * be created and stored here without any outer instance.
     */
    private GetBookdetailsandcatalogResponseBean get_bookdetailsandcatalog_response;

    public GetBookdetailsandcatalogResponseBean getGet_bookdetailsandcatalog_response() {
        return get_bookdetailsandcatalog_response;
    }

    public void setGet_bookdetailsandcatalog_response(GetBookdetailsandcatalogResponseBean get_bookdetailsandcatalog_response) {
        this.get_bookdetailsandcatalog_response = get_bookdetailsandcatalog_response;
    }

    /**
     * Response level: the int and double fields read 0 and 0.0 when never set, so a zero here
     * cannot be told apart from a value that was never supplied.
     */
    public static class GetBookdetailsandcatalogResponseBean implements Serializable {

        /**
         * article_total and article_total_max are independent ints; nothing here checks that the
         * first stays at or below the second.
         */
        private int article_total;
        private int article_total_max;
        /**
         * basic_page, max_page and page_price are stored as given; no method relates them or
         * computes a price from a page count.
         */
        private int basic_page;
        private BookItemBean book_item;
        private CatalogListBean catalog_list;
        private int max_page;
        /**
         * Held as a double, so decimal amounts are binary approximations; for example 0.1 is
         * stored as the nearest double, not exactly one tenth.
         */
        private double page_price;
        private String request_id;

        public int getArticle_total() {
            return article_total;
        }

        public void setArticle_total(int article_total) {
            this.article_total = article_total;
        }

        public int getArticle_total_max() {
            return article_total_max;
        }

        public void setArticle_total_max(int article_total_max) {
            this.article_total_max = article_total_max;
        }

        public int getBasic_page() {
            return basic_page;
        }

        public void setBasic_page(int basic_page) {
            this.basic_page = basic_page;
        }

        /**
         * Returns the stored reference itself, so changes made through it show in this response
         * too.
         */
        public BookItemBean getBook_item() {
            return book_item;
        }

        public void setBook_item(BookItemBean book_item) {
            this.book_item = book_item;
        }

        public CatalogListBean getCatalog_list() {
            return catalog_list;
        }

        public void setCatalog_list(CatalogListBean catalog_list) {
            this.catalog_list = catalog_list;
        }

        public int getMax_page() {
            return max_page;
        }

        public void setMax_page(int max_page) {
            this.max_page = max_page;
        }

        public double getPage_price() {
            return page_price;
        }

        public void setPage_price(double page_price) {
            this.page_price = page_price;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * Book-level data for the single book in this response; the strings start as null and the
         * numbers and flags as 0 or false.
         */
        public static class BookItemBean implements Serializable {

            private int article_total;
            /**
             * The template ids are ints while the cover addresses are Strings; nothing here links
             * a template id to a URL.
             */
            private int back_cover_template_id;
            private String back_cover_url;
            private String big_frontcover_url;
            private String book_author;
            private int book_id;
            private String book_name;
            /**
             * createtime and update_time are ints, so a value above 2147483647 cannot be held
             * here.
             */
            private int createtime;
            private int front_cover_template_id;
            private String frontcover_url;
            /**
             * frontcover_url_id is a String, unlike the int ids around it, so its text is kept
             * exactly as given, leading zeros included.
             */
            private String frontcover_url_id;
            /**
             * is_delete and is_open are primitive booleans, so a flag that was never set reads as
             * false.
             */
            private boolean is_delete;
            private boolean is_open;
            private int page_total;
            private int praise_total;
            private int read_total;
            private String shrink_download_url;
            private int update_time;
            private int user_id;
            private String user_name;
            private String share_url;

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

            public String getFrontcover_url_id() {
                return frontcover_url_id;
            }

            public void setFrontcover_url_id(String frontcover_url_id) {
                this.frontcover_url_id = frontcover_url_id;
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

            public String getFront_cover_url() {
                return frontcover_url;
            }

            public void setFrontcover_url(String frontcover_url) {
                this.frontcover_url = frontcover_url;
            }

            /**
             * The boolean accessors keep the whole field name after the is prefix, which gives
             * isIs_delete and isIs_open.
             */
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

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }
        }

        /**
         * Wraps the catalog entries in one more object, so reaching an entry takes
         * getCatalog_list().getCatalog_summary().get(i), with a null check at each step.
         */
        public static class CatalogListBean implements Serializable {
            /**
             * Declared as a List, so the element order and whether the list may change depend on
             * the list that was set; the field starts as null, not as an empty list.
             */
            private List<CatalogSummaryBean> catalog_summary;

            /**
             * Returns the list itself, not a copy, so adding or removing entries through it
             * changes this object.
             */
            public List<CatalogSummaryBean> getCatalog_summary() {
                return catalog_summary;
            }

            public void setCatalog_summary(List<CatalogSummaryBean> catalog_summary) {
                this.catalog_summary = catalog_summary;
            }

            /**
             * One catalog row: catalog_number and id are separate ints, and the creation time is
             * kept twice, as an int and as a String, with nothing here keeping the two in step.
             */
            public static class CatalogSummaryBean implements Serializable {

                private int catalog_number;
                private String catalog_title;
                private int createtime;
                private String createtime_str;
                private int id;

                public int getCatalog_number() {
                    return catalog_number;
                }

                public void setCatalog_number(int catalog_number) {
                    this.catalog_number = catalog_number;
                }

                public String getCatalog_title() {
                    return catalog_title;
                }

                public void setCatalog_title(String catalog_title) {
                    this.catalog_title = catalog_title;
                }

                public int getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                public String getCreatetime_str() {
                    return createtime_str;
                }

                public void setCreatetime_str(String createtime_str) {
                    this.createtime_str = createtime_str;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }
    }
}
