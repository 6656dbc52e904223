/*
 * Wraps a UserBean with a request id and server time under get_user_response; unset fields read
 * null.
 */
package com.renrolix.oldstreet.model;

public class LoginResponse {

    public GetUserResponseBean get_user_response;

    public static class GetUserResponseBean {
        public String request_id;
        public String server_now_time;
        public UserBean user;

    }
}
