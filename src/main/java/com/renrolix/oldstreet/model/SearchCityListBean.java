/*
 * Response shape for a string-result reply: string_result_response holds one result string and a
 * request id, both private behind getters and setters.
 */
package com.renrolix.oldstreet.model;

public class SearchCityListBean {
    private StringResultResponseBean string_result_response;

    public StringResultResponseBean getString_result_response() {
        return string_result_response;
    }

    public void setString_result_response(StringResultResponseBean string_result_response) {
        this.string_result_response = string_result_response;
    }

    public static class StringResultResponseBean {

        /**
         * The result is kept as one String with no parsing here; callers split or decode it
         * themselves.
         */
        private String string_result;
        private String request_id;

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
    }
}
