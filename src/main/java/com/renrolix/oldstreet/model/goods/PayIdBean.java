/*
 * Holds one string result inside a nested StringResultResponseBean, beside request id and server
 * time strings. It only stores values, and the nested object is null until set.
 */
package com.renrolix.oldstreet.model.goods;

public class PayIdBean {

    private StringResultResponseBean string_result_response;

    public StringResultResponseBean getString_result_response() {
        return string_result_response;
    }

    public void setString_result_response(StringResultResponseBean string_result_response) {
        this.string_result_response = string_result_response;
    }

    public static class StringResultResponseBean {

        /**
         * The single payload of this bean; it is null until set, so check it before use.
         */
        private String string_result;
        private String request_id;
        private String server_now_time;

        public String getString_result() {
            return string_result;
        }

        public void setString_result(String string_result) {
            this.string_result = string_result;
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
