/*
 * Mirrors answers that list topics, each with an author, files, images and counts. Three wrappers
 * are declared, and each has its own ChatTopicsBean class whose list holds the single shared
 * ChatTopicBean, so one topic type serves every call. The wrappers a given answer did not fill
 * stay null, and a screen reads the wrapper that matches its call. Fields are read-only apart from
 * a few setters: the topic's collect and follow flags, and a file's extension, type and uid.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to duoshu.im.chat.topic.get.list, yun.im.chat.topic.my.get.list (StringHttp), as the
 * screens read it.
 */
public class TourBean implements Serializable {
    /**
     * Declared alongside the two call-specific wrappers; null when the answer did not fill it.
     */
    private FindMainPageTravelsResponseBean find_main_page_travels_response;
    private GetChatTopicListResponseBean get_chat_topic_list_response;
    private GetChatTopicMyListResponseBean get_chat_topic_my_list_response;

    public FindMainPageTravelsResponseBean getFind_main_page_travels_response() {
        return find_main_page_travels_response;
    }

    public GetChatTopicListResponseBean getGet_chat_topic_list_response() {
        return get_chat_topic_list_response;
    }

    public GetChatTopicMyListResponseBean getGet_chat_topic_my_list_response() {
        return get_chat_topic_my_list_response;
    }

    /**
     * One topic shared by all three wrappers. is_collect and is_follow have setters, so a screen
     * can flip them in place after an action. is_thumb_up and like_count have no setters, so
     * changing them means reloading the topic.
     */
    public static class ChatTopicBean implements Serializable {
        private int collect_count;
        private String content;
        /**
         * A long, while modify_time is an int, so widen modify_time before comparing the two.
         */
        private long create_time;
        private String extend;
        /**
         * Files and images are held in separate wrappers, and either can be null independently of
         * the other.
         */
        private FilesBean files;
        private FromUserBean from_user;
        private long id;
        private ImagesBean images;
        private boolean is_collect;
        private boolean is_follow;
        private boolean is_thumb_up;
        private int like_count;
        private int modify_time;
        /**
         * Null when the answer held no counts; check it before reading city_count or
         * distance_count.
         */
        private OutAddressCountBean out_address_count;
        private int reply_count;
        private String title;
        private int visits;

        public int getCollect_count() {
            return collect_count;
        }

        public String getContent() {
            return content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getExtend() {
            return extend;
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

        public int getLike_count() {
            return like_count;
        }

        public int getModify_time() {
            return modify_time;
        }

        public OutAddressCountBean getOut_address_count() {
            return out_address_count;
        }

        public int getReply_count() {
            return reply_count;
        }

        public String getTitle() {
            return title;
        }

        public int getVisits() {
            return visits;
        }

        /**
         * Wraps the list of files, whose entry type is this nested FileBean, not the FileBean of
         * the bean package used by RelevancePlaceEntity.
         */
        public static class FilesBean implements Serializable {
            private List<FileBean> file;

            public List<FileBean> getFile() {
                return file;
            }

            /**
             * Shares its simple name with com.renrolix.oldstreet.model.bean.FileBean, but inside
             * TourBean that name resolves to this nested class, so importing the other one here
             * needs its full name. The setters on ext, type and uid let callers build or adjust
             * entries; the cover flag, position, address name and post time are read-only.
             */
            public static class FileBean implements Serializable {
                private String file_ext;
                private int file_type;
                private String file_uid;
                private boolean is_cover;
                private double latitude;
                private double longitude;
                private String out_address_name;
                /**
                 * Held as a string, so comparing or sorting entries by time needs parsing first.
                 */
                private String post_time;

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

                public double getLatitude() {
                    return latitude;
                }

                public double getLongitude() {
                    return longitude;
                }

                public String getOut_address_name() {
                    return out_address_name;
                }

                public String getPost_time() {
                    return post_time;
                }
            }
        }

        /**
         * The topic's author. user_id is an int here, while UserBean keeps user_id as a string.
         */
        public static class FromUserBean implements Serializable {
            private String avatar;
            private String real_name;
            private int user_id;
            private UserTagsBean user_tags;

            public String getAvatar() {
                return avatar;
            }

            public String getReal_name() {
                return real_name;
            }

            public int getUser_id() {
                return user_id;
            }

            public UserTagsBean getUser_tags() {
                return user_tags;
            }

            /**
             * Its list holds UserBean.UserTagsBean.UserTagBean, so a tag read here is the same
             * class as a tag read from a UserBean and can go through the same code.
             */
            public static class UserTagsBean implements Serializable {
                private List<UserBean.UserTagsBean.UserTagBean> user_tag;

                public List<UserBean.UserTagsBean.UserTagBean> getUser_tag() {
                    return user_tag;
                }
            }
        }

        public static class ImagesBean implements Serializable {
            private List<ImageBean> image;

            public List<ImageBean> getImage() {
                return image;
            }

            /**
             * Each image holds only a data string.
             */
            public static class ImageBean implements Serializable {
                private String data;

                public String getData() {
                    return data;
                }
            }
        }

        public static class OutAddressCountBean implements Serializable {
            /**
             * An int count beside a float distance; the float keeps fractions that an int would
             * drop.
             */
            private int city_count;
            private float distance_count;

            public int getCity_count() {
                return city_count;
            }

            public float getDistance_count() {
                return distance_count;
            }
        }
    }

    /**
     * Same shape as the other two wrappers, but its ChatTopicsBean is its own nested type.
     */
    public static class FindMainPageTravelsResponseBean implements Serializable {
        private ChatTopicsBean chat_topics;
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
        }
    }

    /**
     * Its ChatTopicsBean is a different class from the one in the other wrappers, though every
     * list holds the shared ChatTopicBean.
     */
    public static class GetChatTopicListResponseBean implements Serializable {
        private ChatTopicsBean chat_topics;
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
        }
    }

    /**
     * A third copy of the same shape; code that walks chat_topics has to be written once for each
     * wrapper type.
     */
    public static class GetChatTopicMyListResponseBean implements Serializable {
        private ChatTopicsBean chat_topics;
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
        }
    }
}
