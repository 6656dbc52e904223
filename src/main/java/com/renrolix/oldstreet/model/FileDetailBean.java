package com.renrolix.oldstreet.model;

import java.io.Serializable;

/**
 * The answer to duoshu.common.like.edit, laojie.topic.file.more.get, laojie.place.file.more.get.
 */
public class FileDetailBean implements Serializable {

    private AddCommonLikeResponseBean add_common_like_response;
    private GetTopicFileAllResponseBean get_topic_file_all_response;
    private GetPlaceFileAllResponseBean get_place_file_all_response;

    public AddCommonLikeResponseBean getAdd_common_like_response() {
        return add_common_like_response;
    }

    public void setAdd_common_like_response(AddCommonLikeResponseBean add_common_like_response) {
        this.add_common_like_response = add_common_like_response;
    }

    public GetTopicFileAllResponseBean getGet_topic_file_all_response() {
        return get_topic_file_all_response;
    }

    public void setGet_topic_file_all_response(GetTopicFileAllResponseBean get_topic_file_all_response) {
        this.get_topic_file_all_response = get_topic_file_all_response;
    }

    public GetPlaceFileAllResponseBean getGet_place_file_all_response() {
        return get_place_file_all_response;
    }

    public void setGet_place_file_all_response(GetPlaceFileAllResponseBean get_place_file_all_response) {
        this.get_place_file_all_response = get_place_file_all_response;
    }

    public static class AddCommonLikeResponseBean implements Serializable {

        private boolean common_like_result;

        public boolean isCommon_like_result() {
            return common_like_result;
        }

        public void setCommon_like_result(boolean common_like_result) {
            this.common_like_result = common_like_result;
        }
    }

    public static class GetTopicFileAllResponseBean implements Serializable {

        private TopicFileBean topic_file;

        public TopicFileBean getTopic_file() {
            return topic_file;
        }

        public void setTopic_file(TopicFileBean topic_file) {
            this.topic_file = topic_file;
        }

        public static class TopicFileBean implements Serializable {

            private int like_count;
            private boolean is_thumb_up;
            private ChatTopicFileBean chat_topic_file;
            private int replyt_count;
            private int topic_from_user_id;

            public int getLike_count() {
                return like_count;
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public boolean isIs_thumb_up() {
                return is_thumb_up;
            }

            public void setIs_thumb_up(boolean is_thumb_up) {
                this.is_thumb_up = is_thumb_up;
            }

            public ChatTopicFileBean getChat_topic_file() {
                return chat_topic_file;
            }

            public void setChat_topic_file(ChatTopicFileBean chat_topic_file) {
                this.chat_topic_file = chat_topic_file;
            }

            public int getReplyt_count() {
                return replyt_count;
            }

            public void setReplyt_count(int replyt_count) {
                this.replyt_count = replyt_count;
            }

            public int getTopic_from_user_id() {
                return topic_from_user_id;
            }

            public void setTopic_from_user_id(int topic_from_user_id) {
                this.topic_from_user_id = topic_from_user_id;
            }

            public static class ChatTopicFileBean implements Serializable {

                private String out_address_name;
                private String out_address_id;
                private String file_uid;
                private int id;
                private String tag;

                public String getOut_address_name() {
                    return out_address_name;
                }

                public void setOut_address_name(String out_address_name) {
                    this.out_address_name = out_address_name;
                }

                public String getOut_address_id() {
                    return out_address_id;
                }

                public void setOut_address_id(String out_address_id) {
                    this.out_address_id = out_address_id;
                }

                public String getFile_uid() {
                    return file_uid;
                }

                public void setFile_uid(String file_uid) {
                    this.file_uid = file_uid;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }
            }
        }
    }

    public static class GetPlaceFileAllResponseBean implements Serializable {

        private PlaceFileBeanX place_file;

        public PlaceFileBeanX getPlace_file() {
            return place_file;
        }

        public void setPlace_file(PlaceFileBeanX place_file) {
            this.place_file = place_file;
        }

        public static class PlaceFileBeanX implements Serializable {

            private int from_user_id;
            private PlaceFileBean place_file;
            private PlaceDetailBean place_detail;
            private int like_count;
            private int replyt_count;
            private boolean is_thumb_up;
            private int id;

            public int getFrom_user_id() {
                return from_user_id;
            }

            public void setFrom_user_id(int from_user_id) {
                this.from_user_id = from_user_id;
            }

            public PlaceFileBean getPlace_file() {
                return place_file;
            }

            public void setPlace_file(PlaceFileBean place_file) {
                this.place_file = place_file;
            }

            public PlaceDetailBean getPlace_detail() {
                return place_detail;
            }

            public void setPlace_detail(PlaceDetailBean place_detail) {
                this.place_detail = place_detail;
            }

            public int getLike_count() {
                return like_count;
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public int getReplyt_count() {
                return replyt_count;
            }

            public void setReplyt_count(int replyt_count) {
                this.replyt_count = replyt_count;
            }

            public boolean isIs_thumb_up() {
                return is_thumb_up;
            }

            public void setIs_thumb_up(boolean is_thumb_up) {
                this.is_thumb_up = is_thumb_up;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public static class PlaceFileBean implements Serializable {

                private FileInfoBean file_info;
                private int id;

                public FileInfoBean getFile_info() {
                    return file_info;
                }

                public void setFile_info(FileInfoBean file_info) {
                    this.file_info = file_info;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public static class FileInfoBean implements Serializable {

                    private String file_url;

                    public String getFile_url() {
                        return file_url;
                    }

                    public void setFile_url(String file_url) {
                        this.file_url = file_url;
                    }
                }
            }

            public static class PlaceDetailBean implements Serializable {

                private String name;
                private String tags;
                private String id;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
