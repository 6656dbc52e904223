/*
 * Response shape for a main-page essay list: the find_main_page_essay_response key holds a total
 * count, a request id and a chat_topics wrapper around a list of ChatTopicBean. Fields are private
 * and reached only through getters and setters, and every level is Serializable so the tree can be
 * passed as one object.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class RoadDiscoverBean implements Serializable {
    private FindMainPageEssayResponseBean find_main_page_essay_response;

    public FindMainPageEssayResponseBean getFind_main_page_essay_response() {
        return find_main_page_essay_response;
    }

    /**
     * Stores the given reference without copying, so later changes to that object show through
     * this bean.
     */
    public void setFind_main_page_essay_response(FindMainPageEssayResponseBean find_main_page_essay_response) {
        this.find_main_page_essay_response = find_main_page_essay_response;
    }

    public static class FindMainPageEssayResponseBean implements Serializable {

        private int total_item;
        private ChatTopicsBean chat_topics;
        private String request_id;

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public ChatTopicsBean getChat_topics() {
            return chat_topics;
        }

        public void setChat_topics(ChatTopicsBean chat_topics) {
            this.chat_topics = chat_topics;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public static class ChatTopicsBean implements Serializable {
            /**
             * ChatTopicBean resolves to the type of that name in this package; the list stays null
             * until set, so check it before iterating.
             */
            private List<ChatTopicBean> chat_topic;

            public List<ChatTopicBean> getChat_topic() {
                return chat_topic;
            }

            public void setChat_topic(List<ChatTopicBean> chat_topic) {
                this.chat_topic = chat_topic;
            }


        }
    }
}
