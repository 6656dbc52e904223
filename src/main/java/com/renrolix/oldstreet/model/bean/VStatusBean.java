package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;

/**
 * The answer to duoshu.common.auth.get.
 */
public class VStatusBean implements Serializable {

    private GetCommonAuthResponseBean get_common_auth_response;

    public GetCommonAuthResponseBean getGet_common_auth_response() {
        return get_common_auth_response;
    }

    public void setGet_common_auth_response(GetCommonAuthResponseBean get_common_auth_response) {
        this.get_common_auth_response = get_common_auth_response;
    }

    public static class GetCommonAuthResponseBean implements Serializable {

        private CommonAuthBean common_auth;

        public CommonAuthBean getCommon_auth() {
            return common_auth;
        }

        public void setCommon_auth(CommonAuthBean common_auth) {
            this.common_auth = common_auth;
        }

        public static class CommonAuthBean implements Serializable {

            private String status;
            private String job_title;
            private String objection;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getJob_title() {
                return job_title;
            }

            public void setJob_title(String job_title) {
                this.job_title = job_title;
            }

            public String getObjection() {
                return objection;
            }

            public void setObjection(String objection) {
                this.objection = objection;
            }
        }
    }
}
