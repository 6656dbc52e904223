/*
 * Response shape for a chat topic add reply: the add_chat_topic_response key holds a request id,
 * the server time and an int chat_topic_result.
 */
package com.renrolix.oldstreet.model;

public class PushResponseBean {
    /**
     * Public and also wrapped by accessors, so it can be read either way; PushEditorResponseBean
     * uses the same accessor names over its update_ key instead.
     */
    public AddChatTopicResponseBean add_chat_topic_response;

    public AddChatTopicResponseBean getAdd_chat_topic_response() {
        return add_chat_topic_response;
    }

    public void setAdd_chat_topic_response(AddChatTopicResponseBean add_chat_topic_response) {
        this.add_chat_topic_response = add_chat_topic_response;
    }

    public static class AddChatTopicResponseBean {
        public String request_id;
        public String server_now_time;
        /**
         * Stays 0 when never set, so it cannot be told apart from a reply that set it to 0.
         */
        public int chat_topic_result;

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
