/*
 * Shared reply shape for the add and delete collect calls, which both use
 * AddCommonCollectResponseBean, and for deleting a chat topic, whose nested class reports
 * chat_topic_result instead.
 */
package com.renrolix.oldstreet.model.bean;

public class CollectResponse {

   public AddCommonCollectResponseBean add_common_collect_response;
   public AddCommonCollectResponseBean delete_common_collect_response;
   public DeleteChatTopicResponseBean delete_chat_topic_response;

   public static class AddCommonCollectResponseBean {
      public int common_collect_result;
      public String request_id;
      public String server_now_time;

   }
   public static class DeleteChatTopicResponseBean {
      public int chat_topic_result;
      public String request_id;
      public String server_now_time;

   }
}
