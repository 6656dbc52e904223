package com.renrolix.oldstreet.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    public NumberResultResponseBean number_result_response;

    /**
     * Unlike UpdateInfo, this nested class does not implement Serializable.
     */
    public static class NumberResultResponseBean {
        public String request_id;
        public String server_now_time;
        public int number_result;
    }
}
