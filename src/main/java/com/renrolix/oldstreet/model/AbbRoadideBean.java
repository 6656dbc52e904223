/*
 * Wraps the result of adding a chat topic. The outer object holds one AddChatTopicResponseBean,
 * which carries an int result code, a request id and the server time as text, each behind a getter
 * and setter that store and return the value unchanged.
 */
package com.renrolix.oldstreet.model;

public class AbbRoadideBean {

    private AddChatTopicResponseBean add_chat_topic_response;

    public AddChatTopicResponseBean getAdd_chat_topic_response() {
        return add_chat_topic_response;
    }

    public void setAdd_chat_topic_response(AddChatTopicResponseBean add_chat_topic_response) {
        this.add_chat_topic_response = add_chat_topic_response;
    }

    public static class AddChatTopicResponseBean {

        /**
         * A primitive int, so when no value was set it reads 0 and cannot be told apart from an
         * explicit 0.
         */
        private int chat_topic_result;
        private String request_id;
        private String server_now_time;

        public int getChat_topic_result() {
            return chat_topic_result;
        }

        public void setChat_topic_result(int chat_topic_result) {
            this.chat_topic_result = chat_topic_result;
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
    }
}
