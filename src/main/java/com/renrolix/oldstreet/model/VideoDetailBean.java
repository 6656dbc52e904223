package com.renrolix.oldstreet.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to laojie.file.info.ext.get.
 */
public class VideoDetailBean implements Serializable {

    private GetFileInfoExtResponseBean get_file_info_ext_response;

    public GetFileInfoExtResponseBean getGet_file_info_ext_response() {
        return get_file_info_ext_response;
    }

    public void setGet_file_info_ext_response(GetFileInfoExtResponseBean get_file_info_ext_response) {
        this.get_file_info_ext_response = get_file_info_ext_response;
    }

    public static class GetFileInfoExtResponseBean implements Serializable {

        private FileInfoExtBean file_info_ext;

        public FileInfoExtBean getFile_info_ext() {
            return file_info_ext;
        }

        public void setFile_info_ext(FileInfoExtBean file_info_ext) {
            this.file_info_ext = file_info_ext;
        }

        public static class FileInfoExtBean implements Serializable {

            private String cover_url;
            private int source_id;
            private String file_uid;
            private String out_address_name;
            private String tag;
            private String out_address_id;
            private int like_count;
            private int reply_count;
            private boolean is_thumb_up;
            private FromUserBean from_user;
            private int source_custom_type_id;
            private String source_content;

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public int getSource_id() {
                return source_id;
            }

            public void setSource_id(int source_id) {
                this.source_id = source_id;
            }

            public String getFile_uid() {
                return file_uid;
            }

            public void setFile_uid(String file_uid) {
                this.file_uid = file_uid;
            }

            public String getOut_address_name() {
                return out_address_name;
            }

            public void setOut_address_name(String out_address_name) {
                this.out_address_name = out_address_name;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getOut_address_id() {
                return out_address_id;
            }

            public void setOut_address_id(String out_address_id) {
                this.out_address_id = out_address_id;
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

            public boolean isIs_thumb_up() {
                return is_thumb_up;
            }

            public void setIs_thumb_up(boolean is_thumb_up) {
                this.is_thumb_up = is_thumb_up;
            }

            public FromUserBean getFrom_user() {
                return from_user;
            }

            public void setFrom_user(FromUserBean from_user) {
                this.from_user = from_user;
            }

            public int getSource_custom_type_id() {
                return source_custom_type_id;
            }

            public void setSource_custom_type_id(int source_custom_type_id) {
                this.source_custom_type_id = source_custom_type_id;
            }

            public String getSource_content() {
                return source_content;
            }

            public void setSource_content(String source_content) {
                this.source_content = source_content;
            }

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

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getGender() {
                    return gender;
                }

                public void setGender(String gender) {
                    this.gender = gender;
                }

                public String getReal_name() {
                    return real_name;
                }

                public void setReal_name(String real_name) {
                    this.real_name = real_name;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public UserTagsBean getUser_tags() {
                    return user_tags;
                }

                public void setUser_tags(UserTagsBean user_tags) {
                    this.user_tags = user_tags;
                }

                public static class UserTagsBean implements Serializable {

                    private List<UserTagBean> user_tag;

                    public List<UserTagBean> getUser_tag() {
                        return user_tag;
                    }

                    public void setUser_tag(List<UserTagBean> user_tag) {
                        this.user_tag = user_tag;
                    }

                    public static class UserTagBean implements Serializable {

                        public String name;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }
            }
        }
    }
}
