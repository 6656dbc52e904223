/*
 * Holds a permission list response as nested data objects: the wrapper carries one response, which
 * carries a request id and a service list holder, which carries the list of service summaries.
 * Callers read down the chain with getters and check each level for null, since no level builds
 * its children. Each summary describes one service by id, number, type id, names, a closed flag
 * and two int dates.
 */
package com.renrolix.oldstreet.model.bean;

import java.util.List;

/**
 *     权限列表
 *
 */

public class UserPermission {

    /**
     * Null until set, so reading the response must start with a null check here.
     */
    private GetServicepermissionResponseBean get_servicepermission_response;

    public GetServicepermissionResponseBean getGet_servicepermission_response() {
        return get_servicepermission_response;
    }

    public void setGet_servicepermission_response(GetServicepermissionResponseBean get_servicepermission_response) {
        this.get_servicepermission_response = get_servicepermission_response;
    }

    public static class GetServicepermissionResponseBean {

        private ServiceListBean service_list;
        private String request_id;

        public ServiceListBean getService_list() {
            return service_list;
        }

        public void setService_list(ServiceListBean service_list) {
            this.service_list = service_list;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        /**
         * getService_summary returns the stored list itself, so changes made through it show up in
         * this bean; it is null if never set.
         */
        public static class ServiceListBean {
            private List<ServiceSummaryBean> service_summary;

            public List<ServiceSummaryBean> getService_summary() {
                return service_summary;
            }

            public void setService_summary(List<ServiceSummaryBean> service_summary) {
                this.service_summary = service_summary;
            }

            public static class ServiceSummaryBean {

                /**
                 * service_id, service_number and service_type_id are plain ints that read as zero
                 * when missing, so a real zero and an absent value look alike.
                 */
                private int service_id;
                /**
                 * Holds an English type name next to service_name; the two are separate Strings
                 * and either may be null.
                 */
                private String service_type_name_en;
                private String service_name;
                private int service_number;
                private int service_type_id;
                /**
                 * isIs_close keeps the field name as the bean property; the flag defaults to
                 * false, so a service reads as not closed unless set.
                 */
                private boolean is_close;
                /**
                 * Both dates are 32-bit ints, unlike the long dates in ToGangBean, so values must
                 * fit that range.
                 */
                private int createdate;
                private int update_date;

                public String getService_type_name_en() {
                    return service_type_name_en;
                }

                public void setService_type_name_en(String service_type_name_en) {
                    this.service_type_name_en = service_type_name_en;
                }

                public int getService_id() {
                    return service_id;
                }

                public void setService_id(int service_id) {
                    this.service_id = service_id;
                }

                public String getService_name() {
                    return service_name;
                }

                public void setService_name(String service_name) {
                    this.service_name = service_name;
                }

                public int getService_number() {
                    return service_number;
                }

                public void setService_number(int service_number) {
                    this.service_number = service_number;
                }

                public int getService_type_id() {
                    return service_type_id;
                }

                public void setService_type_id(int service_type_id) {
                    this.service_type_id = service_type_id;
                }

                public boolean isIs_close() {
                    return is_close;
                }

                public void setIs_close(boolean is_close) {
                    this.is_close = is_close;
                }

                public int getCreatedate() {
                    return createdate;
                }

                public void setCreatedate(int createdate) {
                    this.createdate = createdate;
                }

                public int getUpdate_date() {
                    return update_date;
                }

                public void setUpdate_date(int update_date) {
                    this.update_date = update_date;
                }
            }
        }
    }
}
