/*
 * Holds one user's profile, verification state, linked sign-in entries and tags. Most fields are
 * public and carry no getter, so screens read and write them directly; ext and user_tags are
 * private with getters only, and mobile and real_name are public yet also have getters. Nested
 * lists are reached as oauth_info_list.getOauth_info() and getUser_tags().getUser_tag(), and each
 * level can be null.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * UserTagsBean.UserTagBean is also used as the tag type by TourBean's author entries.
 */
public class UserBean implements Serializable {
    public String authenticated_name;
    public int authenticated_state;
    public String avatar;
    public String birthday;
    public String city;
    private String ext;
    public String fail_reason;
    public String id_card;
    public String id_card_image;
    public boolean is_set_password;
    public String mobile;
    public OauthInfoListBean oauth_info_list;
    public String province;
    public String real_name;
    public String sex;
    public String summary;
    /**
     * A string here, unlike the int user_id in the topic and search answers, so comparing ids
     * across them needs a conversion.
     */
    public String user_id;
    private UserTagsBean user_tags;

    public String getExt() {
        return ext;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReal_name() {
        return real_name;
    }

    public UserTagsBean getUser_tags() {
        return user_tags;
    }

    public static class OauthInfoListBean implements Serializable {
        private List<OauthInfoBean> oauth_info;

        public List<OauthInfoBean> getOauth_info() {
            return oauth_info;
        }

        /**
         * Both fields are strings with getters only.
         */
        public static class OauthInfoBean implements Serializable {
            private String auth_type;
            private String common_info;

            public String getAuth_type() {
                return auth_type;
            }

            public String getCommon_info() {
                return common_info;
            }
        }
    }

    public static class UserTagsBean implements Serializable {
        private List<UserTagBean> user_tag;

        public List<UserTagBean> getUser_tag() {
            return user_tag;
        }

        /**
         * Carries just a name; shared with TourBean, so a change here also changes what topic
         * authors carry.
         */
        public static class UserTagBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
