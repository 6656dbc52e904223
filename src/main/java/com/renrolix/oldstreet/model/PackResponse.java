/*
 * Catch-all response envelope in which each public field stands for one possible top-level
 * response key, and the nested classes give the payload shapes. A field stays null unless
 * something fills it, so a caller reads the field for its own request and can test error_response
 * first.
 */
package com.renrolix.oldstreet.model;

public class PackResponse {

    /**
     * When non-null, code and msg with the finer sub_code and sub_msg describe a failed request,
     * so test it before reading any result field.
     */
    public ErrorResponse error_response;


    /**
     * Generic results are held by key: a number, a boolean with a url, or a string, each for
     * whichever call returns that shape.
     */
    public NumberResponse number_result_response;
    public BoolResponse bool_result_response;
    public StrResponse string_result_response;
    public EditGangResponseBean edit_gang_response;
    public AddCommonReplyResponseBean add_common_reply_response;
    public AddChatTopicReplyResponseBean add_chat_topic_reply_response;
    public AddMissionCompleteResponseBean add_mission_complete_response;

    public static class AddMissionCompleteResponseBean {
        public String request_id;
        public int result;
        public String message;

    }

    public static class AddCommonReplyResponseBean {
        public String request_id;
        public String server_now_time;
        public int common_reply_result;
    }
    public static class AddChatTopicReplyResponseBean {
        public String request_id;
        public String server_now_time;
        public int chat_topic_reply_result;
    }

    public static class ErrorResponse {
        public String code;
        public String msg;
        public String request_id;
        public String sub_code;
        public String sub_msg;
    }

    /**
     * The number and bool results are held as String, not int or boolean, so callers must parse
     * them; RongyunResponse's number result is an int instead.
     */
    public static class NumberResponse {
        public String number_result;
    }

    public static class BoolResponse {
        public String bool_result;
        public String url;
    }

    public static class StrResponse {
        public String string_result;
        public String string;
    }
    public static class EditGangResponseBean {
        public String message;
        public String request_id;
        public int result;
    }
}
