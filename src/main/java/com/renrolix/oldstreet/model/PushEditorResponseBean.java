/*
 * Response shape for a chat topic update reply, whose payload holds a request id, the server time
 * and an int result code, each with a public field plus getter and setter.
 */
package com.renrolix.oldstreet.model;

public class PushEditorResponseBean {
    /**
     * The accessors are named getAdd_ and setAdd_chat_topic_response, matching PushResponseBean,
     * yet they read and write this update_ field; a parser that fills fields by name uses the
     * update_ key.
     */
    public AddChatTopicResponseBean update_chat_topic_response;

    public AddChatTopicResponseBean getAdd_chat_topic_response() {
        return update_chat_topic_response;
    }

    public void setAdd_chat_topic_response(AddChatTopicResponseBean add_chat_topic_response) {
        this.update_chat_topic_response = add_chat_topic_response;
    }

    /**
     * Same fields as PushResponseBean.AddChatTopicResponseBean but a separate type, so an instance
     * of one cannot be passed where the other is expected.
     */
    public static class AddChatTopicResponseBean {
        public String request_id;
        public String server_now_time;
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
