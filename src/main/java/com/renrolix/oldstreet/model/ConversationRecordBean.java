/*
 * Holds a message list response. get_im_search_list_response carries a request id, the server time
 * as text, an int total and an im_contents wrapper around a list of ImContentBean message records.
 * Every field is private behind a getter and setter that pass the reference through unchanged, so
 * lists read from a getter are the bean's own. The record shape repeats
 * ConversationAllRecordBean's SearchImBean, but here there is no grouping layer with per-group
 * counts.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class ConversationRecordBean implements Serializable {

    private GetImSearchListResponseBean get_im_search_list_response;

    public GetImSearchListResponseBean getGet_im_search_list_response() {
        return get_im_search_list_response;
    }

    public void setGet_im_search_list_response(GetImSearchListResponseBean get_im_search_list_response) {
        this.get_im_search_list_response = get_im_search_list_response;
    }

    public static class GetImSearchListResponseBean implements Serializable {

        private ImContentsBean im_contents;
        private String request_id;
        /**
         * Server time is kept as a String; nothing here parses it.
         */
        private String server_now_time;
        /**
         * Stored apart from im_contents.im_content, so it need not equal that list's size; it
         * reads 0 when never set.
         */
        private int total_item;

        public ImContentsBean getIm_contents() {
            return im_contents;
        }

        public void setIm_contents(ImContentsBean im_contents) {
            this.im_contents = im_contents;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public String getServer_now_time() {
            return server_now_time;
        }

        public void setServer_now_time(String server_now_time) {
            this.server_now_time = server_now_time;
        }

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        /**
         * A wrapper holding only the list, so reaching records means checking both this object and
         * its list for null.
         */
        public static class ImContentsBean implements Serializable {
            private List<ImContentBean> im_content;

            /**
             * Returns the held list itself, so adding to or clearing it changes this bean.
             */
            public List<ImContentBean> getIm_content() {
                return im_content;
            }

            public void setIm_content(List<ImContentBean> im_content) {
                this.im_content = im_content;
            }

            /**
             * One message record with ten private fields and matching accessors; primitives
             * default to 0 and Strings to null when not set.
             */
            public static class ImContentBean implements Serializable {

                private String channel_type;
                private String content;
                private int from_user_id;
                private int id;
                /**
                 * A long, so values past the int limit of 2147483647 fit; this class does not fix
                 * the unit.
                 */
                private long msg_time_stamp;
                /**
                 * A String uid kept beside the int id; neither is checked for uniqueness here.
                 */
                private String msg_uid;
                private String real_name;
                /**
                 * target_user_id is a third user id beside from_user_id and to_user_id, and this
                 * class does not relate them.
                 */
                private int target_user_id;
                private int to_user_id;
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
