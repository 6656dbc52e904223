package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.im.chat.topic.get.list, yun.im.chat.topic.my.get.list.
 */
public class TourBean implements Serializable {

    private FindMainPageTravelsResponseBean find_main_page_travels_response;
    private GetChatTopicMyListResponseBean get_chat_topic_my_list_response;
    private GetChatTopicListResponseBean get_chat_topic_list_response;

    public FindMainPageTravelsResponseBean getFind_main_page_travels_response() {
        return find_main_page_travels_response;
    }

    public void setFind_main_page_travels_response(FindMainPageTravelsResponseBean find_main_page_travels_response) {
        this.find_main_page_travels_response = find_main_page_travels_response;
    }

    public GetChatTopicMyListResponseBean getGet_chat_topic_my_list_response() {
        return get_chat_topic_my_list_response;
    }

    public void setGet_chat_topic_my_list_response(GetChatTopicMyListResponseBean get_chat_topic_my_list_response) {
        this.get_chat_topic_my_list_response = get_chat_topic_my_list_response;
    }

    public GetChatTopicListResponseBean getGet_chat_topic_list_response() {
        return get_chat_topic_list_response;
    }

    public void setGet_chat_topic_list_response(GetChatTopicListResponseBean get_chat_topic_list_response) {
        this.get_chat_topic_list_response = get_chat_topic_list_response;
    }

    public static class ChatTopicBean implements Serializable {

        private long id;
        private int create_time;
        private int visits;
        private int like_count;
        private int reply_count;
        private int collect_count;
        private String title;
        private OutAddressCountBean out_address_count;
        private FilesBean files;
        private boolean is_thumb_up;
        private boolean is_collect;
        private String content;
        private ImagesBean images;
        private FromUserBean from_user;
        private String extend;
        private boolean is_follow;
        private int modify_time;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getVisits() {
            return visits;
        }

        public void setVisits(int visits) {
            this.visits = visits;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getReply_count() {
            return reply_count;
        }

        public void setReply_count(int reply_count) {
            this.reply_count = reply_count;
        }

        public int getCollect_count() {
            return collect_count;
        }

        public void setCollect_count(int collect_count) {
            this.collect_count = collect_count;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public OutAddressCountBean getOut_address_count() {
            return out_address_count;
        }

        public void setOut_address_count(OutAddressCountBean out_address_count) {
            this.out_address_count = out_address_count;
        }

        public FilesBean getFiles() {
            return files;
        }

        public void setFiles(FilesBean files) {
            this.files = files;
        }

        public boolean isIs_thumb_up() {
            return is_thumb_up;
        }

        public void setIs_thumb_up(boolean is_thumb_up) {
            this.is_thumb_up = is_thumb_up;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public void setIs_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ImagesBean getImages() {
            return images;
        }

        public void setImages(ImagesBean images) {
            this.images = images;
        }

        public FromUserBean getFrom_user() {
            return from_user;
        }

        public void setFrom_user(FromUserBean from_user) {
            this.from_user = from_user;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public int getModify_time() {
            return modify_time;
        }

        public void setModify_time(int modify_time) {
            this.modify_time = modify_time;
        }

        public static class FilesBean implements Serializable {

            private List<FileBean> file;

            public List<FileBean> getFile() {
                return file;
            }

            public void setFile(List<FileBean> file) {
                this.file = file;
            }

            public static class FileBean implements Serializable {

                private boolean is_cover;
                private int file_type;
                private String file_ext;
                private double latitude;
                private double longitude;
                private String out_address_name;
                private String post_time;
                private String file_uid;

                public boolean isIs_cover() {
                    return is_cover;
                }

                public void setIs_cover(boolean is_cover) {
                    this.is_cover = is_cover;
                }

                public int getFile_type() {
                    return file_type;
                }

                public void setFile_type(int file_type) {
                    this.file_type = file_type;
                }

                public String getFile_ext() {
                    return file_ext;
                }

                public void setFile_ext(String file_ext) {
                    this.file_ext = file_ext;
                }

                public double getLatitude() {
                    return latitude;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }

                public double getLongitude() {
                    return longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public String getOut_address_name() {
                    return out_address_name;
                }

                public void setOut_address_name(String out_address_name) {
                    this.out_address_name = out_address_name;
                }

                public String getPost_time() {
                    return post_time;
                }

                public void setPost_time(String post_time) {
                    this.post_time = post_time;
                }

                public String getFile_uid() {
                    return file_uid;
                }

                public void setFile_uid(String file_uid) {
                    this.file_uid = file_uid;
                }
            }
        }

        public static class FromUserBean implements Serializable {

            private int user_id;
            private String avatar;
            private String real_name;
            private UserTagsBean user_tags;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public UserTagsBean getUser_tags() {
                return user_tags;
            }

            public void setUser_tags(UserTagsBean user_tags) {
                this.user_tags = user_tags;
            }

            public static class UserTagsBean implements Serializable {

                private List<UserBean.UserTagsBean.UserTagBean> user_tag;

                public List<UserBean.UserTagsBean.UserTagBean> getUser_tag() {
                    return user_tag;
                }

                public void setUser_tag(List<UserBean.UserTagsBean.UserTagBean> user_tag) {
                    this.user_tag = user_tag;
                }
            }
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

        public static class OutAddressCountBean implements Serializable {

            private int city_count;
            private float distance_count;

            public int getCity_count() {
                return city_count;
            }

            public void setCity_count(int city_count) {
                this.city_count = city_count;
            }

            public float getDistance_count() {
                return distance_count;
            }

            public void setDistance_count(float distance_count) {
                this.distance_count = distance_count;
            }
        }
    }

    public static class FindMainPageTravelsResponseBean implements Serializable {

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
        }
    }

    public static class GetChatTopicMyListResponseBean implements Serializable {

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
        }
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
        }
    }
}
