/*
 * Holds a chat topic list response. find_my_essay_response carries a request id, an int total and
 * a chat_topics wrapper around a list of ChatTopicBean. Fields are private behind getters and
 * setters that pass references through unchanged.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class MyRoadBean implements Serializable {

    private FindMyEssayResponseBean find_my_essay_response;

    public FindMyEssayResponseBean getFind_my_essay_response() {
        return find_my_essay_response;
    }

    public void setFind_my_essay_response(FindMyEssayResponseBean find_my_essay_response) {
        this.find_my_essay_response = find_my_essay_response;
    }

    public static class FindMyEssayResponseBean implements Serializable {

        private ChatTopicsBean chat_topics;
        private String request_id;
        /**
         * Kept apart from chat_topics.chat_topic, so it may differ from that list's size; it reads
         * 0 when unset.
         */
        private int total_item;

        public ChatTopicsBean getChat_topics() {
            return chat_topics;
        }

        public void setChat_topics(ChatTopicsBean chat_topics) {
            this.chat_topics = chat_topics;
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

        public static class ChatTopicsBean implements Serializable {
            private List<ChatTopicBean> chat_topic;

            /**
             * Returns the stored list itself, or null until set; changes made to it show in this
             * bean.
             */
            public List<ChatTopicBean> getChat_topic() {
                return chat_topic;
            }

            public void setChat_topic(List<ChatTopicBean> chat_topic) {
                this.chat_topic = chat_topic;
            }
        }
    }
}
