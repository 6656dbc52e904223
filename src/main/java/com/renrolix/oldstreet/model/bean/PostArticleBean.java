package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.im.chat.topic.get.list.
 */
public class PostArticleBean implements Serializable {

    private GetChatTopicListResponseBean get_chat_topic_list_response;

    public GetChatTopicListResponseBean getGet_chat_topic_list_response() {
        return get_chat_topic_list_response;
    }

    public void setGet_chat_topic_list_response(GetChatTopicListResponseBean get_chat_topic_list_response) {
        this.get_chat_topic_list_response = get_chat_topic_list_response;
    }

    public static class GetChatTopicListResponseBean implements Serializable {

        private ChatTopicsBean chat_topics;
        private int total_item;

        public ChatTopicsBean getChat_topics() {
            return chat_topics;
        }

        public void setChat_topics(ChatTopicsBean chat_topics) {
            this.chat_topics = chat_topics;
        }

        public int getTotal_item() {
            return total_item;
        }

        public void setTotal_item(int total_item) {
            this.total_item = total_item;
        }

        public static class ChatTopicsBean implements Serializable {

            private List<ChatTopicBean> chat_topic;

            public List<ChatTopicBean> getChat_topic() {
                return chat_topic;
            }

            public void setChat_topic(List<ChatTopicBean> chat_topic) {
                this.chat_topic = chat_topic;
            }

            public static class ChatTopicBean implements Serializable {

                private String title;
                private int create_time;
                private FromUserBean from_user;
                private ImagesBean images;
                private String id;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(int create_time) {
                    this.create_time = create_time;
                }

                public FromUserBean getFrom_user() {
                    return from_user;
                }

                public void setFrom_user(FromUserBean from_user) {
                    this.from_user = from_user;
                }

                public ImagesBean getImages() {
                    return images;
                }

                public void setImages(ImagesBean images) {
                    this.images = images;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public static class ImagesBean implements Serializable {

                    private List<ImageBean> image;

                    public List<ImageBean> getImage() {
                        return image;
                    }

                    public void setImage(List<ImageBean> image) {
                        this.image = image;
                    }

                    public static class ImageBean implements Serializable {

                        private String data;

                        public String getData() {
                            return data;
                        }

                        public void setData(String data) {
                            this.data = data;
                        }
                    }
                }

                public static class FromUserBean implements Serializable {

                    private String real_name;
                    private String avatar;

                    public String getReal_name() {
                        return real_name;
                    }

                    public void setReal_name(String real_name) {
                        this.real_name = real_name;
                    }

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }
                }
            }
        }
    }
}
