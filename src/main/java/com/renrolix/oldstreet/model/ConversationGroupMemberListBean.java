package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to yun.im.rongcloud.group.users.search.list.
 */
public class ConversationGroupMemberListBean implements Serializable {

    private GetImGroupUsersSearchListResponseBean get_im_group_users_search_list_response;

    public GetImGroupUsersSearchListResponseBean getGet_im_group_users_search_list_response() {
        return get_im_group_users_search_list_response;
    }

    public void setGet_im_group_users_search_list_response(GetImGroupUsersSearchListResponseBean get_im_group_users_search_list_response) {
        this.get_im_group_users_search_list_response = get_im_group_users_search_list_response;
    }

    public static class GetImGroupUsersSearchListResponseBean implements Serializable {

        private String total_item;
        private ImGroupUsersBean im_group_users;

        public String getTotal_item() {
            return total_item;
        }

        public void setTotal_item(String total_item) {
            this.total_item = total_item;
        }

        public ImGroupUsersBean getIm_group_users() {
            return im_group_users;
        }

        public void setIm_group_users(ImGroupUsersBean im_group_users) {
            this.im_group_users = im_group_users;
        }

        public static class ImGroupUsersBean implements Serializable {

            private List<ImGroupUserBean> im_group_user;

            public List<ImGroupUserBean> getIm_group_user() {
                return im_group_user;
            }

            public void setIm_group_user(List<ImGroupUserBean> im_group_user) {
                this.im_group_user = im_group_user;
            }

            public static class ImGroupUserBean implements Serializable {

                private String user_id;
                private String avatar;
                private String real_name;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getReal_name() {
                    return real_name;
                }

                public void setReal_name(String real_name) {
                    this.real_name = real_name;
                }
            }
        }
    }
}
