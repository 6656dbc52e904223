/*
 * Holds one int result inside a nested NumberResultResponseBean, next to request id and server
 * time strings. It only stores and returns values, and the nested object is null until
 * setNumber_result_response runs.
 */
package com.renrolix.oldstreet.model.goods;

public class CouponBean {

    private NumberResultResponseBean number_result_response;

    public NumberResultResponseBean getNumber_result_response() {
        return number_result_response;
    }

    public void setNumber_result_response(NumberResultResponseBean number_result_response) {
        this.number_result_response = number_result_response;
    }

    public static class NumberResultResponseBean {

        /**
         * An int field reads 0 until it is set, so a zero here looks the same as a value that was
         * never assigned.
         */
        private int number_result;
        private String request_id;
        private String server_now_time;

        public int getNumber_result() {
            return number_result;
        }

        public void setNumber_result(int number_result) {
            this.number_result = number_result;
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
