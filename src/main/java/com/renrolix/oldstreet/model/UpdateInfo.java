/*
 * Wraps one integer result with its request id and server time string; an unset number_result
 * reads 0.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    public NumberResultResponseBean number_result_response;

    /**
     * Like UpdateInfo, this nested class implements Serializable.
     */
    public static class NumberResultResponseBean implements Serializable {
        public String request_id;
        public String server_now_time;
        public int number_result;
    }
}
