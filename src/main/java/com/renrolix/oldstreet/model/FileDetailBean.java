/*
 * Holds the result of a like call and of two detail calls, one for a place file and one for a
 * topic file; a caller reads whichever part is not null. The place and topic parts each carry a
 * thumb-up flag, a like count and a reply count, and only the flag and the like count have
 * setters, so a caller can update them in place: setLike_count(getLike_count() + 1) turns 12 into
 * 13 with no new request. The place part goes deeper, from the place file to a place detail and to
 * a file holding its URL.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;

/**
 * The answer to duoshu.common.like.edit, laojie.topic.file.more.get, laojie.place.file.more.get
 * (StringHttp), as the screens read it.
 */
public class FileDetailBean implements Serializable {
    private AddCommonLikeResponseBean add_common_like_response;
    private GetPlaceFileAllResponseBean get_place_file_all_response;
    private GetTopicFileAllResponseBean get_topic_file_all_response;

    public AddCommonLikeResponseBean getAdd_common_like_response() {
        return add_common_like_response;
    }

    public GetPlaceFileAllResponseBean getGet_place_file_all_response() {
        return get_place_file_all_response;
    }

    public GetTopicFileAllResponseBean getGet_topic_file_all_response() {
        return get_topic_file_all_response;
    }

    public static class AddCommonLikeResponseBean implements Serializable {
        /**
         * Primitive boolean, so an absent value reads as false, the same as a negative result.
         */
        private boolean common_like_result;

        public boolean isCommon_like_result() {
            return common_like_result;
        }
    }

    public static class GetPlaceFileAllResponseBean implements Serializable {
        private PlaceFileBean place_file;

        public PlaceFileBean getPlace_file() {
            return place_file;
        }

        public static class PlaceFileBean implements Serializable {
            private int from_user_id;
            private boolean is_thumb_up;
            private int like_count;
            private PlaceDetailBean place_detail;
            /**
             * The class is named PlaceFileBeanX because Java forbids a nested class from sharing
             * the simple name of a class that encloses it, and PlaceFileBean already encloses it;
             * the field itself keeps the name place_file.
             */
            private PlaceFileBeanX place_file;
            /**
             * The spelling replyt_count is used as it stands; with no explicit serialVersionUID,
             * renaming any field changes the computed one, so reading back an earlier serialized
             * copy would fail with InvalidClassException.
             */
            private int replyt_count;

            public int getFrom_user_id() {
                return from_user_id;
            }

            public boolean isIs_thumb_up() {
                return is_thumb_up;
            }

            public void setIs_thumb_up(boolean is_thumb_up) {
                this.is_thumb_up = is_thumb_up;
            }

            public int getLike_count() {
                return like_count;
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public PlaceDetailBean getPlace_detail() {
                return place_detail;
            }

            public PlaceFileBeanX getPlace_file() {
                return place_file;
            }

            public int getReplyt_count() {
                return replyt_count;
            }

            public static class PlaceDetailBean implements Serializable {
                private String id;
                private String name;
                /**
                 * tags is a single String, not a list, so any split into separate tags is left to
                 * the caller.
                 */
                private String tags;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getTags() {
                    return tags;
                }
            }

            public static class PlaceFileBeanX implements Serializable {
                private FileInfoBean file_info;
                private int id;

                public FileInfoBean getFile_info() {
                    return file_info;
                }

                public int getId() {
                    return id;
                }

                public static class FileInfoBean implements Serializable {
                    private String file_url;

                    public String getFile_url() {
                        return file_url;
                    }
                }
            }
        }
    }

    public static class GetTopicFileAllResponseBean implements Serializable {
        private TopicFileBean topic_file;

        public TopicFileBean getTopic_file() {
            return topic_file;
        }

        public static class TopicFileBean implements Serializable {
            private ChatTopicFileBean chat_topic_file;
            private boolean is_thumb_up;
            private int like_count;
            private int replyt_count;
            /**
             * The topic part names its owner topic_from_user_id, where the place part uses
             * from_user_id; both are int and default to 0.
             */
            private int topic_from_user_id;

            public ChatTopicFileBean getChat_topic_file() {
                return chat_topic_file;
            }

            public boolean isIs_thumb_up() {
                return is_thumb_up;
            }

            public void setIs_thumb_up(boolean is_thumb_up) {
                this.is_thumb_up = is_thumb_up;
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

            public int getTopic_from_user_id() {
                return topic_from_user_id;
            }

            public static class ChatTopicFileBean implements Serializable {
                /**
                 * The topic file is identified by file_uid text, unlike the place file, which
                 * nests a FileInfoBean holding file_url.
                 */
                private String file_uid;
                private int id;
                private String out_address_id;
                private String out_address_name;
                private String tag;

                public String getFile_uid() {
                    return file_uid;
                }

                public int getId() {
                    return id;
                }

                public String getOut_address_id() {
                    return out_address_id;
                }

                public String getOut_address_name() {
                    return out_address_name;
                }

                public String getTag() {
                    return tag;
                }
            }
        }
    }
}
