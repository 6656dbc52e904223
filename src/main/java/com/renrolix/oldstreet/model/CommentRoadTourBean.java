/*
 * Holds a topic reply list response, chat_topic_replys then chat_topic_reply. It uses the same
 * element type, ChatTopicReplyBean, as CommentPicBean, so code that handles one entry type works
 * for both. total_item is a separate count that is not kept in step with the list.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class CommentRoadTourBean implements Serializable {

    public GetChatTopicReplyListResponseBean get_chat_topic_reply_list_response;

    public static class GetChatTopicReplyListResponseBean implements Serializable {

        public ChatTopicReplysBean chat_topic_replys;
        public String request_id;
        public String server_now_time;
        public int total_item;

        public static class ChatTopicReplysBean implements Serializable {

            public List<ChatTopicReplyBean> chat_topic_reply;

        }
    }
}
