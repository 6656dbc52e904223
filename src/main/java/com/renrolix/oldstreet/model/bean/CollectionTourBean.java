package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.collect.topic.list.get.
 */
public class CollectionTourBean implements Serializable {

    private GetCollectTopicListResponseBean get_collect_topic_list_response;

    public GetCollectTopicListResponseBean getGet_collect_topic_list_response() {
        return get_collect_topic_list_response;
    }

    public void setGet_collect_topic_list_response(GetCollectTopicListResponseBean get_collect_topic_list_response) {
        this.get_collect_topic_list_response = get_collect_topic_list_response;
    }

    public static class GetCollectTopicListResponseBean implements Serializable {

        private CollectTopicListBean collect_topic_list;

        public CollectTopicListBean getCollect_topic_list() {
            return collect_topic_list;
        }

        public void setCollect_topic_list(CollectTopicListBean collect_topic_list) {
            this.collect_topic_list = collect_topic_list;
        }

        public static class CollectTopicListBean implements Serializable {

            private List<CollectTopicBean> collect_topic;

            public List<CollectTopicBean> getCollect_topic() {
                return collect_topic;
            }

            public void setCollect_topic(List<CollectTopicBean> collect_topic) {
                this.collect_topic = collect_topic;
            }

            public static class CollectTopicBean implements Serializable {

                private String title;
                private int create_time;
                private FromUserBean from_user;
                private ImagesBean images;
                private long id;
                private String location;
                private String out_address_id;
                private FilesBean files;
                private String content;
                private int like_count;
                private String reply_count;
                private boolean is_thumb_up;
                private boolean is_follow;
                private boolean is_collect;
                private OutAddressCountBean out_address_count;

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

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public String getOut_address_id() {
                    return out_address_id;
                }

                public void setOut_address_id(String out_address_id) {
                    this.out_address_id = out_address_id;
                }

                public FilesBean getFiles() {
                    return files;
                }

                public void setFiles(FilesBean files) {
                    this.files = files;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getLike_count() {
                    return like_count;
                }

                public void setLike_count(int like_count) {
                    this.like_count = like_count;
                }

                public String getReply_count() {
                    return reply_count;
                }

                public void setReply_count(String reply_count) {
                    this.reply_count = reply_count;
                }

                public boolean isIs_thumb_up() {
                    return is_thumb_up;
                }

                public void setIs_thumb_up(boolean is_thumb_up) {
                    this.is_thumb_up = is_thumb_up;
                }

                public boolean isIs_follow() {
                    return is_follow;
                }

                public void setIs_follow(boolean is_follow) {
                    this.is_follow = is_follow;
                }

                public boolean isIs_collect() {
                    return is_collect;
                }

                public void setIs_collect(boolean is_collect) {
                    this.is_collect = is_collect;
                }

                public OutAddressCountBean getOut_address_count() {
                    return out_address_count;
                }

                public void setOut_address_count(OutAddressCountBean out_address_count) {
                    this.out_address_count = out_address_count;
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
                        private String file_uid;
                        private String file_ext;
                        private String tag;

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

                        public String getFile_uid() {
                            return file_uid;
                        }

                        public void setFile_uid(String file_uid) {
                            this.file_uid = file_uid;
                        }

                        public String getFile_ext() {
                            return file_ext;
                        }

                        public void setFile_ext(String file_ext) {
                            this.file_ext = file_ext;
                        }

                        public String getTag() {
                            return tag;
                        }

                        public void setTag(String tag) {
                            this.tag = tag;
                        }
                    }
                }

                public static class FromUserBean implements Serializable {

                    private String avatar;
                    private String real_name;
                    private int user_id;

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

                    public int getUser_id() {
                        return user_id;
                    }

                    public void setUser_id(int user_id) {
                        this.user_id = user_id;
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
                    private double distance_count;

                    public int getCity_count() {
                        return city_count;
                    }

                    public void setCity_count(int city_count) {
                        this.city_count = city_count;
                    }

                    public double getDistance_count() {
                        return distance_count;
                    }

                    public void setDistance_count(double distance_count) {
                        this.distance_count = distance_count;
                    }
                }
            }
        }
    }
}
