/*
 * Holds the reply to an auth-condition query: four boolean checks under
 * get_user_auth_condition_response, then user_auth_condition, each false when omitted.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;

public class VIdentityRequireResponse implements Serializable {

    public GetUserAuthConditionResponseBean get_user_auth_condition_response;


    public static class GetUserAuthConditionResponseBean {
        public  String request_id;
        public UserAuthConditionBean user_auth_condition;


        public static class UserAuthConditionBean {
            public boolean is_authenticated;
            public boolean is_mobile;

            public boolean is_article_number;
            public boolean is_avatar;
        }
    }
}
