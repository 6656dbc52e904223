/*
 * Describes the JSON reply envelope the server sends for many user and account calls. Each reply
 * is parsed into one UserResponse, and a field is filled only when the reply carries its key;
 * every other field stays null, 0 or false. Gson matches keys to field names, or to the name given
 * in @SerializedName, and reads the fields directly, so the getters and setters on the private
 * fields play no part in parsing. Nested static classes mirror the inner JSON objects. Several
 * fields are typed UserResponse again, so the same field set is read one level down.
 */
package com.renrolix.oldstreet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户登陆注册类
 */

public class UserResponse implements Serializable{

    /**
     * Typed Object so that both a numeric and a text code parse. With Gson's default handling, a
     * JSON 200 arrives as the Double 200.0 and "200" arrives as a String, so any comparison must
     * handle both forms.
     */
    public Object code;

    public Object msg;

    /**
     * Like code and msg, sub_code and sub_msg stay null unless the reply carries them at the top
     * level.
     */
    public Object sub_code;

    public Object sub_msg;

    /**
     * Filled from the login_response object. Token and user_id stay strings even if the server
     * sends numbers, because Gson reads a JSON number into a String field as its text.
     */
    public LoginResponseBean login_response;


    public StringResultResponseBean string_result_response;


    public ErrorResponseBean error_response;

    /**
     * Uses the same bean type as the user field below. Which of the two gets filled depends on
     * whether the reply's key is get_user_response or user.
     */
    public UserInfoBean get_user_response;


    public CityResponse get_cities_response;

    public getItemCat get_item_cats_response;

    /**
     * user_response, userResponse and get_user_welfare_response all reuse this class, so the
     * nested object is read with the full field set. For example, a user_welfares object inside
     * get_user_welfare_response lands in get_user_welfare_response.user_welfares.
     */
    public  UserResponse user_response;

    /**
     * Matches only the exact key userResponse, not user_response, so Gson fills the two fields
     * independently of each other.
     */
    public UserResponse userResponse;

    public UserAuthResponseBean user_auth_response;

    public UserInfoBean user;

    public ModifyAvatarResponseBean modify_avatar_response;


    public BoolResultResponse bool_result_response;

    public NumberResultResponse number_result_response;

    public GetAccessTokenResponseBean get_access_token_response;




    /**
     * The nested like result is a real boolean, unlike the text-typed results in
     * BoolResultResponse.
     */
    public AddLikeResponseBean  add_chat_topic_like_response;
    /**
     * This is the top-level request_id. Several nested beans carry their own request_id, and Gson
     * fills those separately.
     */
    public String request_id;

    public GetTokenResponseBean get_token_response;

    /**
     * Typed Object, so it holds whatever JSON type arrives: a String, a Double, a Boolean, a map
     * for an object or a list for an array.
     */
    public Object notice_result;

    public GetBandBanksResponseBean get_band_banks_response;

    public GetImGroupResponseBean get_im_group_response;

    public UserWelfaresBean user_welfares;
    /**
     * is_send and is_attention read as 0 when the reply omits them, so 0 cannot distinguish an
     * absent key from an explicit 0.
     */
    public int is_send;
    public int is_attention;

    public UserResponse get_user_welfare_response;
    public OauthLoginResponse oauth2_login_response;


    /**
     * first_login is false both when the server sends false and when the key is missing.
     */
    public static class LoginResponseBean implements Serializable {
        public String token;
        public boolean first_login;
        public String user_id;
        public String msg;
    }


    /**
     * item_cat is a raw ArrayList, so Gson fills it with generic values: each JSON object becomes
     * a map and each number a Double. The self-typed item_cats field lets the same class read a
     * reply wrapped one level deeper, such as {"item_cats":{"item_cat":[...]}}.
     */
    public static class getItemCat implements  Serializable{
        public ArrayList item_cat;
        public getItemCat item_cats;
    }


    public static class StringResultResponseBean implements Serializable {
        public String string_result;
    }


    public static class AddLikeResponseBean implements Serializable{
        public boolean chat_topic_like_result;
        public String request_id;
        public String server_now_time;
    }

    /**
     * bool_result is kept as text, because Gson turns a JSON true into the string "true"; a check
     * on it must compare strings rather than booleans.
     */
    public static class BoolResultResponse implements Serializable{
        public String bool_result;

    }


    /**
     * number_result is kept as text, so a JSON 5 arrives as "5" and must be parsed before any
     * arithmetic.
     */
    public static class NumberResultResponse implements Serializable {
        public String number_result;
    }


    /**
     * other_user_logged_in is text, and login_record, when present, gives the session's client,
     * device, login type and time, all as strings.
     */
    public static class UserAuthResponseBean implements Serializable{
        public String other_user_logged_in;
        public LoginRecordBean login_record;
        public String request_id;

        public String userid;

        public String username;

        public static class LoginRecordBean implements Serializable {
            public String client_info;
            public String device_id;
            public String login_type;
            public String login_time;
        }
    }



    public static class ModifyAvatarResponseBean implements Serializable {
        /**
         * Maps the JSON key request_id onto request_idX; the private-field beans below use the
         * same rename.
         */
        @SerializedName("request_id")
        public String request_idX;
        public String bool_result;
        public String server_now_time;
        public String url;
    }

    public static class GetTokenResponseBean {
        public String token;
    }


    public static  class GetAccessTokenResponseBean {
        public String user_token;
        public String request_id;
        public String server_now_time;

    }

    /**
     * The bank list is wrapped twice, so a reader walks get_band_banks_response.banks.bank. Either
     * wrapper is null when the reply omits it.
     */
    public static class GetBandBanksResponseBean implements Serializable {
        public BanksBean banks;
        public String request_id;
        public static class BanksBean implements Serializable{
            public List<BankBean> bank;
            public static class BankBean implements Serializable{
                public String account_name;
                public String phone;
                public String create_time;
                public String id;
                public String bank_name;
                public String real_name;
                public String bank_account;
                public String id_card;
            }
        }
    }


    /**
     * Private, unlike the fields above, so outside code reaches it only through the accessor pair.
     * Gson still fills it by reflection from the add_common_reply_response key.
     */
    private AddCommonReplyResponseBean add_common_reply_response;

    public AddCommonReplyResponseBean getAdd_common_reply_response() {
        return add_common_reply_response;
    }

    public void setAdd_common_reply_response(AddCommonReplyResponseBean add_common_reply_response) {
        this.add_common_reply_response = add_common_reply_response;
    }

    public static class AddCommonReplyResponseBean {
        /**
         * Reads as 0 when the key is absent.
         */
        private int common_reply_result;
        @SerializedName("request_id")
        private String request_idX;
        private String server_now_time;

        public int getCommon_reply_result() {
            return common_reply_result;
        }

        public void setCommon_reply_result(int common_reply_result) {
            this.common_reply_result = common_reply_result;
        }

        public String getRequest_idX() {
            return request_idX;
        }

        public void setRequest_idX(String request_idX) {
            this.request_idX = request_idX;
        }

        public String getServer_now_time() {
            return server_now_time;
        }

        public void setServer_now_time(String server_now_time) {
            this.server_now_time = server_now_time;
        }
    }


    /**
     * Filled from get_official_service_info_response; the profile itself sits one level deeper, in
     * official_service_info.
     */
    private GetOfficialServiceInfoResponseBean get_official_service_info_response;

    public GetOfficialServiceInfoResponseBean getGet_official_service_info_response() {
        return get_official_service_info_response;
    }

    public void setGet_official_service_info_response(GetOfficialServiceInfoResponseBean get_official_service_info_response) {
        this.get_official_service_info_response = get_official_service_info_response;
    }

    public static class GetOfficialServiceInfoResponseBean {
        private OfficialServiceInfoBean official_service_info;
        @SerializedName("request_id")
        private String request_idX;

        public OfficialServiceInfoBean getOfficial_service_info() {
            return official_service_info;
        }

        public void setOfficial_service_info(OfficialServiceInfoBean official_service_info) {
            this.official_service_info = official_service_info;
        }

        public String getRequest_idX() {
            return request_idX;
        }

        public void setRequest_idX(String request_idX) {
            this.request_idX = request_idX;
        }

        public static class OfficialServiceInfoBean {
            /**
             * user_id is an int here, while the other beans in this class keep user ids as
             * strings; a missing value reads as 0.
             */
            private int user_id;
            private String avatar;
            private String username;
            private String realname;
            private String sex;
            private String summary;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }
        }
    }



    /**
     * A non-static inner class, as are ImGroupBean, GroupUsersBean and GroupUsersListBean, so Java
     * code needs an enclosing instance to construct one. It repeats the envelope's status fields,
     * but with sub_code typed String.
     */
    public class  GetImGroupResponseBean implements Serializable {

        public ImGroupBean im_group;
        public String request_id;
        public Object notice_result;
        public Object code;
        public String sub_code;
        public Object sub_msg;
        public Object msg;

        public class ImGroupBean implements Serializable{

            public String group_name;
            public String sg_id;
            public String group_id;
            public String avatar;
            public String group_pic;
            public GroupUsersBean group_users;

            public class GroupUsersBean implements Serializable {
                public List<GroupUsersListBean> group_user;

                public class GroupUsersListBean implements Serializable{

                    public String GroupId;
                    public String user_phone;
                    public String Id;
                    public String user_realname;
                    public String user_pic;
                    public String User_Id;
                    public String user_sex;
                }
            }
        }
    }


    /**
     * Each welfare entry is a key/value pair; value is an int and reads as 0 when it is missing.
     */
    public static class UserWelfaresBean {
        public List<UserWelfareBean> user_welfare;

        public static class UserWelfareBean {
            public String key;
            public int value;
        }
    }
    /**
     * Holds the same three login fields as LoginResponseBean, without msg, read from the
     * oauth2_login_response key.
     */
    public static class OauthLoginResponse{
        public String user_id;
        public boolean first_login;
        public String token;
    }



    //版本更新
    private GetTheLatestVersionRequestBean get_the_latest_version_request;

    public GetTheLatestVersionRequestBean getGet_the_latest_version_request() {
        return get_the_latest_version_request;
    }

    public void setGet_the_latest_version_request(GetTheLatestVersionRequestBean get_the_latest_version_request) {
        this.get_the_latest_version_request = get_the_latest_version_request;
    }


    /**
     * The version-update payload, read from the key get_the_latest_version_request. version holds
     * the details and is null when the reply lacks them.
     */
    public static class GetTheLatestVersionRequestBean {

        @SerializedName("request_id")
        private String request_idX;
        private String server_now_time;
        private VersionBean version;

        public String getRequest_idX() {
            return request_idX;
        }

        public void setRequest_idX(String request_idX) {
            this.request_idX = request_idX;
        }

        public String getServer_now_time() {
            return server_now_time;
        }

        public void setServer_now_time(String server_now_time) {
            this.server_now_time = server_now_time;
        }

        public VersionBean getVersion() {
            return version;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }


        public static class VersionBean {

            private int id;
            private int sys_id;
            private String type;
            private String version;
            /**
             * Defaults to false when absent, so a missing flag reads the same as an explicit false
             * through isIs_enforce_update.
             */
            private boolean is_enforce_update;
            private String note;
            private String url;
            private String update_time;
            private String create_time;

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSys_id() {
                return sys_id;
            }

            public void setSys_id(int sys_id) {
                this.sys_id = sys_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public boolean isIs_enforce_update() {
                return is_enforce_update;
            }

            public void setIs_enforce_update(boolean is_enforce_update) {
                this.is_enforce_update = is_enforce_update;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }
    }


}
