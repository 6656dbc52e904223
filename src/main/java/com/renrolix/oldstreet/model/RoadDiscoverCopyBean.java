/*
 * Holds the same essay list shape as RoadDiscoverBean, but its field is named
 * find_main_page_essay_home_response, matching the home-page response key, while the accessors
 * keep the find_main_page_essay_response names. Unlike RoadDiscoverBean, only the outer class
 * implements Serializable; its nested classes do not.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class RoadDiscoverCopyBean implements Serializable {
    /**
     * A parser filling fields by name uses the _home_ key; callers of
     * getFind_main_page_essay_response still get this field.
     */
    private FindMainPageEssayResponseBean find_main_page_essay_home_response;

    public FindMainPageEssayResponseBean getFind_main_page_essay_response() {
        return find_main_page_essay_home_response;
    }

    public void setFind_main_page_essay_response(FindMainPageEssayResponseBean findMainPageEssayHomeResponse) {
        this.find_main_page_essay_home_response = findMainPageEssayHomeResponse;
    }

    /**
     * Separate from RoadDiscoverBean's classes of the same name, so instances cannot be passed
     * between the two without copying.
     */
    public static class FindMainPageEssayResponseBean {

        private int total_item;
        private ChatTopicsBean chat_topics;
        private String request_id;

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int totalItem) {
            this.total_item = totalItem;
        }

        public ChatTopicsBean getChat_topics() {
            return chat_topics;
        }

        public void setChat_topics(ChatTopicsBean chatTopics) {
            this.chat_topics = chatTopics;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public static class ChatTopicsBean {
            private List<ChatTopicBean> chat_topic;

            public List<ChatTopicBean> getChat_topic() {
                return chat_topic;
            }

            public void setChat_topic(List<ChatTopicBean> chatTopic) {
                this.chat_topic = chatTopic;
            }


        }
    }
}
