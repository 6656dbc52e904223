/*
 * Holds the list of browse-record types for a user, reached through
 * get_user_browse_record_type_response and user_browse_record_type_list; each entry pairs an int
 * type with its type_name label.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.user.browse.record.type.list.get (StringHttp), as the screens read it.
 */
public class HistorySearchTypeBean implements Serializable {
    private GetUserBrowseRecordTypeResponseBean get_user_browse_record_type_response;

    public GetUserBrowseRecordTypeResponseBean getGet_user_browse_record_type_response() {
        return get_user_browse_record_type_response;
    }

    public static class GetUserBrowseRecordTypeResponseBean implements Serializable {
        private UserBrowseRecordTypeListBean user_browse_record_type_list;

        public UserBrowseRecordTypeListBean getUser_browse_record_type_list() {
            return user_browse_record_type_list;
        }

        public static class UserBrowseRecordTypeListBean implements Serializable {
            private List<UserBrowseRecordTypeSummaryBean> user_browse_record_type_summary;

            public List<UserBrowseRecordTypeSummaryBean> getUser_browse_record_type_summary() {
                return user_browse_record_type_summary;
            }

            /**
             * Unlike most entries in these answers, both fields have setters, so entries can be
             * built and changed in place as well as read from the answer. A new instance starts
             * with type 0 and a null type_name.
             */
            public static class UserBrowseRecordTypeSummaryBean implements Serializable {
                private int type;
                private String type_name;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }
            }
        }
    }
}
