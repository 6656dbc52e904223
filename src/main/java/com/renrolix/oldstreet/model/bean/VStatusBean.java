/*
 * Holds a parsed response as three nested holders ending in CommonAuthBean, whose job_title,
 * objection and status are Strings read through getters; there are no setters, and any level may
 * be null.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

/**
 * The answer to duoshu.common.auth.get (StringHttp), as the screens read it.
 */
public class VStatusBean implements Serializable {
    private GetCommonAuthResponseBean get_common_auth_response;

    public GetCommonAuthResponseBean getGet_common_auth_response() {
        return get_common_auth_response;
    }

    public static class GetCommonAuthResponseBean implements Serializable {
        private CommonAuthBean common_auth;

        public CommonAuthBean getCommon_auth() {
            return common_auth;
        }

        public static class CommonAuthBean implements Serializable {
            private String job_title;
            private String objection;
            /**
             * status is a String, so compare it with equals rather than ==, and check it for null
             * first.
             */
            private String status;

            public String getJob_title() {
                return job_title;
            }

            public String getObjection() {
                return objection;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
