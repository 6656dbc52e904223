/*
 * Carries the result of adding an order as two levels: an outer wrapper whose only field is a
 * nested response with an integer result, a request id and a server time string. Callers go
 * through getNumber_result_response and then the inner getters.
 */
package com.renrolix.oldstreet.model.goods;

public class AddOrderBean {

    /**
     * Null until set; the inner getters cannot be reached safely without checking it first.
     */
    private NumberResultResponseBean number_result_response;

    public NumberResultResponseBean getNumber_result_response() {
        return number_result_response;
    }

    public void setNumber_result_response(NumberResultResponseBean number_result_response) {
        this.number_result_response = number_result_response;
    }

    public static class NumberResultResponseBean {

        /**
         * An int field reads as 0 when never set, which cannot be told apart from a real zero
         * result.
         */
        private int number_result;
        private String request_id;
        /**
         * Held as a plain String and never parsed here, so its format is whatever the setter was
         * given.
         */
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
