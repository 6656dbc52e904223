package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.im.rongcloud.group.get.
 */
public class ConversationGroupInfoBean implements Serializable {

    private GetImGroupResponseBean get_im_group_response;
    public ErrorResponseBean error_response;

    public GetImGroupResponseBean getGet_im_group_response() {
        return get_im_group_response;
    }

    public void setGet_im_group_response(GetImGroupResponseBean get_im_group_response) {
        this.get_im_group_response = get_im_group_response;
    }

    public ErrorResponseBean getError_response() {
        return error_response;
    }

    public void setError_response(ErrorResponseBean error_response) {
        this.error_response = error_response;
    }

    public static class GetImGroupResponseBean implements Serializable {

        private ImGroupBean im_group;

        public ImGroupBean getIm_group() {
            return im_group;
        }

        public void setIm_group(ImGroupBean im_group) {
            this.im_group = im_group;
        }

        public static class ImGroupBean implements Serializable {

            private GroupUsersBean group_users;
            private String group_name;
            private String creator_id;
            private String avatar;
            private String notice;
            private String group_id;
            private String sg_id;

            public GroupUsersBean getGroup_users() {
                return group_users;
            }

            public void setGroup_users(GroupUsersBean group_users) {
                this.group_users = group_users;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public String getCreator_id() {
                return creator_id;
            }

            public void setCreator_id(String creator_id) {
                this.creator_id = creator_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getSg_id() {
                return sg_id;
            }

            public void setSg_id(String sg_id) {
                this.sg_id = sg_id;
            }

            public static class GroupUsersBean implements Serializable {

                private List<GroupUserBean> group_user;

                public List<GroupUserBean> getGroup_user() {
                    return group_user;
                }

                public void setGroup_user(List<GroupUserBean> group_user) {
                    this.group_user = group_user;
                }

                public static class GroupUserBean implements Serializable {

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
}
