/*
 * Mirrors a nested answer describing one file with its cover, place, source, counts and uploader.
 * Screens reach the details through getGet_file_info_ext_response and then getFile_info_ext,
 * checking each for null. like_count alone has a setter, so a screen can adjust the shown count in
 * place while is_thumb_up stays read-only. The uploader and its tags are nested types of their
 * own, not the user or tag classes of the other answers.
 */
package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.file.info.ext.get (StringHttp), as the screens read it.
 */
public class VideoDetailBean implements Serializable {
    private GetFileInfoExtResponseBean get_file_info_ext_response;

    public GetFileInfoExtResponseBean getGet_file_info_ext_response() {
        return get_file_info_ext_response;
    }

    public static class GetFileInfoExtResponseBean implements Serializable {
        private FileInfoExtBean file_info_ext;

        public FileInfoExtBean getFile_info_ext() {
            return file_info_ext;
        }

        /**
         * The file's details; reply_count, source_id and source_custom_type_id are ints that read
         * 0 when never filled.
         */
        public static class FileInfoExtBean implements Serializable {
            private String cover_url;
            private String file_uid;
            private FromUserBean from_user;
            private boolean is_thumb_up;
            private int like_count;
            /**
             * A string id beside a string name; they come from separate fields, and nothing here
             * checks that they agree.
             */
            private String out_address_id;
            private String out_address_name;
            private int reply_count;
            private String source_content;
            private int source_custom_type_id;
            private int source_id;
            private String tag;

            public String getCover_url() {
                return cover_url;
            }

            public String getFile_uid() {
                return file_uid;
            }

            public FromUserBean getFrom_user() {
                return from_user;
            }

            public boolean isIs_thumb_up() {
                return is_thumb_up;
            }

            public int getLike_count() {
                return like_count;
            }

            /**
             * Changes only this local copy; is_thumb_up has no setter, so the like flag and the
             * count can be updated apart from each other.
             */
            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public String getOut_address_id() {
                return out_address_id;
            }

            public String getOut_address_name() {
                return out_address_name;
            }

            public int getReply_count() {
                return reply_count;
            }

            public String getSource_content() {
                return source_content;
            }

            public int getSource_custom_type_id() {
                return source_custom_type_id;
            }

            public int getSource_id() {
                return source_id;
            }

            public String getTag() {
                return tag;
            }

            /**
             * The uploader, with gender where the search answer's profile uses sex.
             */
            public static class FromUserBean implements Serializable {
                private String avatar;
                private String gender;
                private String real_name;
                private String summary;
                private int user_id;
                private UserTagsBean user_tags;

                public String getAvatar() {
                    return avatar;
                }

                public String getGender() {
                    return gender;
                }

                public String getReal_name() {
                    return real_name;
                }

                public String getSummary() {
                    return summary;
                }

                public int getUser_id() {
                    return user_id;
                }

                public UserTagsBean getUser_tags() {
                    return user_tags;
                }

                /**
                 * A separate tag type from UserBean.UserTagsBean, so tags read here cannot be
                 * handed to code written for that one.
                 */
                public static class UserTagsBean implements Serializable {
                    private List<UserTagBean> user_tag;

                    public List<UserTagBean> getUser_tag() {
                        return user_tag;
                    }

                    /**
                     * Its only field is public with no getter.
                     */
                    public static class UserTagBean implements Serializable {
                        public String name;
                    }
                }
            }
        }
    }
}
