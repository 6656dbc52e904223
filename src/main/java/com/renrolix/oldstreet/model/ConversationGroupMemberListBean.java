/*
 * Holds one page of group members: the response part carries a member wrapper and a total count,
 * and the wrapper holds the list of members, each with avatar, name and user ID. Callers chain
 * getters down to getIm_group_user() and must allow null at each object level.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to yun.im.rongcloud.group.users.search.list (StringHttp), as the screens read it.
 */
public class ConversationGroupMemberListBean implements Serializable {
    private GetImGroupUsersSearchListResponseBean get_im_group_users_search_list_response;

    public GetImGroupUsersSearchListResponseBean getGet_im_group_users_search_list_response() {
        return get_im_group_users_search_list_response;
    }

    public static class GetImGroupUsersSearchListResponseBean implements Serializable {
        private ImGroupUsersBean im_group_users;
        /**
         * The total is a String, not an int, so any paging math on it needs Integer.parseInt
         * first, which throws on null or non-numeric text.
         */
        private String total_item;

        public ImGroupUsersBean getIm_group_users() {
            return im_group_users;
        }

        public String getTotal_item() {
            return total_item;
        }

        public static class ImGroupUsersBean implements Serializable {
            private List<ImGroupUserBean> im_group_user;

            public List<ImGroupUserBean> getIm_group_user() {
                return im_group_user;
            }

            public static class ImGroupUserBean implements Serializable {
                private String avatar;
                private String real_name;
                private String user_id;

                public String getAvatar() {
                    return avatar;
                }

                public String getReal_name() {
                    return real_name;
                }

                public String getUser_id() {
                    return user_id;
                }
            }
        }
    }
}
