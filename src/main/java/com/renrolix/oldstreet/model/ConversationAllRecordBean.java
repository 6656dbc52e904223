/*
 * Holds a message content search result grouped in layers. The response carries global_im_searchs,
 * whose global_im_search list holds GlobalImSearchBean groups; each group has a count and a
 * search_ims wrapper around the matching SearchImBean message records. Every field is private
 * behind a getter and setter that store and return the reference itself, so a list obtained from a
 * getter is the bean's own list and changes to it show in the bean. The record type matches
 * ConversationRecordBean's ImContentBean field for field but is a separate class, so code handling
 * both must convert between them.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class ConversationAllRecordBean implements Serializable {

    private GetImContentSearchResponseBean get_im_content_search_response;

    public GetImContentSearchResponseBean getGet_im_content_search_response() {
        return get_im_content_search_response;
    }

    public void setGet_im_content_search_response(GetImContentSearchResponseBean get_im_content_search_response) {
        this.get_im_content_search_response = get_im_content_search_response;
    }

    public static class GetImContentSearchResponseBean implements Serializable {

        private GlobalImSearchsBean global_im_searchs;
        private String request_id;
        /**
         * Primitive int count kept apart from the lists below. It reads 0 when absent, and nothing
         * here keeps it equal to how many groups or records are held.
         */
        private int total_item;

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public GlobalImSearchsBean getGlobal_im_searchs() {
            return global_im_searchs;
        }

        public void setGlobal_im_searchs(GlobalImSearchsBean global_im_searchs) {
            this.global_im_searchs = global_im_searchs;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * A wrapper holding only the list, so reaching the groups takes two null checks: one for
         * this object and one for its list.
         */
        public static class GlobalImSearchsBean implements Serializable {
            private List<GlobalImSearchBean> global_im_search;

            /**
             * Returns the stored list reference unchanged, or null if it was never set.
             */
            public List<GlobalImSearchBean> getGlobal_im_search() {
                return global_im_search;
            }

            public void setGlobal_im_search(List<GlobalImSearchBean> global_im_search) {
                this.global_im_search = global_im_search;
            }

            public static class GlobalImSearchBean implements Serializable {
                /**
                 * Stored separately from search_ims.search_im, so count may differ from that
                 * list's size; code that displays it should not assume the two match.
                 */
                private int count;
                private SearchImsBean search_ims;

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public SearchImsBean getSearch_ims() {
                    return search_ims;
                }

                public void setSearch_ims(SearchImsBean search_ims) {
                    this.search_ims = search_ims;
                }

                /**
                 * Another single-list wrapper, mirroring GlobalImSearchsBean one level down.
                 */
                public static class SearchImsBean implements Serializable {
                    private List<SearchImBean> search_im;

                    public List<SearchImBean> getSearch_im() {
                        return search_im;
                    }

                    public void setSearch_im(List<SearchImBean> search_im) {
                        this.search_im = search_im;
                    }

                    /**
                     * One message record; its ten fields and accessors are the same as those of
                     * ConversationRecordBean.ImContentBean.
                     */
                    public static class SearchImBean implements Serializable {

                        /**
                         * Held as a String, so any channel value is accepted without checking.
                         */
                        private String channel_type;
                        private String content;
                        /**
                         * Each record carries three separate user ids: from_user_id, to_user_id
                         * and target_user_id. Each defaults to 0 when absent.
                         */
                        private int from_user_id;
                        private int id;
                        /**
                         * A long, so values beyond the int range of about 2.1 billion fit; this
                         * class does not fix the unit.
                         */
                        private long msg_time_stamp;
                        /**
                         * The record's uid is a String kept alongside the int id; neither is
                         * checked for uniqueness here.
                         */
                        private String msg_uid;
                        private String real_name;
                        private int target_user_id;
                        private int to_user_id;
                        /**
                         * user_img and real_name are null when never set, so callers that display
                         * them need their own fallback.
                         */
                        private String user_img;

                        public String getChannel_type() {
                            return channel_type;
                        }

                        public void setChannel_type(String channel_type) {
                            this.channel_type = channel_type;
                        }

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public int getFrom_user_id() {
                            return from_user_id;
                        }

                        public void setFrom_user_id(int from_user_id) {
                            this.from_user_id = from_user_id;
                        }

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public long getMsg_time_stamp() {
                            return msg_time_stamp;
                        }

                        public void setMsg_time_stamp(long msg_time_stamp) {
                            this.msg_time_stamp = msg_time_stamp;
                        }

                        public String getMsg_uid() {
                            return msg_uid;
                        }

                        public void setMsg_uid(String msg_uid) {
                            this.msg_uid = msg_uid;
                        }

                        public String getReal_name() {
                            return real_name;
                        }

                        public void setReal_name(String real_name) {
                            this.real_name = real_name;
                        }

                        public int getTarget_user_id() {
                            return target_user_id;
                        }

                        public void setTarget_user_id(int target_user_id) {
                            this.target_user_id = target_user_id;
                        }

                        public int getTo_user_id() {
                            return to_user_id;
                        }

                        public void setTo_user_id(int to_user_id) {
                            this.to_user_id = to_user_id;
                        }

                        public String getUser_img() {
                            return user_img;
                        }

                        public void setUser_img(String user_img) {
                            this.user_img = user_img;
                        }
                    }
                }
            }
        }
    }
}
