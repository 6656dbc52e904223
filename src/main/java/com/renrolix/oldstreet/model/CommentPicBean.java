/*
 * Holds a common reply list response whose entries reuse ChatTopicReplyBean, so each entry may
 * carry its own nested replies. total_item is stored apart from the list, and nothing here keeps
 * the two equal.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class CommentPicBean implements Serializable {

    public GetCommonReplyListResponseBean get_common_reply_list_response;

    public static class GetCommonReplyListResponseBean implements Serializable {

        public CommonReplysBean common_replys;
        public String request_id;
        public String server_now_time;
        public int total_item;

        public static class CommonReplysBean implements Serializable {

            public List<ChatTopicReplyBean> common_reply;

        }
    }
}
