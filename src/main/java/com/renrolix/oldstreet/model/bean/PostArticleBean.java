/*
 * Holds one page of chat topics: a total_item count next to a list of topics, each with a creation
 * time, id, title, author and images. The shape only partly matches the topic records in
 * CollectionTourBean. Here id is a String and the author has no user_id, so the two types cannot
 * be swapped.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.im.chat.topic.get.list (StringHttp), as the screens read it.
 */
public class PostArticleBean implements Serializable {
    private GetChatTopicListResponseBean get_chat_topic_list_response;

    public GetChatTopicListResponseBean getGet_chat_topic_list_response() {
        return get_chat_topic_list_response;
    }

    public static class GetChatTopicListResponseBean implements Serializable {
        private ChatTopicsBean chat_topics;
        /**
         * total_item is a separate int that nothing here ties to the list's size; it reads as 0
         * when absent.
         */
        private int total_item;

        public ChatTopicsBean getChat_topics() {
            return chat_topics;
        }

        public int getTotal_item() {
            return total_item;
        }

        public static class ChatTopicsBean implements Serializable {
            private List<ChatTopicBean> chat_topic;

            public List<ChatTopicBean> getChat_topic() {
                return chat_topic;
            }

            public static class ChatTopicBean implements Serializable {
                /**
                 * create_time is a long and reads as 0 when missing. id is a String, so ids
                 * compare with equals, not ==.
                 */
                private long create_time;
                private FromUserBean from_user;
                private String id;
                private ImagesBean images;
                private String title;

                public long getCreate_time() {
                    return create_time;
                }

                public FromUserBean getFrom_user() {
                    return from_user;
                }

                public String getId() {
                    return id;
                }

                public ImagesBean getImages() {
                    return images;
                }

                public String getTitle() {
                    return title;
                }

                public static class FromUserBean implements Serializable {
                    private String avatar;
                    private String real_name;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getReal_name() {
                        return real_name;
                    }
                }

                public static class ImagesBean implements Serializable {
                    /**
                     * The images wrapper and its list are separate objects, either of which may be
                     * null, so taking a first picture needs checks on both and on the list's size.
                     */
                    private List<ImageBean> image;

                    public List<ImageBean> getImage() {
                        return image;
                    }

                    public static class ImageBean implements Serializable {
                        private String data;

                        public String getData() {
                            return data;
                        }
                    }
                }
            }
        }
    }
}
