/*
 * Holds one topic detail result as public-field holders with no methods. A response carries a
 * request id, a server time string and the topic, and the topic carries counters, flags, author
 * data, files, images, related users, distance totals and tags. Every class implements
 * Serializable without serialVersionUID, so changing fields changes the computed UID and breaks
 * reading of earlier serialized copies. Unset objects are null, numbers are 0 and flags are false,
 * so readers must null-check each nested level, such as files then files.file, before iterating.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

public class TourDetailBean implements Serializable {

    public GetChatTopicResponseBean get_chat_topic_response;

    public static class GetChatTopicResponseBean implements Serializable {

        public String request_id;

        /**
         * Kept as a String, while the topic's create_time and modify_time are ints, so arithmetic
         * across them needs parsing first.
         */
        public String server_now_time;

        public ChatTopicBean chat_topic;

        public static class ChatTopicBean implements Serializable {

            public int id;

            public int out_id;

            public String title;

            public String content;

            public String location;

            public FilesBean files; //文件

            public ImagesBean images; //图片

            public boolean is_thumb_up;

            public int like_count; //点赞数量

            public int collect_count; //收藏数量

            public int reply_count; //回复数量

            public int custom_type_id;

            public int parent_id;

            public String extend;

            public int sub_count;

            public int sub_unread_count;

            public boolean is_collect; //是否是收藏的

            public int user_id; //发布者的ID

            public boolean is_follow;

            public FromUserBean from_user; //发表者

            public RelevantUsersBean relevant_users; //名片

            public OutAddressCountBean out_address_count;

            public int create_time;

            public int modify_time;

            public boolean is_all_see;

            public int visits;

            public TagsBean tags;

            public boolean is_read;

            public boolean is_comment;

            public static class FilesBean implements Serializable{


                public List<FileBean> file;

                public static class FileBean implements Serializable {

                    public int id;

                    public String tag;

                    public String file_uid;

                    public String file_ext;

                    public int file_type;

                    public String province;

                    public String city;

                    public String area;

                    /**
                     * Set per file, and nothing here limits how many files in the list have it
                     * set.
                     */
                    public boolean is_cover;

                    public int out_address_id;

                    public String out_address_name;

                    public double latitude;

                    public double longitude;

                }
            }

            public static class ImagesBean implements Serializable{

                public List<ImageBean> image; //图片

                public static class ImageBean implements Serializable {

                    public String data; //图片
                }
            }

            public static class FromUserBean implements Serializable {

                public int age;

                public String gender;

                public int user_id;

                public String avatar;

                public String real_name;

                public String province;

                public String city;

                public String summary;

                public UserTagsBean user_tags;

                public static class UserTagsBean implements Serializable {

                    public List<UserTagBean> user_tag; //标签

                    public static class UserTagBean implements Serializable {

                        public int id;

                        public String name;

                        /**
                         * A String here, unlike the topic's int create_time.
                         */
                        public String create_time;
                    }

                }

            }

            public static class RelevantUsersBean implements Serializable {


                public List<RelevantUserBean> relevant_user; //名片

                public static class RelevantUserBean implements Serializable {

                    public int user_id;

                    public int age;

                    public String avatar;

                    public String gender;

                    public String city;

                    public String province;

                    public String real_name;

                    public UserTagsBeanX user_tags; //用户标签

                    /**
                     * Has the same three tag fields as UserTagsBean under FromUserBean but is a
                     * separate type, so tags cannot be assigned from one to the other without
                     * copying.
                     */
                    public static class UserTagsBeanX implements Serializable {

                        public List<UserTagBeanX> user_tag;

                        public static class UserTagBeanX implements Serializable {

                            public int id;

                            public String name;

                            public String create_time;
                        }
                    }

                }
            }

            public static class OutAddressCountBean implements Serializable {
                public int city_count;

                public double distance_count;
            }

            public static class TagsBean implements Serializable {

                /**
                 * Declared as List<?>, so a list of any element type can be assigned, and readers
                 * get elements only as Object and must cast them.
                 */
                public List<?> tag;
            }
        }
    }
}
