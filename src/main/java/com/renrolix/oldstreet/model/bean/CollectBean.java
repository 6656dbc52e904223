/*
 * Reply to adding a common collect. A single wrapper holds the result code, the request id and the
 * server time, reached through getAdd_common_collect_response.
 */
package com.renrolix.oldstreet.model.bean;

public class CollectBean {

    /**
     * add_common_collect_response : {"common_collect_result":0,"request_id":"9b19c9894ea8468c8b7ca240e50347ed","server_now_time":"2017-07-25 10:23:32"}
     */

    private AddCommonCollectResponseBean add_common_collect_response;

    public AddCommonCollectResponseBean getAdd_common_collect_response() {
        return add_common_collect_response;
    }

    public void setAdd_common_collect_response(AddCommonCollectResponseBean add_common_collect_response) {
        this.add_common_collect_response = add_common_collect_response;
    }

    public static class AddCommonCollectResponseBean {

        /**
         * common_collect_result : 0
         * request_id : 9b19c9894ea8468c8b7ca240e50347ed
         * server_now_time : 2017-07-25 10:23:32
         */

        private int common_collect_result;
        private String request_id;
        /**
         * Server time as text, in the yyyy-MM-dd HH:mm:ss shape shown in the sample; parse it
         * before comparing times.
         */
        private String server_now_time;

        /**
         * Returns 0 in the sample. An unset int also reads 0, so a missing key can't be told apart
         * from that value unless the wrapper is checked first.
         */
        public int getCommon_collect_result() {
            return common_collect_result;
        }

        public void setCommon_collect_result(int common_collect_result) {
            this.common_collect_result = common_collect_result;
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
