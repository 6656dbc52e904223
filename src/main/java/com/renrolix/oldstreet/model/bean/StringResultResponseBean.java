/*
 * Holds a response in public fields: an error holder, a number-result holder, a string result, and
 * a nested instance of this same class, so results can sit one level down.
 */
package com.renrolix.oldstreet.model.bean;

import com.renrolix.oldstreet.model.ErrorResponseBean;

public class StringResultResponseBean {
    public ErrorResponseBean error_response;
    public NumberResultResponseBean number_result_response;
    public String request_id;
    public String string_result;

    public StringResultResponseBean string_result_response;

    public static class NumberResultResponseBean {

        public String number_result;
        public String request_id;
        public String server_now_time;
    }

}
