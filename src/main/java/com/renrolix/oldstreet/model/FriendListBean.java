/*
 * Holds one page of user profiles with a total count, reached through
 * getGet_followed_user_response(), getUser_profile_list() and getUser_profile(). Each profile
 * carries its own tag list type, and two of its fields can change after the object is built: the
 * public cancleFocus flag and realname_first_letter through its setter. Callers must allow null at
 * each object level of the chain.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.user.followed.each.other.list.get (StringHttp), as the screens read it.
 */
public class FriendListBean implements Serializable {
    private GetFollowedUserResponseBean get_followed_user_response;

    public GetFollowedUserResponseBean getGet_followed_user_response() {
        return get_followed_user_response;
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
                /**
                 * Only this profile class has a mobile field; the same-named profile class in
                 * FansBean does not.
                 */
                private String mobile;
                private String realname;
                /**
                 * Unlike the other profile fields, this one has a setter, so a caller can fill it
                 * in or replace it after the object is built; code that groups or sorts by it sees
                 * whatever value was last set.
                 */
                private String realname_first_letter;
                private String summary;
                private int user_id;
                private UserTagsBean user_tags;

                public String getAvatar() {
                    return avatar;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getRealname() {
                    return realname;
                }

                public String getRealname_first_letter() {
                    return realname_first_letter;
                }

                public void setRealname_first_letter(String realname_first_letter) {
                    this.realname_first_letter = realname_first_letter;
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
                    private List<UserTagBean> user_tag;

                    public List<UserTagBean> getUser_tag() {
                        return user_tag;
                    }

                    /**
                     * FriendListBean declares its own UserTagBean with just a name, unlike
                     * FansBean and FocusBean, which reuse UserBean's tag type.
                     */
                    public static class UserTagBean implements Serializable {
                        private String name;

                        public String getName() {
                            return name;
                        }
                    }
                }
            }
        }
    }
}
