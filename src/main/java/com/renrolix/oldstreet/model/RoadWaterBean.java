/*
 * Mirrors a nested answer: a wrapper holds a count and a list object, and the list object holds
 * the file entries. Screens walk getGet_chat_topic_file_list_response, then getChat_topic_files,
 * then getChat_topic_file, and any level that was not filled comes back null, so each step needs
 * its own check. Every field has a getter and no setter, so screens read these values but cannot
 * change them.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.im.chat.topic.file.get.list (StringHttp), as the screens read it.
 */
public class RoadWaterBean implements Serializable {
    private GetChatTopicFileListResponseBean get_chat_topic_file_list_response;

    public GetChatTopicFileListResponseBean getGet_chat_topic_file_list_response() {
        return get_chat_topic_file_list_response;
    }

    public static class GetChatTopicFileListResponseBean implements Serializable {
        private ChatTopicFilesBean chat_topic_files;
        /**
         * Kept apart from the entry list, and nothing here ties it to that list's size.
         */
        private int total_item;

        public ChatTopicFilesBean getChat_topic_files() {
            return chat_topic_files;
        }

        public int getTotal_item() {
            return total_item;
        }

        public static class ChatTopicFilesBean implements Serializable {
            private List<ChatTopicFileBean> chat_topic_file;

            public List<ChatTopicFileBean> getChat_topic_file() {
                return chat_topic_file;
            }

            /**
             * One file entry. Fields that were never filled keep Java defaults: 0 for the numbers
             * and null for the strings.
             */
            public static class ChatTopicFileBean implements Serializable {
                private double distance;
                private String file_ext;
                private int file_type;
                private String file_uid;
                private int id;
                private int topic_id;

                public double getDistance() {
                    return distance;
                }

                public String getFile_ext() {
                    return file_ext;
                }

                public int getFile_type() {
                    return file_type;
                }

                public String getFile_uid() {
                    return file_uid;
                }

                public int getId() {
                    return id;
                }

                public int getTopic_id() {
                    return topic_id;
                }
            }
        }
    }
}
