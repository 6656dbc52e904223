package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile, as get_user_response.user gives it; posted on "LOGIN_SUCCESS".
 */
public class UserBean implements Serializable {

    public String mobile;
    public int authenticated_state;
    public String fail_reason;
    public String real_name;
    public String avatar;
    public boolean is_set_password;
    public OauthInfoListBean oauth_info_list;
    public String authenticated_name;
    public String id_card;
    public String user_id;
    public String sex;
    public String birthday;
    public String province;
    public String city;
    public String summary;
    public String id_card_image;
    private String ext;
    private UserTagsBean user_tags;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAuthenticated_state() {
        return authenticated_state;
    }

    public void setAuthenticated_state(int authenticated_state) {
        this.authenticated_state = authenticated_state;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isIs_set_password() {
        return is_set_password;
    }

    public void setIs_set_password(boolean is_set_password) {
        this.is_set_password = is_set_password;
    }

    public OauthInfoListBean getOauth_info_list() {
        return oauth_info_list;
    }

    public void setOauth_info_list(OauthInfoListBean oauth_info_list) {
        this.oauth_info_list = oauth_info_list;
    }

    public String getAuthenticated_name() {
        return authenticated_name;
    }

    public void setAuthenticated_name(String authenticated_name) {
        this.authenticated_name = authenticated_name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getId_card_image() {
        return id_card_image;
    }

    public void setId_card_image(String id_card_image) {
        this.id_card_image = id_card_image;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public UserTagsBean getUser_tags() {
        return user_tags;
    }

    public void setUser_tags(UserTagsBean user_tags) {
        this.user_tags = user_tags;
    }

    public static class OauthInfoListBean implements Serializable {

        private List<OauthInfoBean> oauth_info;

        public List<OauthInfoBean> getOauth_info() {
            return oauth_info;
        }

        public void setOauth_info(List<OauthInfoBean> oauth_info) {
            this.oauth_info = oauth_info;
        }

        public static class OauthInfoBean implements Serializable {

            private String auth_type;
            private String common_info;

            public String getAuth_type() {
                return auth_type;
            }

            public void setAuth_type(String auth_type) {
                this.auth_type = auth_type;
            }

            public String getCommon_info() {
                return common_info;
            }

            public void setCommon_info(String common_info) {
                this.common_info = common_info;
            }
        }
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
