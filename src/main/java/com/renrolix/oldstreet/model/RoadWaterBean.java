package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.im.chat.topic.file.get.list.
 */
public class RoadWaterBean implements Serializable {

    private GetChatTopicFileListResponseBean get_chat_topic_file_list_response;

    public GetChatTopicFileListResponseBean getGet_chat_topic_file_list_response() {
        return get_chat_topic_file_list_response;
    }

    public void setGet_chat_topic_file_list_response(GetChatTopicFileListResponseBean get_chat_topic_file_list_response) {
        this.get_chat_topic_file_list_response = get_chat_topic_file_list_response;
    }

    public static class GetChatTopicFileListResponseBean implements Serializable {

        private ChatTopicFilesBean chat_topic_files;
        private int total_item;

        public ChatTopicFilesBean getChat_topic_files() {
            return chat_topic_files;
        }

        public void setChat_topic_files(ChatTopicFilesBean chat_topic_files) {
            this.chat_topic_files = chat_topic_files;
        }

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public static class ChatTopicFilesBean implements Serializable {

            private List<ChatTopicFileBean> chat_topic_file;

            public List<ChatTopicFileBean> getChat_topic_file() {
                return chat_topic_file;
            }

            public void setChat_topic_file(List<ChatTopicFileBean> chat_topic_file) {
                this.chat_topic_file = chat_topic_file;
            }

            public static class ChatTopicFileBean implements Serializable {

                private int file_type;
                private int id;
                private String file_ext;
                private String file_uid;
                private int topic_id;
                private double distance;

                public int getFile_type() {
                    return file_type;
                }

                public void setFile_type(int file_type) {
                    this.file_type = file_type;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getFile_ext() {
                    return file_ext;
                }

                public void setFile_ext(String file_ext) {
                    this.file_ext = file_ext;
                }

                public String getFile_uid() {
                    return file_uid;
                }

                public void setFile_uid(String file_uid) {
                    this.file_uid = file_uid;
                }

                public int getTopic_id() {
                    return topic_id;
                }

                public void setTopic_id(int topic_id) {
                    this.topic_id = topic_id;
                }

                public double getDistance() {
                    return distance;
                }

                public void setDistance(double distance) {
                    this.distance = distance;
                }
            }
        }
    }
}
