/*
 * Reply to deleting a common collect, reached through getDelete_common_collect_response; it
 * carries a result code, a request id and the server time.
 */
package com.renrolix.oldstreet.model.bean;

public class DeleteCollectionOutUrlBean {

    /**
     * delete_common_collect_response : {"common_collect_result":0,"request_id":"f5d94d7ebe6e4e81bba0245150a70129","server_now_time":"2017-11-26 11:53:50"}
     */

    private DeleteCommonCollectResponseBean delete_common_collect_response;

    public DeleteCommonCollectResponseBean getDelete_common_collect_response() {
        return delete_common_collect_response;
    }

    public void setDelete_common_collect_response(DeleteCommonCollectResponseBean delete_common_collect_response) {
        this.delete_common_collect_response = delete_common_collect_response;
    }

    /**
     * Same three fields as CollectResponse.AddCommonCollectResponseBean, but private and behind
     * accessors.
     */
    public static class DeleteCommonCollectResponseBean {
        /**
         * common_collect_result : 0
         * request_id : f5d94d7ebe6e4e81bba0245150a70129
         * server_now_time : 2017-11-26 11:53:50
         */

        private int common_collect_result;
        private String request_id;
        /**
         * Server time as text, in the yyyy-MM-dd HH:mm:ss shape shown in the sample; parse it
         * before comparing times.
         */
        private String server_now_time;

        /**
         * Returns 0 in the sample. An unset int also reads 0, so a missing result can't be told
         * apart from 0 unless the wrapper is checked first.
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
