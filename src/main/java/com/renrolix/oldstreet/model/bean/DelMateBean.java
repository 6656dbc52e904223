/*
 * Reply to a delete call. One wrapper holds a number result and a request id, read through
 * getNumber_result_response.
 */
package com.renrolix.oldstreet.model.bean;

public class DelMateBean {

    /**
     * number_result_response : {"number_result":0,"request_id":"7d1e4c692b4f44d1bc49ced6ef279884"}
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
         * number_result : 0
         * request_id : 7d1e4c692b4f44d1bc49ced6ef279884
         */

        private int number_result;
        private String request_id;

        /**
         * Returns 0 in the sample reply. An unset int also reads 0, so check that the wrapper was
         * filled before trusting the value.
         */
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
    }
}
