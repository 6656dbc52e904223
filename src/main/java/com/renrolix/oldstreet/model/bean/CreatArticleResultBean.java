/*
 * Reply to creating an article. One wrapper holds an int result, a string result and the request
 * id, reached through getMessage_result_response.
 */
package com.renrolix.oldstreet.model.bean;

public class CreatArticleResultBean {


    /**
     * message_result_response : {"long_result":0,"message_result":"161508201613109563","request_id":"f88b262701164332a9322ae4d9780e8a"}
     */

    private MessageResultResponseBean message_result_response;

    public MessageResultResponseBean getMessage_result_response() {
        return message_result_response;
    }

    public void setMessage_result_response(MessageResultResponseBean message_result_response) {
        this.message_result_response = message_result_response;
    }

    public static class MessageResultResponseBean {
        /**
         * long_result : 0
         * message_result : 161508201613109563
         * request_id : f88b262701164332a9322ae4d9780e8a
         */

        private int long_result;
        /**
         * Kept as a String; the sample's 18-digit value would overflow an int, and as text it
         * passes through unchanged.
         */
        private String message_result;
        private String request_id;

        /**
         * An int despite the field's name; it is 0 in the sample and also 0 when unset.
         */
        public int getLong_result() {
            return long_result;
        }

        public void setLong_result(int long_result) {
            this.long_result = long_result;
        }

        public String getMessage_result() {
            return message_result;
        }

        public void setMessage_result(String message_result) {
            this.message_result = message_result;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }
    }
}
