/*
 * Wraps a yes-or-no outcome. One BoolResultResponseBean holds the boolean result, a request id and
 * the server time string, each behind a getter and setter that store and return the value as is.
 */
package com.renrolix.oldstreet.model;

public class BindPhoneResponse {

    private BoolResultResponseBean bool_result_response;

    public BoolResultResponseBean getBool_result_response() {
        return bool_result_response;
    }

    public void setBool_result_response(BoolResultResponseBean bool_result_response) {
        this.bool_result_response = bool_result_response;
    }

    public static class BoolResultResponseBean {

        /**
         * Defaults to false when never set, so an absent value reads the same as false.
         */
        private boolean bool_result;
        private String request_id;
        private String server_now_time;

        public boolean isBool_result() {
            return bool_result;
        }

        public void setBool_result(boolean bool_result) {
            this.bool_result = bool_result;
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
