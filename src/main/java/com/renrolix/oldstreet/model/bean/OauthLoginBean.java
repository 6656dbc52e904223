/*
 * Wraps a login response whose public fields carry a user id, a first-login flag, a request id, a
 * token and the server time, all read and written directly.
 */
package com.renrolix.oldstreet.model.bean;

public class OauthLoginBean {

    private Oauth2LoginResponseBean oauth2_login_response;

    public Oauth2LoginResponseBean getOauth2_login_response() {
        return oauth2_login_response;
    }

    public void setOauth2_login_response(Oauth2LoginResponseBean oauth2_login_response) {
        this.oauth2_login_response = oauth2_login_response;
    }

    public static class Oauth2LoginResponseBean {

        public int user_id;
        public boolean first_login;
        public String request_id;
        public String token;
        public String server_now_time;

    }
}
