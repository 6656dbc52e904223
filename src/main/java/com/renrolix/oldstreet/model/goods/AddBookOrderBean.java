/*
 * Carries the result of adding a book order as two levels: an outer wrapper whose only field is a
 * nested response with an integer result and a request id. Nothing is checked or computed; values
 * only pass through the setters and getters.
 */
package com.renrolix.oldstreet.model.goods;

public class AddBookOrderBean {

    /**
     * Stays null until the setter runs, so callers need a null check before reaching the inner
     * getters.
     */
    private NumberResultResponseBean number_result_response;

    public NumberResultResponseBean getNumber_result_response() {
        return number_result_response;
    }

    public void setNumber_result_response(NumberResultResponseBean number_result_response) {
        this.number_result_response = number_result_response;
    }

    public static class NumberResultResponseBean {

        private int number_result;
        private String request_id;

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
