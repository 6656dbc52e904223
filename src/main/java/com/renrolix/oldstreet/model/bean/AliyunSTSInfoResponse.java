/*
 * Reply carrying temporary storage credentials: a key id, a key secret, a security token and an
 * expiration, next to the server time and the request id.
 */
package com.renrolix.oldstreet.model.bean;

public class AliyunSTSInfoResponse {


    public GetAliyunStsInfoResponseBean get_aliyun_sts_info_response;

    public static class GetAliyunStsInfoResponseBean {
        /**
         * server_now_time : 2017-07-25 15:38:56
         * request_id : 488e4d4a0a9c48d79755344f5a716099
         * sts_info : {"access_key_id":"...","access_key_secret":"...","expiration":"24900","security_token":"..."}
         */

        public String server_now_time;
        public String request_id;
        public StsInfoBean sts_info;

        public static class StsInfoBean {
            /**
             * expiration : 24900
             */

            public String access_key_id;
            public String access_key_secret;
            /**
             * The sample holds this as a string (24900), so it must be parsed before any
             * arithmetic.
             */
            public String expiration;
            public String security_token;
        }
    }
}
