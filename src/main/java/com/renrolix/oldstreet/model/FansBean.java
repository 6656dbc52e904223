package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.user.followed.status.get, duoshu.user.followed.list.get,
 * yun.user.followed.me.list.get (StringHttp), as the screens read it.
 */
public class FansBean implements Serializable {
    private BoolResultResponseBean bool_result_response;
    private GetFollowedMeListResponseBean get_followed_me_list_response;
    private GetFollowedUserResponseBean get_followed_user_response;

    public BoolResultResponseBean getBool_result_response() {
        return bool_result_response;
    }

    public GetFollowedMeListResponseBean getGet_followed_me_list_response() {
        return get_followed_me_list_response;
    }

    public GetFollowedUserResponseBean getGet_followed_user_response() {
        return get_followed_user_response;
    }

    public static class BoolResultResponseBean implements Serializable {
        private boolean bool_result;

        public boolean isBool_result() {
            return bool_result;
        }
    }

    public static class GetFollowedMeListResponseBean implements Serializable {
        private FollowMeUserProfileListBean follow_me_user_profile_list;

        public FollowMeUserProfileListBean getFollow_me_user_profile_list() {
            return follow_me_user_profile_list;
        }

        public static class FollowMeUserProfileListBean implements Serializable {
            private List<FollowMeUserProfileBean> follow_me_user_profile;

            public List<FollowMeUserProfileBean> getFollow_me_user_profile() {
                return follow_me_user_profile;
            }

            public static class FollowMeUserProfileBean implements Serializable {
                private boolean is_followed_target;
                private FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean user_profile;

                public boolean isIs_followed_target() {
                    return is_followed_target;
                }

                public void setIs_followed_target(boolean is_followed_target) {
                    this.is_followed_target = is_followed_target;
                }

                public FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean getUser_profile() {
                    return user_profile;
                }

                public void setUser_profile(FansBean.GetFollowedUserResponseBean.UserProfileListBean.UserProfileBean user_profile) {
                    this.user_profile = user_profile;
                }
            }
        }
    }

    public static class GetFollowedUserResponseBean implements Serializable {
        private int total_item;
        private UserProfileListBean user_profile_list;

        public int getTotal_item() {
            return total_item;
        }

        public UserProfileListBean getUser_profile_list() {
            return user_profile_list;
        }

        public static class UserProfileListBean implements Serializable {
            private List<UserProfileBean> user_profile;

            public List<UserProfileBean> getUser_profile() {
                return user_profile;
            }

            public static class UserProfileBean implements Serializable {
                private String avatar;
                public boolean cancleFocus;
                private String realname;
                private String sex;
                private String summary;
                private int user_id;
                private UserTagsBean user_tags;

                public String getAvatar() {
                    return avatar;
                }

                public String getRealname() {
                    return realname;
                }

                public String getSex() {
                    return sex;
                }

                public String getSummary() {
                    return summary;
                }

                public int getUser_id() {
                    return user_id;
                }

                public UserTagsBean getUser_tags() {
                    return user_tags;
                }

                public static class UserTagsBean implements Serializable {
                    private List<UserBean.UserTagsBean.UserTagBean> user_tag;

                    public List<UserBean.UserTagsBean.UserTagBean> getUser_tag() {
                        return user_tag;
                    }
                }
            }
        }
    }
}
