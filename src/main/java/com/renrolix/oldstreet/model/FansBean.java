package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.user.followed.status.get, duoshu.user.followed.list.get, yun.user.followed.me.list.get.
 */
public class FansBean implements Serializable {

    private GetFollowedUserResponseBean get_followed_user_response;
    private GetFollowedMeListResponseBean get_followed_me_list_response;
    private BoolResultResponseBean bool_result_response;

    public GetFollowedUserResponseBean getGet_followed_user_response() {
        return get_followed_user_response;
    }

    public void setGet_followed_user_response(GetFollowedUserResponseBean get_followed_user_response) {
        this.get_followed_user_response = get_followed_user_response;
    }

    public GetFollowedMeListResponseBean getGet_followed_me_list_response() {
        return get_followed_me_list_response;
    }

    public void setGet_followed_me_list_response(GetFollowedMeListResponseBean get_followed_me_list_response) {
        this.get_followed_me_list_response = get_followed_me_list_response;
    }

    public BoolResultResponseBean getBool_result_response() {
        return bool_result_response;
    }

    public void setBool_result_response(BoolResultResponseBean bool_result_response) {
        this.bool_result_response = bool_result_response;
    }

    public static class GetFollowedMeListResponseBean implements Serializable {

        private FollowMeUserProfileListBean follow_me_user_profile_list;

        public FollowMeUserProfileListBean getFollow_me_user_profile_list() {
            return follow_me_user_profile_list;
        }

        public void setFollow_me_user_profile_list(FollowMeUserProfileListBean follow_me_user_profile_list) {
            this.follow_me_user_profile_list = follow_me_user_profile_list;
        }

        public static class FollowMeUserProfileListBean implements Serializable {

            private List<FollowMeUserProfileBean> follow_me_user_profile;

            public List<FollowMeUserProfileBean> getFollow_me_user_profile() {
                return follow_me_user_profile;
            }

            public void setFollow_me_user_profile(List<FollowMeUserProfileBean> follow_me_user_profile) {
                this.follow_me_user_profile = follow_me_user_profile;
            }

            public static class FollowMeUserProfileBean implements Serializable {

                private FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean user_profile;
                private boolean is_followed_target;

                public FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean getUser_profile() {
                    return user_profile;
                }

                public void setUser_profile(FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean user_profile) {
                    this.user_profile = user_profile;
                }

                public boolean isIs_followed_target() {
                    return is_followed_target;
                }

                public void setIs_followed_target(boolean is_followed_target) {
                    this.is_followed_target = is_followed_target;
                }
            }
        }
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
                private String sex;
                private String realname;
                private String summary;
                private int user_id;
                private UserTagsBean user_tags;
                public boolean cancleFocus;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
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

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public UserTagsBean getUser_tags() {
                    return user_tags;
                }

                public void setUser_tags(UserTagsBean user_tags) {
                    this.user_tags = user_tags;
                }

                public boolean isCancleFocus() {
                    return cancleFocus;
                }

                public void setCancleFocus(boolean cancleFocus) {
                    this.cancleFocus = cancleFocus;
                }

                public static class UserTagsBean implements Serializable {

                    private List<UserBean.UserTagsBean.UserTagBean> user_tag;

                    public List<UserBean.UserTagsBean.UserTagBean> getUser_tag() {
                        return user_tag;
                    }

                    public void setUser_tag(List<UserBean.UserTagsBean.UserTagBean> user_tag) {
                        this.user_tag = user_tag;
                    }
                }
            }
        }
    }

    public static class BoolResultResponseBean implements Serializable {

        private boolean bool_result;

        public boolean isBool_result() {
            return bool_result;
        }

        public void setBool_result(boolean bool_result) {
            this.bool_result = bool_result;
        }
    }
}
