package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.user.followed.each.other.list.get.
 */
public class FriendListBean implements Serializable {

    private GetFollowedUserResponseBean get_followed_user_response;

    public GetFollowedUserResponseBean getGet_followed_user_response() {
        return get_followed_user_response;
    }

    public void setGet_followed_user_response(GetFollowedUserResponseBean get_followed_user_response) {
        this.get_followed_user_response = get_followed_user_response;
    }

    public static class GetFollowedUserResponseBean implements Serializable {

        private UserProfileListBean user_profile_list;
        private int total_item;

        public UserProfileListBean getUser_profile_list() {
            return user_profile_list;
        }

        public void setUser_profile_list(UserProfileListBean user_profile_list) {
            this.user_profile_list = user_profile_list;
        }

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public static class UserProfileListBean implements Serializable {

            private List<UserProfileBean> user_profile;

            public List<UserProfileBean> getUser_profile() {
                return user_profile;
            }

            public void setUser_profile(List<UserProfileBean> user_profile) {
                this.user_profile = user_profile;
            }

            public static class UserProfileBean implements Serializable {

                private String avatar;
                private String realname;
                private String summary;
                public boolean cancleFocus;
                private long user_id;
                private UserTagsBean user_tags;
                private String realname_first_letter;
                private String mobile;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getRealname() {
                    return realname;
                }

                public void setRealname(String realname) {
                    this.realname = realname;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public boolean isCancleFocus() {
                    return cancleFocus;
                }

                public void setCancleFocus(boolean cancleFocus) {
                    this.cancleFocus = cancleFocus;
                }

                public long getUser_id() {
                    return user_id;
                }

                public void setUser_id(long user_id) {
                    this.user_id = user_id;
                }

                public UserTagsBean getUser_tags() {
                    return user_tags;
                }

                public void setUser_tags(UserTagsBean user_tags) {
                    this.user_tags = user_tags;
                }

                public String getRealname_first_letter() {
                    return realname_first_letter;
                }

                public void setRealname_first_letter(String realname_first_letter) {
                    this.realname_first_letter = realname_first_letter;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public static class UserTagsBean implements Serializable {

                    private List<UserTagBean> user_tag;

                    public List<UserTagBean> getUser_tag() {
                        return user_tag;
                    }

                    public void setUser_tag(List<UserTagBean> user_tag) {
                        this.user_tag = user_tag;
                    }

                    public static class UserTagBean implements Serializable {

                        private String name;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }
            }
        }
    }
}
