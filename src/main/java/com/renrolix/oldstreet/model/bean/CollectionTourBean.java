/*
 * Models one page of collected topics: the outer object leads through
 * get_collect_topic_list_response and collect_topic_list to a list of topic records. Each topic
 * carries its text, author, files, images, counts and an out-address summary as nested types that
 * also implement Serializable, because Java serialization of the outer object throws
 * NotSerializableException when any reached field value is not serializable. Most fields are
 * read-only. Only the three is_ flags, like_count and three of the file fields have setters, so
 * those are the values code can change in place after parsing.
 */
package com.renrolix.oldstreet.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.collect.topic.list.get (StringHttp), as the screens read it.
 */
public class CollectionTourBean implements Serializable {
    private GetCollectTopicListResponseBean get_collect_topic_list_response;

    public GetCollectTopicListResponseBean getGet_collect_topic_list_response() {
        return get_collect_topic_list_response;
    }

    public static class GetCollectTopicListResponseBean implements Serializable {
        private CollectTopicListBean collect_topic_list;

        public CollectTopicListBean getCollect_topic_list() {
            return collect_topic_list;
        }

        public static class CollectTopicListBean implements Serializable {
            /**
             * This getter, like the others, returns the stored reference, so a topic changed
             * through its setters stays changed for every screen holding the same list.
             */
            private List<CollectTopicBean> collect_topic;

            public List<CollectTopicBean> getCollect_topic() {
                return collect_topic;
            }

            public static class CollectTopicBean implements Serializable {
                private String content;
                /**
                 * create_time and id are longs, like_count is an int and reply_count is a String.
                 * Code that adds to or compares reply_count must parse it first. An absent number
                 * leaves the primitives at 0 and reply_count at null.
                 */
                private long create_time;
                private FilesBean files;
                private FromUserBean from_user;
                private long id;
                private ImagesBean images;
                /**
                 * The three booleans default to false when the answer leaves them out, so false
                 * cannot be told apart from missing.
                 */
                private boolean is_collect;
                private boolean is_follow;
                private boolean is_thumb_up;
                private int like_count;
                private String location;
                private OutAddressCountBean out_address_count;
                /**
                 * out_address_id is a String kept beside the out_address_count object, and nothing
                 * here links the two; the object is null when its key is absent.
                 */
                private String out_address_id;
                private String reply_count;
                private String title;

                public String getContent() {
                    return content;
                }

                public long getCreate_time() {
                    return create_time;
                }

                public FilesBean getFiles() {
                    return files;
                }

                public FromUserBean getFrom_user() {
                    return from_user;
                }

                public long getId() {
                    return id;
                }

                public ImagesBean getImages() {
                    return images;
                }

                public boolean isIs_collect() {
                    return is_collect;
                }

                public void setIs_collect(boolean is_collect) {
                    this.is_collect = is_collect;
                }

                public boolean isIs_follow() {
                    return is_follow;
                }

                public void setIs_follow(boolean is_follow) {
                    this.is_follow = is_follow;
                }

                public boolean isIs_thumb_up() {
                    return is_thumb_up;
                }

                /**
                 * setIs_thumb_up and setLike_count are separate calls, and flipping the flag does
                 * not adjust the count. A caller toggling a like must update both, for example
                 * turning false with 4 into true with 5.
                 */
                public void setIs_thumb_up(boolean is_thumb_up) {
                    this.is_thumb_up = is_thumb_up;
                }

                public int getLike_count() {
                    return like_count;
                }

                public void setLike_count(int like_count) {
                    this.like_count = like_count;
                }

                public String getLocation() {
                    return location;
                }

                public OutAddressCountBean getOut_address_count() {
                    return out_address_count;
                }

                public String getOut_address_id() {
                    return out_address_id;
                }

                public String getReply_count() {
                    return reply_count;
                }

                public String getTitle() {
                    return title;
                }

                public static class FilesBean implements Serializable {
                    private List<FileBean> file;

                    public List<FileBean> getFile() {
                        return file;
                    }

                    public static class FileBean implements Serializable {
                        private String file_ext;
                        /**
                         * file_type is an int here, while MaterialPicBean keeps it as a String.
                         * is_cover and tag have no setters, so they keep whatever the answer gave.
                         */
                        private int file_type;
                        private String file_uid;
                        private boolean is_cover;
                        private String tag;

                        public String getFile_ext() {
                            return file_ext;
                        }

                        public void setFile_ext(String file_ext) {
                            this.file_ext = file_ext;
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

                        public boolean isIs_cover() {
                            return is_cover;
                        }

                        public String getTag() {
                            return tag;
                        }
                    }
                }

                public static class FromUserBean implements Serializable {
                    private String avatar;
                    private String real_name;
                    /**
                     * user_id is an int, so an author whose id is missing reads as 0 rather than
                     * null.
                     */
                    private int user_id;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getReal_name() {
                        return real_name;
                    }

                    public int getUser_id() {
                        return user_id;
                    }
                }

                public static class ImagesBean implements Serializable {
                    private List<ImageBean> image;

                    public List<ImageBean> getImage() {
                        return image;
                    }

                    public static class ImageBean implements Serializable {
                        /**
                         * Each image is a single data string. The images wrapper and its list may
                         * each be null, so a caller must check both before indexing.
                         */
                        private String data;

                        public String getData() {
                            return data;
                        }
                    }
                }

                public static class OutAddressCountBean implements Serializable {
                    private int city_count;
                    /**
                     * distance_count is a double and city_count an int, and both read as 0 when
                     * left out. The whole object is null when its key is absent.
                     */
                    private double distance_count;

                    public int getCity_count() {
                        return city_count;
                    }

                    public double getDistance_count() {
                        return distance_count;
                    }
                }
            }
        }
    }
}
